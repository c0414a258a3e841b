package preferences;

import android.content.SharedPreferences;

import java.util.Hashtable;

/**
 * Base of a preference file such as DriverSessionPrefs. Each key has one typed entry, kept in
 * entries. All writes go to one pending editor until commit() or apply() saves them.
 */
public class Preference<T> {
    public static final Hashtable<String, PreferenceEntry> entries = new Hashtable<>();
    public final SharedPreferences preferences;
    private SharedPreferences.Editor pending;

    public Preference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized SharedPreferences.Editor editor() {
        if (pending == null) {
            pending = preferences.edit();
        }
        return pending;
    }

    public SharedPreferences.Editor getEditor() {
        return editor();
    }

    public SharedPreferences.Editor edit() {
        return editor();
    }

    public synchronized boolean commit() {
        SharedPreferences.Editor editor = pending;
        pending = null;
        return editor == null || editor.commit();
    }

    public synchronized void apply() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }

    public void save() {
        commit();
    }
}
