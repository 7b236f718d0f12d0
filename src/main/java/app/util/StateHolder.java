package app.util;

/**
 * Holds the current state code of a component (for example a camera), starting at the given one.
 */
public final class StateHolder {

    private volatile int state;

    public StateHolder(int initial) {
        this.state = initial;
    }

    public int get() {
        return state;
    }

    public void set(int newState) {
        state = newState;
    }
}
