/*
 * Wraps one string given at construction; the field stays public.
 */
package app.event;

public class StringHolder {
    public String string;
    public StringHolder(String string)
    {
        this.string = string;
    }
}
