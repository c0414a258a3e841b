package app.callback;

/**
 * The home screen as EldEventInserter holds it while it is shown (HomeActivity sets and clears
 * it); the inserter reaches the screen's members through HomeActivity itself.
 */
public interface ActivityHandle {
    void onSuccess();
}
