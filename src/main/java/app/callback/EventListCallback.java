package app.callback;

/**
 * A screen listing a day's events that a dialog hands its result back to (DayLogsFragment, which
 * AnnotateEventDialog reloads after an annotation).
 */
public interface EventListCallback {
}
