package app.network.callbacks;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import pe.telbevio.tools.files.MultipartRequest;

/**
 * Uploads the files of a task (a task, its answer or its grading) to RegistrarArchivoTask as
 * multipart data: each file a part named "File", with the task's references as text fields. The
 * answer (its Exito/Mensaje JSON) goes to the FilesCallback given for both listeners.
 */
public final class UploadTask extends MultipartRequest {
    public final int idRes;
    public final String idCicCiv;
    public final String idUpl;
    public final String filename;
    public final String base;
    public final String tk;
    public final Boolean idGesAca;
    public final String idPerLog;
    /** File name to file bytes. */
    public final HashMap files;

    public UploadTask(String url, FilesCallback success, FilesCallback fail, int idRes, String idCicCiv,
                      String idUpl, String filename, String base, String tk, Boolean idGesAca,
                      String idPerLog, HashMap files) {
        // 1 is Volley's POST
        super(1, url, success, fail);
        this.idRes = idRes;
        this.idCicCiv = idCicCiv;
        this.idUpl = idUpl;
        this.filename = filename;
        this.base = base;
        this.tk = tk;
        this.idGesAca = idGesAca;
        this.idPerLog = idPerLog;
        this.files = files;
    }

    @Override
    protected Map<String, FilePart> getByteData() {
        Map<String, FilePart> parts = new HashMap<>();
        int i = 0;
        for (Object entry : files.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            parts.put("File[" + i + "]", new FilePart((String) pair.getKey(), (byte[]) pair.getValue()));
            i++;
        }
        return parts;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("IdRes", String.valueOf(idRes));
        params.put("IdGesAca", idCicCiv);
        params.put("IdCicLec", idUpl);
        params.put("Pub", String.valueOf(idGesAca));
        params.put("IdTabRef", idPerLog);
        params.put("Tip", filename);
        params.put("IdPerLog", base);
        params.put("TK", tk);
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("TK");
        Log.d("RegistrarArchivo", logged.toString());
        return params;
    }
}
