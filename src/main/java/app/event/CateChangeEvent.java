package app.event;

/**
 * A task category or label picked in the task screens. type tells which picker sent it.
 */
public class CateChangeEvent {
    public String name;
    public String id;
    public int type;
    public boolean hasChildren;
    public boolean hasProcedure;

    public CateChangeEvent(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public CateChangeEvent(String name, String id, int type) {
        this(name, type);
        this.id = id;
    }
}
