package i7;

import java.io.IOException;

/**
 * Sink that applies an {@link AsyncTimeout} to each operation on the wrapped sink.
 */
public class TimeoutSink implements x_2 {
  public final AsyncTimeout timeout;
  public final x_2 sink;

  public TimeoutSink(AsyncTimeout timeout, x_2 sink) {
    this.timeout = timeout;
    this.sink = sink;
  }

  /**
   * Splits the write into chunks that end on a segment boundary, each with its own timeout window.
   * Example: 8192-byte segments and byteCount 100000 give chunks of 65536 then 34464. A chunk may
   * pass 0x10000 by up to one segment.
   */
  @Override
  public void u(f_2 source, long byteCount) {
    a0_2.b(source.c, 0, byteCount);

    while (byteCount > 0L) {
      // Count how many bytes to write. This loop guarantees we split on a segment boundary.
      long toWrite = 0L;
      for (u_2 s = source.b; toWrite < 0x10000; s = s.f) {
        int segmentSize = s.c - s.b;
        toWrite += segmentSize;
        if (toWrite >= byteCount) {
          toWrite = byteCount;
          break;
        }
      }

      // Emit one write. Only this section is subject to the timeout.
      boolean throwOnTimeout = false;
      timeout.enter();
      try {
        sink.u(source, toWrite);
        byteCount -= toWrite;
        // Set only after success. On failure the catch has already chosen the exception, and exit
        // must not throw over it.
        throwOnTimeout = true;
      } catch (Throwable e) {
        // An IOException raised after the timeout fired is replaced by the timeout exception, with
        // the original as its cause.
        if (e instanceof IOException && timeout.exit()) {
          throw sneakyThrow(timeout.newTimeoutException((IOException) e));
        }
        throw sneakyThrow(e);
      } finally {
        timeout.exit(throwOnTimeout);
      }
    }
  }

  @Override
  public void flush() {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      sink.flush();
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

  @Override public void close() {
    boolean throwOnTimeout = false;
    timeout.enter();
    try {
      sink.close();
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
  public z_2 i() {
    return timeout;
  }

  @Override public String toString() {
    return "AsyncTimeout.sink(" + sink + ")";
  }

  /** Rethrows {@code thrown} without declaring it; the sink methods declare no checked exceptions. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
