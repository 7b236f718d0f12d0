package deferred;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that may arrive after it is first asked for. Handlers registered before it arrives are
 * told once it is set; handlers registered after are told at once.
 */
public final class DeferredValue {

    /** Told when the value is available. */
    public interface Handler {
        void handle(DeferredValue value);
    }

    private Object value;
    private boolean available;
    private final List<Handler> waiting = new ArrayList<>();

    public DeferredValue() {
    }

    public DeferredValue(Object value) {
        this.value = value;
        this.available = true;
    }

    public Object get() {
        synchronized (this) {
            return value;
        }
    }

    public void set(Object newValue) {
        List<Handler> toTell;
        synchronized (this) {
            if (available) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            value = newValue;
            available = true;
            toTell = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Handler handler : toTell) {
            handler.handle(this);
        }
    }

    public void whenAvailable(Handler handler) {
        boolean now;
        synchronized (this) {
            now = available;
            if (!now) {
                waiting.add(handler);
            }
        }
        if (now) {
            handler.handle(this);
        }
    }
}
