package app.event;

/**
 * EventBus message asking a screen to refresh or take a picked item. The int is the kind (read as
 * type, code or tag); the picked item comes as id (also value) and name (also text, label).
 */
public class RefreshEvent {
    public int type;
    public int code;
    public int tag;
    public String id;
    public String value;
    public String name;
    public String text;
    public String label;

    public RefreshEvent(int type) {
        this.type = type;
        this.code = type;
        this.tag = type;
    }

    public RefreshEvent(int type, String id, String name) {
        this(type);
        this.id = id;
        this.value = id;
        this.name = name;
        this.text = name;
        this.label = name;
    }
}
