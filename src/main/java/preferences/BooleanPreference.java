/*
 * Maps a preference entry onto SharedPreferences boolean storage, converting values by casting to
 * Boolean.
 */
package preferences;

import android.content.SharedPreferences;

/**
 * A Boolean preference entry.
 */
public class BooleanPreference<T extends Preference> extends PreferenceEntry<T> {

    public BooleanPreference(T owner, SharedPreferences preferences, String key) {
        super(owner, preferences, key);
    }

    @Override
    public Object read(SharedPreferences preferences, String key, Object defaultValue) {
        // A null default unboxes and throws NullPointerException; a non-Boolean throws
        // ClassCastException.
        return preferences.getBoolean(key, (Boolean) defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String key, Object value) {
        // Only stages the value on the editor; it is stored once the caller commits or applies.
        editor.putBoolean(key, (Boolean) value);
    }
}
