package api;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import app.api.SectionsCallback;
import app.requests.RequestFactory;
import pe.telbevio.tools.constructors.owl.Section;

/**
 * Volley requests of the screens that list a teacher's grades and sections.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /**
     * The grades and sections of the tutor comments screen for the teacher (professorId, "0" for
     * every section). The first load (firstLoad) lists every section the teacher works with, the
     * next one the sections the teacher tutors, which the screen marks as tutored.
     */
    public static JsonObjectRequest commentCoursesRequest(SectionsCallback callback, Context context,
            String professorId, boolean firstLoad) {
        return RequestFactory.sectionsRequest(context, professorId, firstLoad, new RequestFactory.SectionsListener() {
            @Override
            public void onSections(ArrayList<Section> sections) {
                callback.onSectionsLoaded(sections);
            }

            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }

            @Override
            public void onSessionRefused() {
                callback.onSessionExpired();
            }
        });
    }

    /** The grades and sections of the behaviour screens (RequestFactory.sectionsRequest). */
    public static JsonObjectRequest getSectionsRequest(RequestFactory.SectionsListener listener, Context context,
            String professorId, boolean withSupport) {
        return RequestFactory.sectionsRequest(context, professorId, withSupport, listener);
    }

    /** The same request (the behaviour list's name for it). */
    public static JsonObjectRequest buildRequest(RequestFactory.SectionsListener listener, Context context,
            String professorId, boolean withSupport) {
        return RequestFactory.sectionsRequest(context, professorId, withSupport, listener);
    }

    /** The same request (the attendance screen's name for it). */
    public static JsonObjectRequest createRequest(RequestFactory.SectionsListener listener, Context context,
            String professorId, boolean withSupport) {
        return RequestFactory.sectionsRequest(context, professorId, withSupport, listener);
    }
}
