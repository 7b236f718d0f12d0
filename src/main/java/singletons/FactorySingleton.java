package singletons;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide factory of shared objects: one instance per key, made on first request.
 */
public final class FactorySingleton {

    public static volatile FactorySingleton instance;

    private final ConcurrentHashMap<Object, Object> created = new ConcurrentHashMap<>();

    public interface Maker {
        Object make();
    }

    public Object getOrCreate(Object key, Maker maker) {
        return created.computeIfAbsent(key, k -> maker.make());
    }
}
