package app.event;

/**
 * EventBus message between screens. The int given first is the message kind; receivers read it
 * as type, code or what. The second value is an id or value, the third a name or text.
 */
public class EventMessage {
    public int type;
    public int code;
    public int what;
    public String id;
    public String value;
    public String name;
    public String text;
    public String data;

    public EventMessage(int type) {
        this.type = type;
        this.code = type;
        this.what = type;
    }

    public EventMessage(int type, String value) {
        this(type);
        this.id = value;
        this.value = value;
    }

    public EventMessage(int type, String id, String name) {
        this(type, id);
        this.name = name;
        this.text = name;
        this.data = name;
    }
}
