/*
 * Unchecked exception type that adds no state or constructors beyond the default.
 */
package app.error;

public class AppRuntimeException extends RuntimeException {

}
