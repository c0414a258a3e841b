/*
 * Chooses one accessor implementation when the class loads, by runtime major version:
 * PreJava9Accessor below 9, Java9Accessor otherwise. Callers share INSTANCE.
 */
package app.reflect;

import version.RuntimeVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessorFactory {

    public static final AccessorFactory INSTANCE;

    static {
        if (RuntimeVersion.major < 9) {
            INSTANCE = new PreJava9Accessor();
        } else {
            INSTANCE = new Java9Accessor();
        }
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
