package app.event;

/**
 * A category or tag picked in the data college / analysis screens. type 1 picks a tag (search by
 * tag), type 2 only fills the search text.
 */
public class CategorySelectedEvent {
    public String tagName;
    public String tagId;
    public int type;
    public int code;
    public int index;
    public int subCategory;

    public CategorySelectedEvent(String tagName, String tagId, int type) {
        this.tagName = tagName;
        this.tagId = tagId;
        this.type = type;
    }
}
