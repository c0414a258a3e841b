/*
 * Single no-argument refresh method; implementers decide what refreshing means.
 */
package app.callback;

public interface Refreshable {
     void refresh();
}
