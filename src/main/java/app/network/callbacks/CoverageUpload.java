/*
 * Builds a multipart upload from one map of file name to byte content plus three session values.
 * getByteData and getParams each walk the same map from index zero in its iteration order. The
 * File part and the NomArc field with the same index therefore name the same entry only while the
 * map is left unchanged between the two calls. Only the identifier and code are logged, not the
 * token.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import pe.telbevio.tools.files.MultipartRequest;

/**
 * Uploads the given files as multipart data.
 * Adds each file under indexed keys (ObjListPruCovSubArc[i].File)
 */
public final class CoverageUpload extends MultipartRequest {

    /**
     * Keys must be String file names and values byte[] contents; any other type throws
     * ClassCastException while the request is built.
     */
    public final HashMap files;

    public final String idPerLog;

    public final String token;

    public final String code;

    public CoverageUpload(String url, SaveBooleanCallback success, SaveBooleanCallback fail, String idPerLog, String token, String code, HashMap files) {
        // first argument is the request method code
        super(1, url, success, fail);
        this.idPerLog = idPerLog;
        this.token = token;
        this.code = code;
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

            // For example, the third entry visited becomes ObjListPruCovSubArc[2].File, and one
            // increment per entry leaves no gaps in the indices.
            String param = "ObjListPruCovSubArc[" + i + "].File";

            i++;

            params.put(param, new FilePart(name, value));
        }

        return params;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("IdPerLog", idPerLog);
        params.put("TK", token);
        params.put("Cod", code);

        Log.d("IdPerLog", idPerLog);
        Log.d("Cod", code);

        int i = 0;

        for (Object obj : files.entrySet()) {
            Map.Entry pair = (Map.Entry)obj;

            String name = (String) pair.getKey();

            String param = "ObjListPruCovSubArc[" + i + "].NomArc";

            i++;

            params.put(param, name);

            Log.d("PARAMS", name);
        }

        return params;
    }
}
