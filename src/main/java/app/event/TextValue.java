/*
 * Wraps one string as text, set by the constructor and left writable.
 */
package app.event;

public class TextValue {
    public String text;

    public TextValue(String s) {
        this.text = s;
    }
}
