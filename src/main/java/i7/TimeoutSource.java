package i7;

import java.io.IOException;

/**
 * Source that applies an {@link AsyncTimeout} to each operation on the wrapped source.
 */
public class TimeoutSource implements okio.Source {
  public final AsyncTimeout timeout;
  public final okio.Source source;

  public TimeoutSource(AsyncTimeout timeout, okio.Source source) {
    this.timeout = timeout;
    this.source = source;
  }

  /**
   * The whole read forms one timeout window. An IOException after the timeout becomes the timeout
   * exception; success lets exit throw if the timeout fired meanwhile.
   */
  @Override public long read(okio.Buffer sink, long byteCount) {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      long result = source.read(sink, byteCount);
      throwOnTimeout = true;
      return result;
    } catch (Throwable e) {
      if (e instanceof IOException && timeout.exit()) {
        throw sneakyThrow(timeout.newTimeoutException((IOException) e));
      }
      throw sneakyThrow(e);
    } finally {
      timeout.exit(throwOnTimeout);
    }
  }

  @Override public void close() {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      source.close();
      throwOnTimeout = true;
    } catch (Throwable e) {
      if (e instanceof IOException && timeout.exit()) {
        throw sneakyThrow(timeout.newTimeoutException((IOException) e));
      }
      throw sneakyThrow(e);
    } finally {
      timeout.exit(throwOnTimeout);
    }
  }

  @Override
  public okio.Timeout timeout() {
    return timeout;
  }

  @Override public String toString() {
    return "AsyncTimeout.source(" + source + ")";
  }

  /** Rethrows {@code thrown} without declaring it; the source methods declare no checked exceptions. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
