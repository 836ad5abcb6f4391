package event;

/**
 * Posted when an indicator value of the news tab is tapped: the type and state of the tasks that
 * the task list should show.
 */
public class KpiClickEvent {
    private final String[] params;

    public KpiClickEvent(String type, String state) {
        this.params = new String[]{type, state};
    }

    /** The type, then the state. */
    public String[] getParams() {
        return params;
    }
}
