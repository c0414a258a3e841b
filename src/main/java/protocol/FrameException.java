/*
 * Signals a failed frame decode, raised with one of four ErrorCode categories and a message.
 */
package protocol;

/**
 * Exception related to frames.
 */

public class FrameException extends Exception {

    public enum ErrorCode {
        HEADER_UNMATCH,
        DATA_NOT_FOUND,
        MESSAGE_FORMAT,
        CHECKSUM_ERROR
    }

    public FrameException(ErrorCode code, String message) {
        super(message);
    }

}
