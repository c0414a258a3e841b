package app.error;

/**
 * The server refused the invitation code.
 */
public class InvalidInvitationError extends BaseApiException {
}
