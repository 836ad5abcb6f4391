package app.event;

/** Asks every combination screen to reload. */
public class ReloadAllEvent {
}
