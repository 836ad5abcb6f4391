package app.event;

/** The new description given to a combination. */
public class DescriptEvent {
    public String text;

    public DescriptEvent(String text) {
        this.text = text;
    }
}
