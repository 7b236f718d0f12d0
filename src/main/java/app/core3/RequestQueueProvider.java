package app.core3;

import android.content.Context;

import com.android.volley.Request;

/** The app's Volley request queue, as CallbackHandler keeps it: add(request) sends a request. */
public final class RequestQueueProvider {
    private final CallbackHandler handler;

    private RequestQueueProvider(CallbackHandler handler) {
        this.handler = handler;
    }

    public static RequestQueueProvider getInstance(Context context) {
        return new RequestQueueProvider(CallbackHandler.getInstance(context));
    }

    public <T> void add(Request<T> request) {
        handler.addRequest(request);
    }
}
