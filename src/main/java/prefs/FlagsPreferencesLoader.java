/*
 * Opens the "google_sdk_flags" SharedPreferences in mode 0, private to the app, each time call
 * runs, so callers can defer the lookup as a Callable.
 */
package prefs;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Loads the "google_sdk_flags" shared preferences as a Callable.
 */

public final class FlagsPreferencesLoader implements Callable {
    public final Context context;

    public FlagsPreferencesLoader(Context ctx) {
        context = ctx;
    }

    @Override
    public final Object call() {
        return context.getSharedPreferences("google_sdk_flags", 0);
    }
}
