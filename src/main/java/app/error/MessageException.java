/*
 * BaseApiException that requires a description and passes it on as the message.
 */
package app.error;

public class MessageException extends BaseApiException {
    public MessageException(String description) {
        super(description);
    }
}
