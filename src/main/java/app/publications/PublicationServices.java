/*
 * Holds the app object and the two API clients that ResponseObserver reaches through the data
 * source to build URLs, headers and requests.
 */
package app.publications;

import pe.telbevio.modules.root.App;

import app.api.MediaApi;
import api.PublicationApi;

public final class PublicationServices {
    public final App app;
    public final MediaApi requestClient;
    public final PublicationApi publicationClient;

    public PublicationServices(App app, MediaApi requestClient, PublicationApi publicationClient) {
        this.app = app;
        this.requestClient = requestClient;
        this.publicationClient = publicationClient;
    }
}
