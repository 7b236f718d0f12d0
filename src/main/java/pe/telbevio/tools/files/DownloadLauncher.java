/*
 * Starts file downloads in DownloadService from an activity and shows how they end. Each public
 * download method packs a URL, a type tag and optional names into an intent, attaches a new
 * ProgressReceiver, shows the shared blocking progress dialog and starts the service. The service
 * reports back through the receiver with progress codes: -1 marks a missing file, 99 closes the
 * dialog, and 100 closes it and shows the returned message in a snackbar. The extra keys and type
 * strings must match what DownloadService.onHandleIntent reads.
 */
package pe.telbevio.tools.files;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;
import com.google.android.material.snackbar.Snackbar;
import snackbar.SnackbarBuilder;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class DownloadLauncher {

    private Activity context;
    private ProgressDialog progressDialog;

    /**
     * Shared by all launchers and reset to false each time a launcher is built.
     */
    public static boolean stopService;


    public DownloadLauncher(Activity context) {

        // dialog theme taken from a theme attribute
        int theme = AppHelper.resolveAttribute(context, pe.telbevio.R.attr.custom_dialog);
        // The dialog cannot be cancelled, so it stays up until the service sends progress 99 or
        // 100.
        progressDialog = new ProgressDialog(context,
                theme);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Por favor espere...");
        stopService = false;

        this.context = context;

    }


    /**
     * For webmail files the service builds the real URL from filename and agr, so url is passed
     * along but not used to fetch this type.
     */
    public void downloadFileWebMail(final String agr, String filename, final String url, View view) {

        final Intent intent = new Intent(context, DownloadService.class);

        // new Handler() binds to the calling thread's looper, so these methods must run on a
        // thread that has one, and results are delivered there.
        intent.putExtra("receiver", new ProgressReceiver(new Handler(), view));
        intent.putExtra("dir", url);
        intent.putExtra("filename", filename);
        intent.putExtra("type", "webmail");
        intent.putExtra("agr", agr);

        progressDialog.show();
        context.startService(intent);
    }

    /**
     * For publication files the service composes a query URL from idGesAca, typeGesAca and
     * filename, so the given url is not used to fetch them.
     */
    public void downloadFilePublication(String idGesAca,String typeGesAca, String filename, final String url, View view) {

        final Intent intent = new Intent(context, DownloadService.class);

        intent.putExtra("receiver", new ProgressReceiver(new Handler(), view));
        intent.putExtra("filename", filename);
        intent.putExtra("idGesAca", idGesAca);
        intent.putExtra("typeGesAca", typeGesAca);
        intent.putExtra("dir", url);
        intent.putExtra("type", "publication");

        progressDialog.show();
        context.startService(intent);
    }

    /**
     * The service uses the url as the full file URL and takes the saved name from the server's
     * Content-Disposition header.
     */
    public void downloadJustify(final String url, View view) {

        final Intent intent = new Intent(context, DownloadService.class);

        intent.putExtra("receiver", new ProgressReceiver(new Handler(), view));
        intent.putExtra("dir", url);
        intent.putExtra("type", "justify");

        progressDialog.show();
        context.startService(intent);
    }

    /**
     * This is the only type that skips the service's HEAD check. The service reports success at
     * once and enqueues url under filename.
     */
    public void downloadFileUrlDirect(final String url,String filename, View view) {

        final Intent intent = new Intent(context, DownloadService.class);

        intent.putExtra("receiver", new ProgressReceiver(new Handler(), view));
        intent.putExtra("dir", url);
        intent.putExtra("filename", filename);
        intent.putExtra("type", "direct");

        progressDialog.show();
        context.startService(intent);
    }

    public void downloadFileUrl(final String url,View view){

        final Intent intent = new Intent(context, DownloadService.class);

        intent.putExtra("receiver", new ProgressReceiver(new Handler(), view));
        intent.putExtra("dir", url);
        intent.putExtra("type", "url");
        progressDialog.show();
        context.startService(intent);

    }

    public void downloadDebit(final String url, View view){

        final Intent intent = new Intent(context, DownloadService.class);

       intent.putExtra("receiver", new ProgressReceiver(new Handler(), view));
       intent.putExtra("dir", url);
       // The literal name is only a fallback. For the debit type the service uses the name from
       // the Content-Disposition header whenever the server sends one.
       intent.putExtra("filename", "filename");
       intent.putExtra("type", "debit");
        progressDialog.show();
        context.startService(intent);

    }

    public void downloadNotebook(final String url, View view, String filename){

        final Intent intent = new Intent(context, DownloadService.class);

        intent.putExtra("receiver", new ProgressReceiver(new Handler(), view));
        intent.putExtra("dir", url);
        intent.putExtra("filename", filename);
        // The service matches this tag case-sensitively, so the capital B is required.
        intent.putExtra("type" , "noteBook");
        progressDialog.show();
        context.startService(intent);

    }


    /**
     * Receives the service's results on the handler's thread and drives the dialog and snackbar of
     * the enclosing launcher.
     */
    public class ProgressReceiver extends ResultReceiver {

        private SnackbarBuilder snackbar;
        private boolean continueAnimation;

        public ProgressReceiver(Handler h, View r) {
            super(h);
            continueAnimation = true;
            // The snackbar is built once with empty text. Its message is filled in only when a
            // result of 100 carries one.
            snackbar = SnackbarBuilder.make(r, "", Snackbar.LENGTH_LONG);
            TextView textView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setLinksClickable(true);
            textView.setTextColor(getContext(DownloadLauncher.this).getResources().getColor(android.R.color.white));
            // Long messages are cut at the start, so their end stays visible.
            textView.setEllipsize(TextUtils.TruncateAt.START);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Any other result code is ignored.
            if (resultCode == DownloadService.UPDATE_PROGRESS ) {

                int progress = resultData.getInt("progress");
                String messagge = resultData.getString("message");
                String attachment = (resultData.getString("fileName") != null) ? resultData.getString("fileName") : "";

                // -1 comes only from DownloadService.sendUnavailable, which follows it with 100
                // and a message, and that closes the dialog.
                if (progress == -1) {
                    getProgressDialog(DownloadLauncher.this).setMessage("El archivo no existe");
                    getProgressDialog(DownloadLauncher.this).setIcon(android.R.drawable.stat_notify_error);
                    getProgressDialog(DownloadLauncher.this).setProgress(0);
                }else {
                    getProgressDialog(DownloadLauncher.this).setMessage("descargando " + progress + "%");
                    getProgressDialog(DownloadLauncher.this).setIcon(android.R.drawable.stat_sys_download_done);
                }


                // 99 means the download was accepted and only closes the dialog. 100 also shows
                // the message, for example "descargando..." on success or the unavailable notice
                // after -1.
                if (progress==99) {
                    getProgressDialog(DownloadLauncher.this).dismiss();
                } else if (progress == 100) {

                    getProgressDialog(DownloadLauncher.this).dismiss();

                    if (messagge != null) {
                        TextView mensaje = ((SnackbarContentLayout) snackbar.view.getChildAt(0))
                                .getMessageView();
                        mensaje.setText(messagge);
                        snackbar.show();
                    }
                }

            }

         }
    }


    /**
     * Static accessors that let the inner receiver reach the enclosing launcher's fields.
     */
    public static Activity getContext(DownloadLauncher launcher){
        return launcher.context;
    }

    public static ProgressDialog getProgressDialog(DownloadLauncher launcher){
        return launcher.progressDialog;
    }
}
