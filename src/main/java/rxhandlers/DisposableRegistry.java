package rxhandlers;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Keeps the subscriptions made on behalf of an owner (a screen or presenter), so they can all be
 * disposed together with it.
 */
public final class DisposableRegistry {

    private static final Map<Object, CompositeDisposable> REGISTRY = new WeakHashMap<>();

    private DisposableRegistry() {
    }

    public static synchronized CompositeDisposable of(Object owner) {
        CompositeDisposable disposables = REGISTRY.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            REGISTRY.put(owner, disposables);
        }
        return disposables;
    }

    public static synchronized void disposeAll(Object owner) {
        CompositeDisposable disposables = REGISTRY.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
