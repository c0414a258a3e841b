package i7;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * Timeout enforced by a shared background watchdog thread. Call {@link #enter} before the work that
 * is subject to the timeout and {@link #exit} afterwards.
 */
public class AsyncTimeout extends okio.Timeout {
  /** Duration for the watchdog thread to be idle before it shuts itself down. */
  public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
  /**
   * The idle duration in nanoseconds: 60 s is 60,000,000,000 ns.
   */
  public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

  /**
   * Head of the linked list of pending timeouts, sorted by the time they are due. Its next node is
   * the first to time out. Guarded by AsyncTimeout.class; null until the watchdog thread runs.
   */
  public static @Nullable AsyncTimeout head;

  /** True if this node is currently in the queue. */
  public boolean inQueue;

  /** The next node in the linked list. */
  public @Nullable AsyncTimeout next;

  /** Time at which the watchdog should time this out. */
  public long timeoutAt;

  public final void enter() {
    // Calling enter twice without exit in between throws.
    if (inQueue) throw new IllegalStateException("Unbalanced enter/exit");
    long timeoutNanos = timeoutNanos();
    boolean hasDeadline = hasDeadline();
    if (timeoutNanos == 0 && !hasDeadline) {
      return; // No timeout and no deadline? Don't bother with the queue.
    }
    inQueue = true;
    synchronized (AsyncTimeout.class) {
      // Start the watchdog thread and create the head node when the first timeout is scheduled.
      if (head == null) {
        head = new AsyncTimeout();
        new Watchdog().start();
      }

      long now = System.nanoTime();
      if (timeoutNanos != 0 && hasDeadline) {
        // When both are set, the earlier one wins. Example: a 5 s timeout with a deadline 2 s away
        // gives timeoutAt = now + 2 s.
        timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime() - now);
      } else if (timeoutNanos != 0) {
        timeoutAt = now + timeoutNanos;
      } else if (hasDeadline) {
        timeoutAt = deadlineNanoTime();
      } else {
        throw new AssertionError();
      }

      // Insert the node in sorted order.
      long remainingNanos = timeoutAt - now;
      for (AsyncTimeout prev = head; true; prev = prev.next) {
        // Comparing distances from now keeps the order correct even if nanoTime values overflow.
        // The loop always ends, because the last node's next is null.
        if (prev.next == null || remainingNanos < prev.next.timeoutAt - now) {
          next = prev.next;
          prev.next = this;
          if (prev == head) {
            AsyncTimeout.class.notify(); // Wake up the watchdog when inserting at the front.
          }
          break;
        }
      }
    }
  }

  /** Returns true if the timeout occurred. */
  public final boolean exit() {
    // Returns false when enter queued nothing, because no timeout or deadline was set.
    if (!inQueue) return false;
    inQueue = false;
    synchronized (AsyncTimeout.class) {
      // Remove the node from the linked list.
      for (AsyncTimeout prev = head; prev != null; prev = prev.next) {
        if (prev.next == this) {
          prev.next = next;
          next = null;
          return false;
        }
      }

      // The node wasn't found in the linked list: it must have timed out!
      return true;
    }
  }

  /** Invoked by the watchdog thread when this node has timed out. */
  public void timedOut() {
  }

  /**
   * Throws the exception of {@link #newTimeoutException} if {@code throwOnTimeout} is {@code true} and a timeout
   * occurred. The exception is not declared.
   */
  public final void exit(boolean throwOnTimeout) {
    // exit() always runs first, so the node leaves the queue even when the operation failed.
    if (exit() && throwOnTimeout) throw sneakyThrow(newTimeoutException(null));
  }

  /** Returns an InterruptedIOException caused by {@code cause}. */
  public IOException newTimeoutException(@Nullable IOException cause) {
    InterruptedIOException e = new InterruptedIOException("timeout");
    if (cause != null) {
      e.initCause(cause);
    }
    return e;
  }

  /**
   * Removes and returns the head of the queue once it has timed out. Returns the head node itself
   * when the queue stayed empty for the idle duration, and null otherwise. Callers hold the lock on
   * AsyncTimeout.class.
   */
  public static @Nullable AsyncTimeout awaitTimeout() throws InterruptedException {
    AsyncTimeout node = head.next;
    long now = System.nanoTime();

    // The queue is empty. Wait for something to be enqueued.
    if (node == null) {
      AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
      // The head is returned only if the queue is still empty and the full idle time passed. An
      // early or spurious wakeup returns null.
      return head.next == null && (System.nanoTime() - now) >= IDLE_TIMEOUT_NANOS
          ? head // The idle timeout elapsed.
          : null; // The situation has changed.
    }

    long waitNanos = node.timeoutAt - now;

    // The head of the queue hasn't timed out yet. Await that.
    if (waitNanos > 0) {
      // wait() takes the delay as millis plus the remaining nanos.
      long waitMillis = waitNanos / 1000000L;
      // wait() takes millis plus leftover nanos. Example: 1,500,000 ns waits 1 ms plus 500,000 ns.
      waitNanos -= (waitMillis * 1000000L);
      AsyncTimeout.class.wait(waitMillis, (int) waitNanos);
      return null;
    }

    // The head of the queue has timed out. Remove it.
    head.next = node.next;
    node.next = null;
    return node;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /** Watchdog thread to run timeout callbacks. */
  public static final class Watchdog extends Thread {
    public Watchdog() {
      super("Okio Watchdog");
      // A daemon thread, so a pending timeout never keeps the JVM alive.
      setDaemon(true);
    }

    @Override
    public void run() {
      while (true) {
        try {
          AsyncTimeout timedOut;
          synchronized (AsyncTimeout.class) {
            timedOut = awaitTimeout();

            // Nothing has timed out yet; wait again.
            if (timedOut == null) continue;

            // The queue stayed empty: stop this thread, the next enter() starts a new one.
            if (timedOut == head) {
              head = null;
              return;
            }
          }

          // Called outside the lock, so a slow callback cannot block enter or exit on other
          // threads.
          timedOut.timedOut();
        } catch (InterruptedException ignored) {
        }
      }
    }
  }
}
