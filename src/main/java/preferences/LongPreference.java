/*
 * Binds one key of a preference file to long values: get reads it through getLong, and put writes
 * it into the owner's pending editor.
 */
package preferences;

import android.content.SharedPreferences;

/**
 * A Long preference entry.
 */
public class LongPreference<T extends Preference> extends PreferenceEntry<T> {

    public LongPreference(T owner, SharedPreferences preferences, String key) {
        super(owner, preferences, key);
    }

    @Override
    public Object read(SharedPreferences preferences, String key, Object defaultValue) {
        // The default is unboxed for getLong, so a null default throws.
        return preferences.getLong(key, (Long) defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String key, Object value) {
        editor.putLong(key, (Long) value);
    }
}
