package state;

import observables.CounterObservable;

/**
 * A screen's observable count (kind 14): how many loads were started, how many files are
 * attached... Each change publishes the new number to whoever observes observable (the same
 * object is also read as events, subject or stream).
 */
public class LoadState {

    public final int kind;
    /** The value the state starts from. */
    public final Object value;
    /** The published numbers; the same object under every name. */
    public Object observable;
    public Object events;
    public Object subject;
    public Object stream;

    /** kind 14: a count starting at 0, published at once. */
    public LoadState(byte unused, int kind) {
        this.kind = kind;
        this.value = 0;
        setObservable(new CounterObservable<Object>(0));
    }

    /** A state whose observable the caller builds from value. */
    public LoadState(boolean value) {
        this.kind = 14;
        this.value = value;
    }

    private void setObservable(Object o) {
        observable = o;
        events = o;
        subject = o;
        stream = o;
    }

    /** The count now. */
    public int count;

    /** Sets the count to n and publishes it. */
    @SuppressWarnings("unchecked")
    public void post(int n) {
        if (observable == null && events != null) {
            setObservable(events);
        }
        count = n;
        ((CounterObservable<Object>) observable).post(n);
    }

    public void setCount(int n) {
        post(n);
    }

    public void postState(int n) {
        post(n);
    }

    public void updateCount(int n) {
        post(n);
    }

    public void updateFileCount(int n) {
        post(n);
    }

    /** Adds n to the count (one more pending load, for n = 1) and publishes the total. */
    public void addPending(int n) {
        post(count + n);
    }

    /** Ends (n = -1) or starts (n = 1) one load: the same as addPending. */
    public void setState(int n) {
        addPending(n);
    }

    public void update(int n) {
        addPending(n);
    }

    public void emit(int n) {
        addPending(n);
    }

    /** Adds n to the count (same as addPending). */
    public void add(int n) {
        addPending(n);
    }

    /** Sets the count to n (a screen marking one load started with 1) and publishes it. */
    public void setValue(int n) {
        post(n);
    }

    /** Ends (n = -1) or starts (n = 1) one load, as addPending. */
    public void setStatus(int n) {
        addPending(n);
    }
}
