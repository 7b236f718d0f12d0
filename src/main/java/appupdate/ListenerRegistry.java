package appupdate;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The listeners waiting for in-app update install states; each state is passed to all of them.
 */
public final class ListenerRegistry {

    /** Told each new install state. */
    public interface StateListener {
        void onStateUpdate(Object state);
    }

    private final Set<StateListener> listeners = new LinkedHashSet<>();

    public synchronized void register(StateListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregister(StateListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(Object state) {
        Set<StateListener> copy;
        synchronized (this) {
            copy = new LinkedHashSet<>(listeners);
        }
        for (StateListener listener : copy) {
            listener.onStateUpdate(state);
        }
    }
}
