/*
 * Finds which image extension a base URL is served with by sending HEAD requests for .jpg, .png
 * and .jpeg in that order. The result goes to the caller's ResultReceiver with code RC_IMG under
 * the key "exist". It holds the first URL that answers 200, or an empty string when a request
 * throws.
 */
package pe.telbevio.tools.files;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileExistsService extends IntentService {
    public static final int RC_IMG = 120;

    public FileExistsService() {
        super("ExistFile");
    }


    @Override
    public void onHandleIntent(Intent intent) {
        String urlfile = intent.getStringExtra("url");
        ResultReceiver bm = intent.getParcelableExtra("receiver");
        String existUrl ="";
        Bundle bundle = new Bundle();
        String[] extensions = {".jpg",".png",".jpeg"};

        try {

            // The search stops at the first 200, and any other status moves on to the next
            // extension.
            for(int i = 0; i < 3 ; i++){
                existUrl = urlfile+extensions[i];
                URL url = new URL(existUrl);
                HttpURLConnection huc =  (HttpURLConnection)  url.openConnection();
                int code;
                try {
                    huc.setRequestMethod("HEAD");
                    huc.connect();
                    code = huc.getResponseCode();
                } finally {
                    // Disconnects even when connect or reading the status throws, before the outer
                    // catch replies.
                    huc.disconnect();
                }
                if(code == HttpURLConnection.HTTP_OK) {
                    bundle.putString("exist", existUrl);
                    bm.send(RC_IMG, bundle);
                    return;
                }
            }

            // no extension answered OK: the last tried url is sent
            bundle.putString("exist", existUrl);
            bm.send(RC_IMG, bundle);

        } catch(FileNotFoundException es){

            Log.w("FILEEXIST","No existe el archivo "+ urlfile);
            bundle.putString("exist","");
            bm.send(RC_IMG, bundle);

        }catch (Exception e) {

            // Any thrown error ends the search without trying the remaining extensions and replies
            // with an empty string.
            bundle.putString("exist","");
            bm.send(RC_IMG, bundle);
            Log.e("FILEEXIST", e.toString());
        }

    }
}
