package app.dispatch3;

import pe.telbevio.modules.http.request.config.ConfigResponse;

/**
 * Gets the school's configuration for a publication screen (MessageHandler as the request's observer):
 * the response, or null when the request failed.
 */
public interface ConfigListener {
    void onConfigReceived(ConfigResponse response);
}
