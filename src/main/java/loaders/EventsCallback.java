package loaders;

import app.events.EventsConfig;

/**
 * Receives the events configuration, or the error that kept it from loading.
 */
public interface EventsCallback {
    void onSuccess(EventsConfig config);

    void onError(Throwable error);
}
