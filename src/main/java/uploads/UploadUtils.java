package uploads;

import android.app.Activity;
import android.view.WindowManager;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;

import app.network.callbacks.ApiRequests;
import callbacks.UploadCallback;

/**
 * Requests a screen sends with what the user picked, and giving the screen its touches back after a pick.
 */
public final class UploadUtils {
    private UploadUtils() {
    }

    /**
     * Saves the attendance rows in records (/Asistencia/AsistenciaCursoMobile/Registrar) for publication
     * idGesAca, registered by idAdm from machine maqCr; callback hears the outcome.
     */
    public static JsonObjectRequest createUploadRequest(UploadCallback callback, String schoolUrl, String idGesAca,
                                                        String idAdm, String userCode, String maqCr, JSONArray records,
                                                        String idCicLec, boolean automatic, String idPerLog, String token) {
        return ApiRequests.saveCourseAttendance(callback, schoolUrl, idGesAca, idAdm, userCode, maqCr, records,
                idCicLec, automatic, idPerLog, token);
    }

    /** Clears FLAG_NOT_TOUCHABLE, which a screen sets while a picker or dialog is opening. */
    public static void enableTouch(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
