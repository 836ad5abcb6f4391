package app.event;

/**
 * Report selector message: either a request to open the selector, or the chosen period and item.
 */
public class ReportEvent {
    public boolean openSelector;
    public String fromTime;
    public String toTime;
    public boolean selectMode;
    public String columId;
    public String itemValue;

    public ReportEvent(boolean openSelector) {
        this.openSelector = openSelector;
    }

    public ReportEvent(String fromTime, String toTime, boolean selectMode, String columId, String itemValue) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.selectMode = selectMode;
        this.columId = columId;
        this.itemValue = itemValue;
    }
}
