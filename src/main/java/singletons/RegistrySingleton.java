/*
 * Keeps named components behind a shared instance; register and get lock the same object, so
 * threads see each other's changes.
 */
package singletons;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app-wide registry of named components.
 */
public final class RegistrySingleton {

    public static volatile RegistrySingleton instance;

    private final Map<String, Object> entries = new LinkedHashMap<>();

    public synchronized void register(String name, Object component) {
        // Registering a name again replaces its component; get gives null for a name never
        // registered.
        entries.put(name, component);
    }

    public synchronized Object get(String name) {
        return entries.get(name);
    }
}
