package codec;

/**
 * Optional byte source handed to the StatusReport and EldMessage constructors; every caller passes
 * null and the constructors do not use it.
 */
public interface ByteFactory {
}
