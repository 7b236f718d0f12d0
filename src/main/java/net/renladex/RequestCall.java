package net.renladex;

import java.io.IOException;

/**
 * A call to the server: run it now ({@link #execute}) or in the background ({@link #enqueue}).
 * Each call runs once; {@link #clone} gives a fresh one for the same request.
 */
public interface RequestCall extends HttpCall {
    CallResponse execute() throws IOException;

    void enqueue(HttpCallback callback);

    RequestCall clone();
}
