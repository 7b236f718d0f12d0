/*
 * Reacts to download-finished broadcasts by looking the download up in the system DownloadManager
 * and, if it succeeded, opening the saved file in a viewer app. It relies on the request having
 * stored the local file path as the download's description and the file name as its title, which
 * DownloadService.downloadURL sets. The path becomes a FileProvider content Uri, and the title's
 * extension picks the MIME type.
 */
package pe.telbevio.tools.files;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        final DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // The filter is a single id, so the cursor has at most one row. It is closed at the end
        // whichever branch ran.
        Cursor c = downloadManager.query(query);
        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
        if (c.moveToFirst()) {
            Log.d("downloading", "onReceive: ");
            int status = c.getInt(columnIndex);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {

                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    String descripcion = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                    // A missing description is treated like an empty one, so a download that was
                    // not given a file path is ignored.
                    if (descripcion == null) {
                        descripcion = "";
                    }
                    if (!descripcion.isEmpty()) {


                        Uri path_url;
                        File file = new File(descripcion);
                        path_url = FileProvider.getUriForFile(context, "pe.peruschool.fileprovider", file);
                        Log.d("path_url", "" + path_url.toString());

                        int columnIndexTilte = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
                        try {
                            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(c.getString(columnIndexTilte)));

                            Intent intent_ = new Intent(Intent.ACTION_VIEW);
                            intent_.setDataAndType(path_url, mimetype);
                            intent_.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The receiver's context is not an activity, so the viewer has to
                            // start in a new task.
                            intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent_);
                            Toast.makeText(context, "Descarga completa del archivo " + c.getString(columnIndexTilte) + ".\n Revisar su carpeta de descargas.", Toast.LENGTH_LONG).show();


                        } catch (Exception e) {


                            // Reached when looking up the MIME type or starting the viewer throws,
                            // for example when no installed app handles the type. The file still
                            // stays in the downloads folder.
                            Toast.makeText(context, "Descarga completa del archivo " + c.getString(columnIndexTilte) + ".\nNo ha sido posible abrirlo.\nRevisar su carpeta de descargas.", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        }
        c.close();
    }

    /**
     * Returns the text after the last dot, or "" when there is none. The loop never checks index
     * 0, so "report.final.pdf" gives "pdf" while ".pdf" gives "".
     */
    private String getExtension(String filename) {
        for (int i = filename.toCharArray().length - 1; i > 0; i--) {
            char c = filename.toCharArray()[i];
            if (c == '.') {
                return filename.substring(i + 1);
            }
        }
        return "";
    }

}
