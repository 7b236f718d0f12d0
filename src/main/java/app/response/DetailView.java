package app.response;

/**
 * The screen a publication-details presenter works for (PublicationDetails). restart() ends the loading
 * state (dialog, pull-to-refresh, blocked touches) after a request fails because the session expired.
 */
public interface DetailView {
    void restart();
}
