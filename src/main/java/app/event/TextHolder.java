/*
 * Wraps one text string given at construction; the field stays public.
 */
package app.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
