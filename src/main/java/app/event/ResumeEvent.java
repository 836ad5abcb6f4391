package app.event;

/**
 * Posted by the new-combination page when it closes itself and its caller (FLAG_CLEARCALLER_CLOSE);
 * the group list that opened it goes back the next time it is shown.
 */
public class ResumeEvent {
}
