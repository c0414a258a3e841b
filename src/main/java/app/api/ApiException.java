/*
 * Unchecked exception that carries an integer error code and a nullable error value; constructors
 * that take no code leave errorCode at 0, and none of them set errorValue.
 */
package app.api;

public class ApiException extends RuntimeException {
    public int errorCode;
    public Integer errorValue;

    public ApiException() {
        super();
    }

    public ApiException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ApiException(Exception ex) {
        super(ex);
    }

    public ApiException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }
}
