/*
 * Routes the outcome of a network request to one of two targets, chosen by kind. With kind 0 the
 * target is an Owl screen and token is a String. With any other kind the target is an
 * AttachmentDialogFragment and token is an ArrayList whose size goes to the next upload. So the
 * types of target and token both depend on kind.
 */
package app.attendance.ui;

import app.network.callbacks.ApiRequests;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import app.dialogs.AttachmentDialogFragment;

import callback.ActionListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import pe.telbevio.profile.teacher.owl.Owl;

// kind 0 serves the conduct registration on Owl, any other kind the attachment upload dialog
public final class RequestCallback implements ActionListener {

    public final int kind;
    public final Object target;
    public final String baseUrl;
    public final String courseId;
    public final String adminId;
    /**
     * Declared Serializable so one field can hold either the String or the ArrayList. Each branch
     * casts it, and a kind that does not match the stored value throws ClassCastException.
     */
    public final Serializable token;

    public RequestCallback(Object target, String baseUrl, String courseId, String adminId, Serializable serializable, int i) {
        this.kind = i;
        this.target = target;
        this.baseUrl = baseUrl;
        this.courseId = courseId;
        this.adminId = adminId;
        token = serializable;
    }

    @Override
    public final void onSessionExpired() {
        switch (this.kind) {
            case 0:
                Owl owl = (Owl) this.target;
                // Lowers the counter raised before the conduct request, then logs out from the
                // screen.
                owl.loadState.update(-1);
                ApiRequests.logout(owl);
                return;
            default:
                AttachmentDialogFragment dialog = (AttachmentDialogFragment) this.target;
                // Logs out through the dialog's activity; this branch does not touch the dialog's
                // progress dialog.
                ApiRequests.logout(dialog.activity);
        }
    }

    @Override
    public final void onSuccess(String message, String fileName) {
        String baseUrl = this.baseUrl;
        String courseId = this.courseId;
        String adminId = this.adminId;
        Serializable token = this.token;

        switch (this.kind) {
            case 0:
                Owl owl = (Owl) this.target;
                Toast.makeText(owl, message, Toast.LENGTH_LONG).show();
                String sectionId = owl.sectionId;
                String currentDate = owl.dateFormat.format(owl.createdAt);
                // After a save succeeds, the students are reloaded for the same section and date
                // so the screen reflects the stored data. The counter is lowered after that reload
                // call.
                Owl.loadStudents(owl, baseUrl, courseId, adminId, sectionId, currentDate, (String) token);
                owl.loadState.update(-1);
                return;
            default:
                Log.d("fileSaved", "file justified saved");
                // The list's size becomes the count passed on. For example, a list of 3 items
                // passes 3 to enqueueUpload along with the returned file name.
                int voucherSize = ((ArrayList) token).size();
                AttachmentDialogFragment dialog = (AttachmentDialogFragment) this.target;
                ProgressDialog progressDialog = dialog.progressDialog;
                dialog.enqueueUpload(baseUrl, courseId, adminId, voucherSize, fileName, progressDialog);
                File cache = dialog.activity.getCacheDir();
                File[] files = cache.listFiles();
                // listFiles gives null when the cache directory cannot be listed; in that case
                // nothing is deleted.
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    // Deletes every cache file whose name contains the dialog's tempDir text.
                    if (file.getName().contains(dialog.tempDir)) {
                        file.delete();
                    }
                }
        }
    }

    @Override
    public final void onError(String s) {
        switch (this.kind) {
            case 0:
                Owl owl = (Owl) this.target;
                // Lowers the counter, then logs and toasts the error message.
                owl.loadState.update(-1);
                Log.e("register", s);
                Toast.makeText(owl.getApplicationContext(), s, Toast.LENGTH_LONG).show();
                return;
            default:
                AttachmentDialogFragment dialog = (AttachmentDialogFragment) this.target;
                ProgressDialog progressDialog = dialog.progressDialog;
                // The dialog is dismissed first, then given a new title from a string resource for
                // its next showing.
                progressDialog.dismiss();
                dialog.progressDialog.setTitle(dialog.activity.getResources().getString(2131951978));
                Log.e("upload", s);
                Toast.makeText(dialog.activity, s, Toast.LENGTH_LONG).show();
        }
    }
}
