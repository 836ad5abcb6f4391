package app.event;

/** The new name given to a combination. */
public class ComfixNameEvent {
    public String name;

    public ComfixNameEvent(String name) {
        this.name = name;
    }
}
