/*
 * Maps a preference entry onto SharedPreferences int storage, converting values by casting to
 * Integer.
 */
package preferences;

import android.content.SharedPreferences;

/**
 * An Integer preference entry.
 */
public class IntegerPreference<T extends Preference> extends PreferenceEntry<T> {

    public IntegerPreference(T owner, SharedPreferences preferences, String key) {
        super(owner, preferences, key);
    }

    @Override
    public Object read(SharedPreferences preferences, String key, Object defaultValue) {
        // A null default unboxes and throws NullPointerException; a non-Integer throws
        // ClassCastException.
        return preferences.getInt(key, (Integer) defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String key, Object value) {
        // Only stages the value on the editor; it is stored once the caller commits or applies.
        editor.putInt(key, (Integer) value);
    }
}
