/*
 * Builds a multipart upload for message attachments from a map of file name to bytes, with Agr and
 * the session identifiers as text fields. getByteData adds one File part per entry and getParams
 * adds one NomArc field per entry. Both number the entries from zero in the map's iteration order,
 * so matching indices pair a file with its name while the map stays unchanged. IdCor is always
 * sent empty and GenAgp is always sent as true.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import pe.telbevio.tools.files.MultipartRequest;

/**
 * Uploads message attachments as multipart data under indexed keys
 * (ObjListCorSubArc[i].File); file names and session data are sent
 * as separate parameters.
 */
public final class MessageAttachmentUpload extends MultipartRequest {
    /**
     * Keys must be String file names and values byte[] contents, or a ClassCastException is thrown
     * while the request is built.
     */
    public final HashMap files;
    public final String agr;
    public final String idPerLog;
    public final String token;

    public MessageAttachmentUpload(String url, FileResultCallback success, FileResultCallback fail, String agr, String idPerLog, String token, HashMap files) {
        // first argument is the request method code
        super(1, url, success, fail);
        this.agr = agr;
        this.idPerLog = idPerLog;
        this.token = token;
        this.files = files;
    }

    @Override
    public final Map<String, FilePart> getByteData() {
        Map<String, FilePart> params = new HashMap<>();

        int i = 0;

        for (Object obj : files.entrySet()) {
            Map.Entry pair = (Map.Entry)obj;

            String name = (String) pair.getKey();
            byte[] value = (byte[]) pair.getValue();

            params.put("ObjListCorSubArc[" + i + "].File", new MultipartRequest.FilePart(name, value));

            Log.d("params", "ObjListCorSubArc[" + i + "].File");


            i++;
        }

        return params;
    }

    @Override
    public final Map <String, String> getParams() {
        Map<String, String> params = new HashMap <>();

        params.put("IdCor", "");
        params.put("Agr", agr);
        params.put("GenAgp", "true");
        params.put("IdPerLog", idPerLog);
        params.put("TK", token);

        int i = 0;

        for(Object obj : files.entrySet())  {
            Map.Entry pair = (Map.Entry)obj;

            String name = (String) pair.getKey();

            params.put("ObjListCorSubArc[" + i + "].NomArc", name);

            i++;
        }

        // the token is left out of the log
        Map<String, String> logged = new HashMap<>(params);
        // The removal works on the copy, so TK stays in the map that is actually sent.
        logged.remove("TK");
        Log.d("params", logged.toString());

        return params;
    }
}
