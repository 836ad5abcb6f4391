package app.event;

/** A combination (group) was changed; screens showing it reload. */
public class ComfixChangedEvent {
    public String groupId;

    public ComfixChangedEvent(String groupId) {
        this.groupId = groupId;
    }
}
