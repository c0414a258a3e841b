package solver;

/**
 * Keeps up to a fixed number of released instances for reuse. acquire returns null when none is
 * kept; release returns false when the pool is full. The second constructor argument tells the
 * pools that UsbSerialPort builds apart; it does not change how a pool behaves.
 */
public class Pool<T> {
    private final Object[] items;
    private int size;

    public Pool(int maxSize, int kind) {
        this.items = new Object[maxSize];
    }

    @SuppressWarnings("unchecked")
    public synchronized T acquire() {
        if (size == 0) return null;
        T item = (T) items[--size];
        items[size] = null;
        return item;
    }

    public synchronized boolean release(T item) {
        if (size == items.length) return false;
        items[size++] = item;
        return true;
    }
}
