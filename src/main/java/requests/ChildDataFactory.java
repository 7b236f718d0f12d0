package requests;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.network.callbacks.JsonResponseHandler;
import callbacks.ResultCallback;
import remote.callbacks.StudentListener;
import remote.callbacks.StudentQueryCallback;
import callbacks.PeriodListView;

/**
 * Requests of the staff's student-record screens (academic and psychological records): the
 * school's academic years, and the students of a year. Each is a Volley JSON POST that the caller
 * queues (CallbackHandler.getInstance(ctx).addRequest). The code that named these two paths is
 * lost; they are this class's choice, and the stub server serves them:
 * - YEARS_PATH, body {IdPerLog, TK}: "Resultado" lists the years (IdCicLecEnc, CicLec, FecIni,
 *   FecFin, Ord, Act), delivered as YearAcademic rows.
 * - ACADEMIC_STUDENTS_PATH / PSYCHOLOGY_STUDENTS_PATH, body {IdCicLec, IdPerLog, TK}: "Resultado"
 *   lists the students (IdAlumCicLecEnc, IdAlumEnc, IdGrdEnc, IdSecEnc, CodAlum, CodAlumEnc,
 *   stAlumno, stGrado, stSeccion, stNumeroDocumentoIdentidad, stCodigoGrado, NumOrd), delivered as
 *   Student rows.
 */
public final class ChildDataFactory {

    public static final String YEARS_PATH = "GenericoMobile/CicloLectivoListarCombo";
    public static final String ACADEMIC_STUDENTS_PATH = "Alumnos/ExpedienteAcademicoMobile/ListarAlumnos";
    public static final String PSYCHOLOGY_STUDENTS_PATH = "Alumnos/ExpedientePsicologico/ListarAlumnos";

    private ChildDataFactory() {
    }

    /** The school's academic years; callback gets an ArrayList of YearAcademic. */
    public static JsonObjectRequest schoolYearsRequest(ResultCallback callback, String schoolUrl, String idPerEnc,
            String token) {
        // Mode 19 parses the answer as academic years and reports a refused session.
        JsonResponseHandler handler = new JsonResponseHandler(19, callback);
        return post(join(schoolUrl, YEARS_PATH), body("IdPerLog", idPerEnc, "TK", token), handler, handler);
    }

    /** The students of a year, for the academic records (AcademicFilesFragment). */
    public static JsonObjectRequest createRequest(PeriodListView listener, String schoolUrl, String yearId,
            String idPeople, String token) {
        return studentsRequest(ACADEMIC_STUDENTS_PATH, listener, schoolUrl, yearId, idPeople, token);
    }

    /**
     * The family's children in a school year (ListDataSource's children request, the person asked
     * about and the signed-in person apart), for the report card once its periods came
     * (ReportCardFragment); listener gets the ChildFamily rows.
     */
    public static JsonObjectRequest createRequest(PeriodListView listener, String schoolUrl, String yearId,
            String personId, String loggedPersonId, String token) {
        return app.dispatch3.ListDataSource.createRequest(new callbacks.Dismissable() {
            @Override
            public void onListLoaded(ArrayList<?> list) {
                listener.onListLoaded(list);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onUnauthorized() {
                listener.onDismiss();
            }
        }, schoolUrl, yearId, personId, loggedPersonId, token);
    }

    /** The students of a year, for the psychological records (PeopleListFragment). */
    public static JsonObjectRequest buildSearchRequest(PeriodListView listener, String schoolUrl, String yearId,
            String idPeople, String token) {
        return studentsRequest(PSYCHOLOGY_STUDENTS_PATH, listener, schoolUrl, yearId, idPeople, token);
    }

    private static JsonObjectRequest studentsRequest(String path, PeriodListView listener, String schoolUrl,
            String yearId, String idPeople, String token) {
        StudentQueryCallback handler = new StudentQueryCallback(new StudentListener() {
            @Override
            public void onStudentsLoaded(ArrayList<?> students) {
                listener.onListLoaded(students);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onUnauthorized() {
                // A refused session: the screen stops loading and signs out.
                listener.onDismiss();
            }
        }, 0);
        JSONObject body = body("IdCicLec", yearId, "IdPerLog", idPeople, "TK", token);
        return post(join(schoolUrl, path), body, handler, handler);
    }

    private static String join(String schoolUrl, String path) {
        String base = schoolUrl == null ? "" : schoolUrl;
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    private static JSONObject body(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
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
}
