/*
 * Builds a multipart upload of one psychology record. getParams supplies the record's text fields
 * plus one name per attached file, and getByteData supplies the file contents. Both walk the same
 * files map with a counter starting at 0, so ObjListSubArc[i].File and ObjListSubArc[i].NomArc
 * refer to the same entry.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import pe.telbevio.tools.files.MultipartRequest;

public final class PsychologyUploadRequest extends MultipartRequest {

    public final String idPerLog;
    public final String token;
    public final String courseCycleId;
    public final String expertiseId;
    public final String category;
    public final String studentCourseId;
    public final String administratorId;
    public final String title;
    public final String description;
    public final String comments;
    public final String receipt;
    public final String otherData;
    public final String date;
    public final String visibleToFamily;
    public final String createdByUser;
    public final String createdByMachine;
    /**
     * Raw map from file name to contents. It is cast to Map<String, byte[]> when read, so keys
     * must be Strings and values byte arrays, or the loops throw ClassCastException.
     */
    public final HashMap files;

    public PsychologyUploadRequest(String URL,
                                   PsychologySaveCallback onSuccess, PsychologySaveCallback onError,
                                   String idPerLog, String token, String courseCycleId,
                                   String expertiseId, String category,
                                   String studentCourseId, String administratorId,
                                   String title, String description, String comments,
                                   String receipt, String otherData, String date,
                                   String visibleToFamily,
                                   String createdByUser, String createdByMachine,
                                   HashMap files
    ) {
        super(1, URL, onSuccess, onError);

        this.idPerLog = idPerLog;
        this.token = token;
        this.courseCycleId = courseCycleId;

        this.expertiseId = expertiseId;
        this.category = category;

        this.studentCourseId = studentCourseId;
        this.administratorId = administratorId;

        this.title = title;
        this.description = description;
        this.comments = comments;

        this.receipt = receipt;
        this.otherData = otherData;
        this.date = date;
        this.visibleToFamily = visibleToFamily;
        this.createdByUser = createdByUser;
        this.createdByMachine = createdByMachine;

        this.files = files;
    }

    @Override
    public final Map getByteData() {
        Map<String, MultipartRequest.FilePart> params = new HashMap<>();
        int i = 0;
        // HashMap order is not sorted but stays the same across both loops if the map is not
        // changed between the calls, and that is what keeps parts and names matched by index.
        for (Map.Entry<String, byte[]> entry : ((Map<String, byte[]>)files).entrySet()){
            String path = entry.getKey();
            Log.d("Download", path);
            byte[] fileB = entry.getValue();

            // A zero-length array adds no part but still uses up its index. For a (10 bytes), b (0
            // bytes) and c (5 bytes) in that order, parts [0] and [2] are sent while getParams
            // names [0], [1] and [2].
            if (fileB.length  > 0) {
                params.put("ObjListSubArc[" + i + "].File", new MultipartRequest.FilePart(path, fileB));
            }
            // Logged for every entry, including ones skipped above.
            Log.d("RegistrarArchivo", "ObjListSubArc[" + i + "].File");
            i++;
        }
        return params;
    }

    @Override
    public final Map getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("IdPerLog", idPerLog);
        params.put("TK", token);
        params.put("IdCicLec", courseCycleId);

        params.put("IdExpPsi", expertiseId);
        params.put("Cat", category);

        params.put("IdAluCicLec", studentCourseId);
        params.put("IdAdm", administratorId);

        params.put("Tit", title);
        params.put("Des", description);
        params.put("Com", comments);

        params.put("Rec", receipt);
        params.put("OtrDat", otherData);
        params.put("FecExp", date);
        params.put("VisFam", visibleToFamily);
        params.put("UsuCre", createdByUser);
        params.put("MaqCre", createdByMachine);

        int i = 0;
        // Every entry gets a name, including the empty ones that getByteData skips.
        for (Map.Entry<String, byte[]> entry : ((Map<String, byte[]>)files).entrySet()){
            String path = entry.getKey();
            params.put("ObjListSubArc[" + i + "].NomArc", path);
            i++;
        }
        // Keep the session token out of the log
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("TK");
        // Only the copy without TK is logged; params itself still carries TK into the request.
        Log.d("RegistrarArchivo", logged.toString());

        return params;
    }
}
