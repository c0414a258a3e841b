/*
 * Concatenates the four arguments in order using their string forms; null arguments appear as
 * "null".
 */
package app.prefs;

import schema.PostErrorRunnable;

public final class TextJoiner {
    public static String join(String str, PostErrorRunnable postErrorRunnable, String str2, PostErrorRunnable postErrorRunnable2) {
        return str + postErrorRunnable + str2 + postErrorRunnable2;
    }
}
