/*
 * Wraps one integer given at construction; the field stays public and writable.
 */
package app.event;

public class IntHolder {
    public int number;
    public IntHolder(int n)
    {
        this.number =n;
    }
}
