/*
 * Holds a key, a value, a sort order and a label.
 */
package app.event;

public class InfoItem {
    public String key, value;
    public int sortOrder;
    public String label;

    /**
     * Sets only the sort order; key, value and label stay null, and no constructor sets label.
     */
    public InfoItem(int t)
    {
        this.sortOrder = t;
    }
    public InfoItem(String key, String value, int sortOrder) {
        this.key = key;
        this.value = value;
        this.sortOrder = sortOrder;
    }
}
