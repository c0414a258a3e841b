/*
 * Callback receiving an integer action code and an untyped extra object.
 */
package app.callback;

public interface EventCallback {
    void onEvent(int action, Object extra);
}
