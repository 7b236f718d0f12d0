/*
 * Handles the first step of a report-card download. On success the received list becomes the
 * fragment's downloadConfig. A second request then goes out, with the student, period and level
 * codes given here and the fragment's school URL, cycle code, student id and token. Its answer
 * goes to a TaskCallback with code 15 that holds this callback. Errors are logged and close the
 * fragment's loading dialog, and a logout signal goes to ApiRequests.logout.
 */
package app.calendar3;

import android.util.Log;

import java.util.ArrayList;

import callbacks.ResultCallback;
import app.cleaning.TaskCallback;
import app.network.callbacks.ApiRequests;
import app.core3.CallbackHandler;
import com.android.volley.toolbox.JsonObjectRequest;
import pe.telbevio.tools.constructors.notebook.ConfigDownload;

public final class ConfigDownloadCallback implements ResultCallback
{
    /**
     * Fixed at construction and reused unchanged in the second request.
     */
    public final String studentCode, periodCode, levelCode;

    public final ReportCardFragment fragment;

    public ConfigDownloadCallback(ReportCardFragment fragment, String studentCode, String periodCode, String levelCode)
    {
        this.fragment = fragment;
        this.studentCode = studentCode;
        this.periodCode = periodCode;
        this.levelCode = levelCode;
    }

    @Override
    public final void onSuccess(Object result)
    {
        // The result must be an ArrayList; anything else makes this cast throw.
        ArrayList response = (ArrayList) result;
        ReportCardFragment fragment = this.fragment;
        fragment.downloadConfig = new ConfigDownload(response);

        JsonObjectRequest request =
        ApiRequests.requestConfigDownload(new TaskCallback(this, 15),
                studentCode, periodCode, levelCode, fragment.schoolUrl, "_LIBRETA_RENDIMIENTO_ACADEMICO_NOMBRE_DESCARGA", "",
                fragment.cycleCode, fragment.studentId, fragment.token);
        // Queued on the CallbackHandler singleton; the answer arrives later through the
        // TaskCallback.
        CallbackHandler.getInstance(fragment.requireActivity()).addRequest(request);
    }

    @Override
    public final void onError(String errorDescription)
    {
        // A null description is logged as an empty string, and the dialog is closed even so.
        Log.e("ConfigDownload", (errorDescription == null ? "" : errorDescription));
        fragment.loadingDialog.dismiss();
    }

    @Override
    public final void onLogout()
    {
        ApiRequests.logout(fragment.requireActivity());
    }
}
