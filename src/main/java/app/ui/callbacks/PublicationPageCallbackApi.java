package app.ui.callbacks;

import pe.telbevio.tools.constructors.publications.PublicationPage;

/**
 * Receives one page of publications, the server's error message, or that the session was refused (HTTP
 * 401).
 */
public interface PublicationPageCallbackApi {
    void onPageLoaded(PublicationPage page);

    void onError(String message);

    void onUnauthorized();
}
