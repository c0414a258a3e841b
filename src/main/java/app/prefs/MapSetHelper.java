/*
 * Stores an entry in the map under the given key, then returns a new empty HashSet with the given
 * initial capacity.
 */
package app.prefs;

import java.util.HashMap;
import java.util.HashSet;

import schema.PostErrorRunnable;

public final class MapSetHelper {
    public static HashSet putAndCreate(HashMap hashMap, String str, PostErrorRunnable.Entry entry, int i) {
        hashMap.put(str, entry);
        return new HashSet(i);
    }
}
