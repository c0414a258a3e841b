/*
 * Binds one key of a preference file to String values: reads go through getString, and writes go
 * through putString into the editor that PreferenceEntry supplies.
 */
package preferences;

import android.content.SharedPreferences;

/**
 * A String preference entry.
 */
public class PreferenceEditor<T extends Preference> extends PreferenceEntry<T> {

    public PreferenceEditor(T owner, SharedPreferences preferences, String key) {
        super(owner, preferences, key);
    }

    @Override
    public Object read(SharedPreferences preferences, String key, Object defaultValue) {
        // A null default is allowed here and comes back when the key is absent, unlike the long
        // entry.
        return preferences.getString(key, (String) defaultValue);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String key, Object value) {
        editor.putString(key, (String) value);
    }
}
