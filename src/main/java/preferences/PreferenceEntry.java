package preferences;

import android.content.SharedPreferences;

/**
 * One typed key of a preference file. Writes go to the owner's pending editor and return the
 * owner, which commits or applies them. owner, editor and store are the same object.
 */
public abstract class PreferenceEntry<T extends Preference> {
    public final T owner;
    public final T editor;
    public final T store;
    public final SharedPreferences preferences;
    public final String key;

    public PreferenceEntry(T owner, SharedPreferences preferences, String key) {
        this.owner = owner;
        this.editor = owner;
        this.store = owner;
        this.preferences = preferences;
        this.key = key;
    }

    public abstract Object read(SharedPreferences preferences, String key, Object defaultValue);

    public abstract void write(SharedPreferences.Editor editor, String key, Object value);

    public void put(SharedPreferences.Editor editor, String key, Object value) {
        write(editor, key, value);
    }

    public void putValue(SharedPreferences.Editor editor, String key, Object value) {
        write(editor, key, value);
    }

    public Object get(Object defaultValue) {
        return read(preferences, key, defaultValue);
    }

    public Object getOr(Object defaultValue) {
        return read(preferences, key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public T put(Object value) {
        if (value == null) {
            return remove();
        }
        write(owner.editor(), key, value);
        return owner;
    }

    public T set(Object value) {
        return put(value);
    }

    /**
     * Resets the key to the given default value.
     */
    public T orDefault(Object defaultValue) {
        return put(defaultValue);
    }

    public T remove() {
        owner.editor().remove(key);
        return owner;
    }
}
