/*
 * Unchecked exception base that can carry an optional message, extended by the API error types
 * here.
 */
package app.error;

@SuppressWarnings("serial")
public class BaseApiException extends RuntimeException {
  public BaseApiException() {
    super();
  }

  public BaseApiException(String message) {
    super(message);
  }
}
