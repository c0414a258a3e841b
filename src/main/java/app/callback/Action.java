/*
 * No-argument callback; NavigationHandler implements it to carry on with logout.
 */
package app.callback;

public interface Action {
    void onAction();
}
