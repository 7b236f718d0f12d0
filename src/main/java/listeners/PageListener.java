package listeners;

import pe.telbevio.tools.constructors.publications.PublicationPage;

/**
 * Receives one page of publications, or the server's error, or that the session expired.
 */
public interface PageListener {
    void onPage(PublicationPage page);

    void onError(String message);

    void onUnauthorized();
}
