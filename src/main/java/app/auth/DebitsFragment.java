package app.auth;

/**
 * A pending request target: the request it waits on, once set.
 */
public final class DebitsFragment {
    public Object request;

    @Override
    public String toString() {
        return "DebitsFragment[request=" + request + "]";
    }
}
