package net.renladex;

/** A call to the server that can be cancelled (its full form is {@link RequestCall}). */
public interface HttpCall {
    void cancel();

    boolean isCanceled();
}
