package i7;

import java.io.IOException;

/**
 * Source that applies an {@link AsyncTimeout} to each operation on the wrapped source.
 */
public class b_2 implements okio.Source {
  public final AsyncTimeout c;
  public final okio.Source b;

  public b_2(AsyncTimeout timeout, okio.Source source) {
    c = timeout;
    b = source;
  }

  /**
   * The whole read forms one timeout window. An IOException after the timeout becomes the timeout
   * exception; success lets j throw if the timeout fired meanwhile.
   */
  @Override public long read(okio.Buffer sink, long byteCount) {
    boolean throwOnTimeout = false;
    c.enter();
    try {
      long result = b.read(sink, byteCount);
      throwOnTimeout = true;
      return result;
    } catch (Throwable e) {
      if (e instanceof IOException && c.exit()) {
        throw sneakyThrow(c.l((IOException) e));
      }
      throw sneakyThrow(e);
    } finally {
      c.j(throwOnTimeout);
    }
  }

  @Override public void close() {
    boolean throwOnTimeout = false;
    c.enter();
    try {
      b.close();
      throwOnTimeout = true;
    } catch (Throwable e) {
      if (e instanceof IOException && c.exit()) {
        throw sneakyThrow(c.l((IOException) e));
      }
      throw sneakyThrow(e);
    } finally {
      c.j(throwOnTimeout);
    }
  }

  @Override
  public okio.Timeout timeout() {
    return c;
  }

  @Override public String toString() {
    return "AsyncTimeout.source(" + b + ")";
  }

  /** Rethrows {@code thrown} without declaring it; the source methods declare no checked exceptions. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
