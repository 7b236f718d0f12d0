package app.api;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.owl.Section;

/**
 * Receives the grades and sections a teacher can work with, the server's error text, or that the
 * session expired.
 */
public interface SectionsCallback {

    void onSectionsLoaded(ArrayList<Section> sections);

    void onError(String message);

    void onSessionExpired();
}
