package app.dispatch3;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.util.concurrent.ListenableFuture;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import app.calendar2.EmojiCallbackHolder;
import responsehandlers.FamilyListHandler;
import responsehandlers.NoteListHandler;
import callbacks.Dismissable;

/**
 * Shared request builders and small helpers of the list screens: the family's children list, a
 * student's grades, and the camera provider, a view's bounds in its window and a day start.
 * Each request is a Volley JSON POST; the caller queues it (CallbackHandler.getInstance(ctx)).
 */
public final class ListDataSource {

    /** The family's children (each a ChildFamily), for family filters and child pickers. */
    public static final String CHILDREN_PATH = "/Familia/MisHijosMobile/Listar";
    /** A student's grades by course and competence (each a Note). */
    public static final String GRADES_PATH = "/Nota/LibretaNotasMobile/Listar";

    private ListDataSource() {
    }

    // ---- requests ----------------------------------------------------------------------------------

    private static JSONObject body(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static JsonObjectRequest post(String url, JSONObject body, Response.Listener listener,
            Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(url, body, listener, errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0f));
        return request;
    }

    /**
     * The family's children: POST {schoolUrl}/Familia/MisHijosMobile/Listar with the school year,
     * the family's person id and the session token; the answer goes to listener as ChildFamily
     * rows (or its error message, or a refused session).
     */
    public static JsonObjectRequest createRequest(Dismissable listener, String schoolUrl, String schoolYearId,
            String personId, String token) {
        FamilyListHandler handler = new FamilyListHandler(listener);
        JSONObject body = body("IdCicLec", schoolYearId, "IdPer", personId, "IdPerLog", personId, "TK", token);
        return post(schoolUrl + CHILDREN_PATH, body, handler, handler);
    }

    /**
     * The same children request with the person asked about and the signed-in person apart (IdPer,
     * IdPerLog): a student asks about itself (app.adapter3.AttentionClickListener, the drawer QR).
     */
    public static JsonObjectRequest createRequest(Dismissable listener, String schoolUrl, String schoolYearId,
            String personId, String loggedPersonId, String token) {
        FamilyListHandler handler = new FamilyListHandler(listener);
        JSONObject body = body("IdCicLec", schoolYearId, "IdPer", personId, "IdPerLog", loggedPersonId, "TK", token);
        return post(schoolUrl + CHILDREN_PATH, body, handler, handler);
    }

    /**
     * The same children request for a merged handler's list (EnrollmentObserver's vaccine history): the family
     * (familyId) asked about by the signed-in person, at the school of the handler's screen; rows to its onListLoaded.
     */
    public static JsonObjectRequest buildListRequest(app.auth.MultiCallback listener, String schoolYearId, String personId,
            String familyId, String token) {
        String schoolUrl = app.util3.AppHelpers.getUrlSchool(((androidx.fragment.app.Fragment) listener.target).requireContext());
        return createRequest(listener::onListLoaded, schoolUrl, schoolYearId, familyId, personId, token);
    }

    public static JsonObjectRequest buildRequest(Dismissable listener, String schoolUrl, String schoolYearId,
            String personId, String token) {
        return createRequest(listener, schoolUrl, schoolYearId, personId, token);
    }

    public static JsonObjectRequest buildChildrenRequest(Dismissable listener, String schoolUrl,
            String schoolYearId, String personId, String token) {
        return createRequest(listener, schoolUrl, schoolYearId, personId, token);
    }

    public static JsonObjectRequest createFamilyRequest(Dismissable listener, String schoolUrl,
            String schoolYearId, String personId, String token) {
        return createRequest(listener, schoolUrl, schoolYearId, personId, token);
    }

    /** The same children request, as the family home builds it. */
    public static JsonObjectRequest buildSource(Dismissable listener, String schoolUrl, String schoolYearId,
            String personId, String token) {
        return createRequest(listener, schoolUrl, schoolYearId, personId, token);
    }

    /** The same children request, its values in the calendar screen's order (year, url, person, token). */
    public static JsonObjectRequest requestChildren(Dismissable listener, String schoolYearId, String schoolUrl,
            String personId, String token) {
        return createRequest(listener, schoolUrl, schoolYearId, personId, token);
    }

    /**
     * The family's children for the academic grid (AcademicFragment, the listener's target): the same
     * children request, with the person, the school year, the school and the token; the school's
     * address is the session's (the target's context).
     */
    public static JsonObjectRequest requestAcademicList(EmojiCallbackHolder listener, String personId,
            String schoolYearId, String schoolId, String token) {
        String schoolUrl = app.util3.AppHelpers.getUrlSchool(((androidx.fragment.app.Fragment) listener.target).requireContext());
        JSONObject body = body("IdCicLec", schoolYearId, "IdPer", personId, "IdPerLog", personId, "IdCol", schoolId, "TK", token);
        FamilyListHandler handler = new FamilyListHandler(new Dismissable() {
            @Override
            public void onListLoaded(java.util.ArrayList<?> list) {
                listener.onListLoaded(list);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
        return post(schoolUrl + CHILDREN_PATH, body, handler, handler);
    }

    /**
     * A student's grades: POST {schoolUrl}/Nota/LibretaNotasMobile/Listar with the student, section
     * and grade; the answer goes to listener as Promedios rows (each with its Note rows).
     */
    public static JsonObjectRequest requestGrades(EmojiCallbackHolder listener, String studentId,
            String sectionId, String schoolUrl, String gradeId) {
        NoteListHandler handler = new NoteListHandler(listener);
        JSONObject body = body("IdAlu", studentId, "IdSec", sectionId, "IdGra", gradeId);
        return post(schoolUrl + GRADES_PATH, body, handler, handler);
    }

    // ---- helpers -------------------------------------------------------------------------------------

    /** The camera provider of the process, once CameraX has started. */
    public static ListenableFuture<ProcessCameraProvider> getCameraProvider(Context context) {
        return ProcessCameraProvider.getInstance(context);
    }

    /** Moves calendar to the start of its day (00:00:00.000). */
    public static void normalize(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** view's bounds in the coordinates of its root view (scroll offsets and transforms applied). */
    public static Rect getBoundsInRoot(View view) {
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        View current = view;
        while (true) {
            Matrix matrix = current.getMatrix();
            if (!matrix.isIdentity()) {
                matrix.mapRect(bounds);
            }
            bounds.offset(current.getLeft(), current.getTop());
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            current = (View) parent;
            bounds.offset(-current.getScrollX(), -current.getScrollY());
        }
        Rect result = new Rect();
        bounds.roundOut(result);
        return result;
    }

    /**
     * The family's children as one List of ChildFamily (empty when there are none): the same
     * children request (POST {schoolUrl}/Familia/MisHijosMobile/Listar) made through Retrofit, for
     * the health screens' Rx chains. A refused reply fails with the server's message.
     */
    public static io.reactivex.rxjava3.core.Observable<Object> loadChildren(Context context, String personId) {
        app.core3.UserPreferences preferences = new app.core3.UserPreferences(context);
        String url = urls.UrlBuilder.build(preferences, new StringBuilder(), CHILDREN_PATH);
        pe.telbevio.modules.http.header.ChildrenListHeader header = new pe.telbevio.modules.http.header.ChildrenListHeader(
                personId, preferences.getToken(), preferences.getSchoolYear(), personId);
        return app.core3.ApiClient.create(context).listChildren(url, header).concatMap(response -> {
            if (response.getApprove() == null || !response.getApprove()) {
                return io.reactivex.rxjava3.core.Observable.error(new Exception(response.getMessage()));
            }
            java.util.List<?> children = response.getResults();
            return io.reactivex.rxjava3.core.Observable.just((Object) (children == null ? new java.util.ArrayList<>() : children));
        });
    }

    /** The same as loadChildren (the COVID history screen's name). */
    public static io.reactivex.rxjava3.core.Observable<Object> fetchChildren(Context context, String personId) {
        return loadChildren(context, personId);
    }

    /**
     * A future completed through its resolver: listener.resolve gets the resolver at once and
     * returns the link's description; an exception it throws fails the future.
     */
    public static app.tasks.ListenableFutureB createFuture(concurrent.FutureListener listener) {
        concurrent.Resolver resolver = new concurrent.Resolver();
        try {
            listener.resolve(resolver);
        } catch (Exception e) {
            resolver.setException(e);
        }
        return resolver;
    }
}
