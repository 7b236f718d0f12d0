package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.core3.UserPreferences;
import pe.telbevio.tools.constructors.medicine.SrSwDjFile;
import pe.telbevio.tools.files.MultipartRequest;

/**
 * Uploads a list of {@link SrSwDjFile} attachments as multipart data.
 * Only files with non-empty payload are added as file parts; all file
 * metadata (codes, file names, flags) is sent as indexed parameters
 * (ObjListDecJurArc[i]...), together with the session data.
 */
public final class DeclarationUpload extends MultipartRequest {

    /**
     * Each element must be an SrSwDjFile, otherwise the casts below throw ClassCastException.
     */
    public final UserPreferences session;
    public final ArrayList files;

    public DeclarationUpload(String url, SavePsychologyCallback success, SavePsychologyCallback fail, UserPreferences session, ArrayList files) {
        // first argument is the request method code
        super(1, url, success, fail);
        this.session = session;
        this.files = files;
    }

    @Override
    public final Map<String, FilePart> getByteData() {
        Map<String, FilePart> params = new HashMap<>();

        int i = 0;

        // Attachments are indexed by their list position, and metadata for every one is sent from
        // getParams.
        for (Object item : files) {
            SrSwDjFile attachment = (SrSwDjFile) item;

            // Empty payloads get no file part, but their metadata is still sent. For example, with
            // [a (0 bytes), b (3 bytes)] the request carries only ObjListDecJurArc[1].File, yet
            // both [0] and [1] have Cod, NomArc, etc.
            if (attachment.getFileData().length > 0) {
                String param = "ObjListDecJurArc[" + i + "].File";
                params.put(param, new MultipartRequest.FilePart(attachment.getNomArc(), attachment.getFileData()));
                Log.d("RegistrarArchivo", param);
            }

            // This increments outside the if, so a skipped attachment still uses up its index and
            // the file parts stay aligned with the metadata indexes.
            i++;
        }

        return params;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("IdPerLog", session.getPeopleId());
        params.put("TK", session.getToken());
        params.put("UsuCre", session.getUser());

        int i = 0;

        for (Object item : files) {
            SrSwDjFile attachment = (SrSwDjFile) item;

            params.put("ObjListDecJurArc[" + i + "].Cod", attachment.getCod());
            params.put("ObjListDecJurArc[" + i + "].IdCicLec", attachment.getIdCicLec());
            params.put("ObjListDecJurArc[" + i + "].IdAluCicLec", attachment.getIdAluCicLec());
            params.put("ObjListDecJurArc[" + i + "].IdFor", attachment.getIdFor());
            params.put("ObjListDecJurArc[" + i + "].IdForPre", attachment.getIdForPre());
            params.put("ObjListDecJurArc[" + i + "].NomArc", attachment.getNomArc());
            // The flag is sent as the literal text "true" or "false".
            params.put("ObjListDecJurArc[" + i + "].Eli", attachment.isEli() ? "true" : "false");

            i++;
        }

        // the token is left out of the log
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("TK");
        Log.d("RegistrarArchivo", logged.toString());

        return params;
    }
}
