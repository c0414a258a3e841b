/*
 * Subtype of BaseApiException with only the default no-message constructor.
 */
package app.error;

public class NetworkException extends BaseApiException {

}
