/*
 * Handles download requests on the IntentService worker thread. It works out the real file URL
 * from the intent's type tag, checks it with an HTTP HEAD request, reports the result to the
 * caller's ResultReceiver and hands the transfer to the system DownloadManager. Files are saved
 * under a fixed folder in the public Downloads directory. The first request registers a
 * DownloadCompleteReceiver, which opens each finished file, and that receiver is unregistered when
 * the service is destroyed.
 */
package pe.telbevio.tools.files;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.helper.AppHelper;
import app.util3.AppHelpers;
import urls.UrlBuilder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    /**
     * Every progress message is sent with this result code, and DownloadLauncher.ProgressReceiver
     * reacts only to this value.
     */
    public static final int UPDATE_PROGRESS = 8344;
    private DownloadCompleteReceiver complete;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Enqueues url for namefile and returns without waiting, and completion arrives later as a
     * broadcast to the registered receiver. A null url, or a name that resolves outside the
     * folder, is dropped with only a log line.
     */
    private void downloadURL(String url, String namefile) {
        Log.d("url", (url == null)?"Url no valido":url);
        if(url == null) return;

        String rute = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
             + File.separator + "PeruSchool" + File.separator;
        String filePath = UrlBuilder.joinPath(rute, namefile);
        File myFile = new File(filePath);
        // Rejects names such as "../x.pdf" whose canonical path leaves the download folder.
        if (!isInsideFolder(new File(rute), myFile)) {
            Log.d("url", "Nombre de archivo no valido");
            return;
        }
        Uri uri = Uri.parse("file://" + filePath);

        if (myFile.exists()) {
            myFile.delete();
        }

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url.trim()));

        // DownloadCompleteReceiver reads the title and description back: the title's extension
        // sets the MIME type, and the description is the path it opens.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setTitle(namefile)
                .setDestinationUri(uri)
                .setDescription(filePath)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .allowScanningByMediaScanner();

        manager.enqueue(request);
    }

    /**
     * Compares canonical paths, so ".." is resolved first. The separator added to the base stops a
     * sibling such as "Downloads/folder2" from matching "Downloads/folder", and the folder itself
     * does not count as inside it.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /** Tells the receiver that the file can't be had: -1 (it does not exist), then 100 with the message. */
    private static void sendUnavailable(ResultReceiver receiver, Bundle bundle) {
        bundle.putInt("progress",-1);
        receiver.send(UPDATE_PROGRESS, bundle);

        bundle.putInt("progress",100);
        bundle.putString("message", "El archivo no se encuentra disponible en estos momentos.");
        receiver.send(UPDATE_PROGRESS, bundle);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(complete);
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String filename = intent.getStringExtra("filename");
        String url = intent.getStringExtra("dir");
        String urlSchool = AppHelpers.getUrlSchool2(getApplicationContext());
        String type = "";

        if(intent.getStringExtra("type") != null)
            type = intent.getStringExtra("type");

        String idGesAca = intent.getStringExtra("idGesAca");
        String typeGesAca = intent.getStringExtra("typeGesAca");
        String agr = intent.getStringExtra("agr");

        // Registered once per service instance, and later intents handled by the same instance
        // reuse it.
        if (complete == null) {
            complete = new DownloadCompleteReceiver();

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                registerReceiver(complete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            else
                ContextCompat.registerReceiver(this, complete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // This is the default URL, replaced below for webmail, publication and the path types. The
        // direct type ignores dir and uses url.
        String dir = UrlBuilder.buildUrl(urlSchool, url, filename);

        // For these types the intent's dir is already the full file URL, and the file name comes
        // from the server response.
        boolean isPathFile = type.equals("noteBook") ||
                                type.equals("debit") ||
                                type.equals("justify") ||
                                type.equalsIgnoreCase("url");

        if(type.equals("webmail")){
            dir = AppHelper.buildFileUrl(getApplicationContext(), filename, agr);
        }else if (type.equals("publication")){
            Context context = getApplicationContext();
            // Combines the intent's ids and filename with the stored school URL and school year,
            // each inserted as given.
            dir = String.format(
                    "%s/Archivos.ashx?GA=%s&CL=%s&T=I&TG=%s&NA=%s",
                    AppHelpers.getUrlSchool2(context),
                    idGesAca,
                    AppHelpers.getIdSchoolYear(context),
                    typeGesAca,
                    filename
            );
        }else if(isPathFile)
            dir = url;

        Log.d("url",(dir==null)?"Url no valido":dir);

        Bundle bundle = new Bundle();

        // Matched case-insensitively. Direct downloads skip the existence check and report success
        // before enqueuing.
        if(type.equalsIgnoreCase("direct")){
            bundle.putInt("progress",99);
            receiver.send(UPDATE_PROGRESS,bundle);

            bundle.putInt("progress",100);
            bundle.putString("message", "descargando...");
            receiver.send(UPDATE_PROGRESS,bundle);

            downloadURL(url, filename);

        }else{

            try {
                URL urlDir = new URL(dir);
                HttpURLConnection huc = (HttpURLConnection) urlDir.openConnection();
                // HEAD returns only the status and headers, so the file's existence is checked
                // without transferring it.
                huc.setRequestMethod("HEAD");
                huc.connect();

                if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //debito, justificacion, cuaderno virtual
                    if(isPathFile){

                        String contentDisposition = huc.getHeaderField("Content-Disposition");
                        String nameFile = "";
                        if (contentDisposition != null) {
                            // For example, 'attachment; filename="notas.pdf"' splits on ';', and
                            // the part holding filename= gives notas.pdf. getName also drops any
                            // directory part, so "a/notas.pdf" gives notas.pdf.
                            String[] fileInfo = contentDisposition.split(";");
                            for(String data : fileInfo){
                                if(data.contains("filename=")){
                                    nameFile = new File(data.replace("filename=","").trim().replace("\"","")).getName();
                                }
                            }
                        }
                        // Without a name from the header, the caller's filename is kept.
                        if(!nameFile.isEmpty()) filename = nameFile;
                    }

                    bundle.putInt("progress",99);
                    receiver.send(UPDATE_PROGRESS, bundle);

                    bundle.putInt("progress",100);
                    bundle.putString("message", "descargando...");
                    receiver.send(UPDATE_PROGRESS, bundle);

                    // Downloads dir, the URL that was just checked, not the intent's original url.
                    downloadURL(dir, filename);
                }else{
                    sendUnavailable(receiver, bundle);
                }

            }catch (Exception e){
                e.printStackTrace();
                // Any failure, such as a malformed or null URL or a network error, is reported the
                // same way as a status other than 200.
                sendUnavailable(receiver, bundle);
            }
        }
    }
}
