/*
 * Commits the given prefs object, then returns the string entry for a key from the singleton,
 * which lets setters chain their writes.
 */
package app.prefs;

import android.content.Context;

import preferences.PreferenceEditor;

public final class PreferenceLookup {
    public static PreferenceEditor<DriverSessionPrefs> loadPreference(DriverSessionPrefs driverSessionPrefs, Context context, String str) {
        driverSessionPrefs.commit();
        return DriverSessionPrefs.getInstance(context).stringPref(str);
    }
}
