/*
 * Serves the publication details activity as a screen callback and as an activity-result callback.
 * The action code given at construction picks which kind of result onActivityResult expects.
 * Action 2 takes a permission map: if every permission is granted, it continues to a pending
 * download or to the file picker. Any other code takes a picked-file result: it checks the file,
 * reads it fully into memory and queues it as a "_PENDENT" FileEntry in the activity's items list,
 * which then refreshes the attachment adapter. setFullScreen and onRetry change the activity's
 * window and toolbar or reload its data.
 */
package app.response;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import app.camera.StringBuilderFactory;
import androidx.activity.result.ActivityResult;
import app.citation.ResponseHandler;
import pe.telbevio.modules.http.header.FileEntry;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.files.FilePathResolver;
import screens.ChatScreen;

public final class PublicationDetailsCallback implements ChatScreen, ActivityResultCallback {
    public final int action;
    public final PublicationDetails details;

    public PublicationDetailsCallback(PublicationDetails publicationDetailsActivity, int i) {
        this.action = i;
        this.details = publicationDetailsActivity;
    }

    /**
     * Entering full screen hides the toolbar and dims the system bars. Leaving it brings back the
     * toolbar, clears the same two window flags and makes the system UI visible again.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            int position = PublicationDetails.positionList;
            WindowManager.LayoutParams attributes = this.details.getWindow().getAttributes();
            // This sets the full-screen and keep-screen-on bits. The exit branch clears exactly those
            // bits and leaves every other window flag as it was.
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            this.details.getWindow().setAttributes(attributes);
            this.details.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            this.details.binding.toolbar.setVisibility(View.GONE);
            return;
        }
        this.details.binding.toolbar.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = this.details.getWindow().getAttributes();
        params.flags = ~(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) & params.flags;
        this.details.getWindow().setAttributes(params);
        this.details.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onRetry() {
        // A retry reruns the activity's whole data load, not just the last failed request.
        this.details.loadData();
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.action) {
            case 2:
                // The result maps each requested permission to whether it was granted. A single
                // false stops here with a snackbar, so neither a download nor the picker starts.
                Map permissions = (Map) obj;
                int position = PublicationDetails.positionList;
                PublicationDetails activity = this.details;
                Iterator grants = permissions.values().iterator();
                while (grants.hasNext()) {
                    if (!((Boolean) grants.next())) {
                        activity.showWhiteSnackbar(activity.binding.rootLayout, "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo.");
                        return;
                    }
                }
                // A non-empty fileUrl means a download was waiting on these permissions. Otherwise
                // the permissions were needed for picking a file.
                if (!activity.fileUrl.isEmpty()) {
                    activity.downloadFileDirect();
                    return;
                }
                activity.openFilePicker();
                return;
            default:
                // Any action other than 2 treats the result as a file-picker result, so the cast
                // fails if the listener was built with the wrong code.
                ActivityResult result = (ActivityResult) obj;
                int listPosition = PublicationDetails.positionList;
                PublicationDetails detailsActivity = this.details;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            // The display name and byte size come from the content provider for
                            // the picked Uri, not from the file path.
                            Cursor cursor = detailsActivity.getContentResolver().query(data, null, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                                int sizeIndex = cursor.getColumnIndex("_size");
                                // If the provider reports no size, nothing is added and no message
                                // is shown.
                                if (!cursor.isNull(sizeIndex)) {
                                    String size = cursor.getString(sizeIndex);
                                    // Attachments must be smaller than 5 MB
                                    if (Long.parseLong(size) >= 5242880L) {
                                        // 5242880 is 5 × 1024 × 1024. A file of exactly 5242880
                                        // bytes is refused with a dialog, and one of 5242879 bytes
                                        // goes on.
                                        detailsActivity.showConfirmationDialog(new ResponseHandler(24), "Mensaje", "El archivo tiene un peso superior a " + android.text.format.Formatter.formatShortFileSize(detailsActivity, 5242880L) + ". Adjuntar un archivo menor.", "Aceptar", "");
                                    } else {
                                        String authority = data.getAuthority();
                                        String message = "";
                                        Log.d("authority", "" + authority);
                                        // The resolver turns the Uri into a readable path, using
                                        // tempFileName for the file name. A null path means the
                                        // file cannot be read, and the user is told so.
                                        String path = FilePathResolver.getPath(detailsActivity, data, detailsActivity.tempFileName);
                                        if (path != null) {
                                            // A pending file with the same name and size is not added twice
                                            boolean exists = false;
                                            Iterator fileIterator = detailsActivity.items.iterator();
                                            while (fileIterator.hasNext()) {
                                                FileEntry entry = (FileEntry) fileIterator.next();
                                                // Name and size are compared as strings, and only
                                                // against entries still marked "_PENDENT". A file
                                                // with the same name but a different size, or one
                                                // already uploaded, is not a duplicate.
                                                if (entry.getName().equals(name) && entry.getSize().equals(size) && entry.getStatus().equals("_PENDENT")) {
                                                    exists = true;
                                                    break;
                                                }
                                            }
                                            if (exists) {
                                                message = StringBuilderFactory.concat("Ya existe el archivo ", name);
                                            } else {
                                                File file = new File(path);
                                                // The buffer is sized to the file's length, so the
                                                // whole file is held in memory inside the FileEntry.
                                                byte[] bytes = new byte[Integer.parseInt(String.valueOf(file.length()))];
                                                try {
                                                    try (FileInputStream stream = new FileInputStream(file)) {
                                                        stream.read(bytes);
                                                    }
                                                    // The entry is added only after the read and close
                                                    // succeed. On IOException nothing is added and a
                                                    // message is shown.
                                                    detailsActivity.items.add(new FileEntry(name, bytes, size, "_PENDENT", ""));
                                                    detailsActivity.attachmentAdapter.notifyDataSetChanged();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    message = "No se pudo leer el archivo.";
                                                }
                                            }
                                        } else {
                                            message = "Archivo sin acceso de lectura.";
                                        }
                                        // message stays empty when the file was added, so a
                                        // snackbar appears only for a duplicate, a read failure or
                                        // an unreadable path.
                                        if (!message.isEmpty()) {
                                            detailsActivity.showWhiteSnackbar(detailsActivity.binding.rootLayout, message);
                                        }
                                    }
                                }
                            }
                            // The cursor is closed even when moveToFirst returned false.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                // FLAG_NOT_TOUCHABLE is cleared on every path of this branch, including a
                // cancelled pick, a refused size or a read error, so the screen takes touches
                // again.
                detailsActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
        }
    }
}
