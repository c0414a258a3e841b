/*
 * Subtype of EventCallback that adds no methods of its own.
 */
package app.callback;

public interface ExtendedEventCallback extends EventCallback {}
