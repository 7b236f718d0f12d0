package requests;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

import app.requests.RequestFactory;

/** The grade requests of the attendance screens. */
public final class GradeRequests {

    private GradeRequests() {
    }

    /**
     * The grades and sections to pick from (RequestFactory.sectionsRequest): professorId "0" asks
     * for every section of the school; withSupport adds those the teacher only supports.
     */
    public static JsonObjectRequest listGradeSections(RequestFactory.SectionsListener listener, Context context,
            String professorId, boolean withSupport) {
        return RequestFactory.sectionsRequest(context, professorId, withSupport, listener);
    }
}
