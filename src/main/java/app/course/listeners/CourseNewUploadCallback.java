/*
 * Carries the whole state of a pending publication through a chain of file uploads. After each
 * successful upload it either starts the next one or, when no attachments remain, submits the
 * publication. Each success hands every stored field back to CourseNewActivity, to uploadNextFile
 * while the list is non-empty and otherwise to sendPublication. A failure shows a snackbar,
 * dismisses the progress dialog and makes the window accept touches again.
 */
package app.course.listeners;

import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;

import org.json.JSONArray;

import pe.telbevio.profile.teacher.course.CourseNewActivity;
import upload.ActionListener;

public final class CourseNewUploadCallback implements ActionListener {
    public final CourseNewActivity activity;
    /**
     * Path carried into this callback; when it is empty, the path reported by this upload is used
     * instead.
     */
    public final String uploadedPath;
    public final ArrayList attachments;
    public final String courseId;
    public final Double maxScore;
    public final int typeIndex;
    public final boolean hasScore;
    public final String startDate;
    public final String endDate;
    public final String typeLabel;
    public final String sectionId;
    public final String assignmentId;
    public final boolean unique;
    public final JSONArray attachmentsJson;
    public final JSONArray linksJson;
    public final JSONArray filesJson;
    public final String extraData;

    public CourseNewUploadCallback(CourseNewActivity activity, String uploadedPath, ArrayList attachments, String courseId, Double maxScore, int typeIndex, boolean hasScore, String startDate, String endDate, String typeLabel, String sectionId, String assignmentId, boolean unique, JSONArray attachmentsJson, JSONArray linksJson, JSONArray filesJson, String extraData) {
        this.activity = activity;
        this.uploadedPath = uploadedPath;
        this.attachments = attachments;
        this.courseId = courseId;
        this.maxScore = maxScore;
        this.typeIndex = typeIndex;
        this.hasScore = hasScore;
        this.startDate = startDate;
        this.endDate = endDate;
        this.typeLabel = typeLabel;
        this.sectionId = sectionId;
        this.assignmentId = assignmentId;
        this.unique = unique;
        this.attachmentsJson = attachmentsJson;
        this.linksJson = linksJson;
        this.filesJson = filesJson;
        this.extraData = extraData;
    }

    @Override
    public final void onSuccess(String path, String nextData) {
        Log.i("Upload File", path);
        Log.i("AGR", nextData);
        String uploaded = this.uploadedPath;
        // An empty uploadedPath is replaced by nextData. A non-empty one is passed on unchanged,
        // and nextData is then only logged.
        if(uploaded.equals("")) {
            uploaded = nextData;
        }

        // A non-empty attachments list continues the uploads, with false passed for a flag this
        // class does not store. An IOException while starting the next upload goes through
        // onError.
        if(this.attachments.size() > 0) {
            try {
                this.activity.uploadNextFile(this.attachments, this.courseId, false, uploaded, this.maxScore, this.typeIndex, this.hasScore, this.startDate, this.endDate, this.typeLabel, this.sectionId, this.assignmentId, this.unique, this.attachmentsJson, this.linksJson, this.filesJson, this.extraData);
            } catch (java.io.IOException e) {
                onError(e.toString());
            }
        } else {
            // sendPublication receives the same values, with courseId placed after startDate
            // instead of first.
            this.activity.sendPublication(uploaded, this.maxScore, this.typeIndex, this.hasScore, this.startDate, this.courseId, this.endDate, this.typeLabel, this.sectionId, this.assignmentId, this.unique, this.attachmentsJson, this.linksJson, this.filesJson, this.extraData);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(String error) {
        CourseNewActivity activity = this.activity;
        activity.showSnackbar(activity.binding.root, "Error en enviar adjuntos, intentar de nuevo");
        // progressDialog is null-checked before dismiss. Clearing FLAG_NOT_TOUCHABLE undoes the
        // block set before publishing, so the form can be used again.
        if(activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Log.e("Upload File", error);
    }


}
