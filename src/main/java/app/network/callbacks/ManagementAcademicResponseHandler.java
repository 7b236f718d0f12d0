/*
 * Converts a Volley JSON reply into PublicationManagementAcademic objects, one per element of
 * Resultado, and hands the whole list to onPublicationsLoaded. Each element contributes its own
 * attached files, links and assignments, read from three nested arrays that are parsed tolerantly.
 * The publication's own fields are read strictly. A false Exito, or a JSONException from a strict
 * field, ends in onError and no list is delivered. Network failures map 401 to onUnauthorized.
 */
package app.network.callbacks;

import java.util.ArrayList;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.academic.ManagementAcademicCallback;
import pe.telbevio.tools.constructors.managementAcademic.AssignedMA;
import pe.telbevio.tools.constructors.managementAcademic.File;
import pe.telbevio.tools.constructors.managementAcademic.Link;
import pe.telbevio.tools.constructors.managementAcademic.PublicationManagementAcademic;

/**
 * Parses the academic management publications list response into
 * [PublicationManagementAcademic] items together with their files, links and
 * assignments.
 */
public final class ManagementAcademicResponseHandler
    implements Response.Listener, Response.ErrorListener {

    private final ManagementAcademicCallback callback;

    public ManagementAcademicResponseHandler(ManagementAcademicCallback callback) {
        this.callback = callback;
    }

    /**
     * The raw Listener type delivers the reply as Object, so it is cast here. Anything other than
     * a JSONObject throws ClassCastException, which the JSONException handler below does not
     * catch.
     */
    @Override public void onResponse(Object responseObj) {
        JSONObject response = (JSONObject) responseObj;
        try {
            if (!response.getString("Exito").equals("true")) {
                callback.onError(response.getString("Mensaje"));
                return;
            }

            JSONArray result = response.getJSONArray("Resultado");
            ArrayList<PublicationManagementAcademic> lista = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                JSONObject jo_pub = result.getJSONObject(i);

                ArrayList<File> files = new ArrayList<>();
                ArrayList<Link> links = new ArrayList<>();
                ArrayList<AssignedMA> assigned = new ArrayList<>();

                // 3 sub-arrays; each may be absent/invalid, so each is guarded
                // independently.
                try {
                    // Each try wraps its whole loop, so a failure part-way keeps the items already
                    // added. For example, with three file entries where the second lacks Obs,
                    // files holds only the first entry, and links and assigned are still parsed as
                    // usual.
                    JSONArray jsonAttachedFiles = jo_pub.getJSONArray("ObjListGesAcaArc");
                    for (int j = 0; j < jsonAttachedFiles.length(); j++) {
                        JSONObject file = jsonAttachedFiles.getJSONObject(j);
                        // TamArc is read with getLong. A value that cannot be coerced to a number
                        // throws and cuts the file list short at that entry.
                        File attachedFile = new File(file.getString("IdGesAca"),
                                file.getString("Car"),
                                file.getString("NomArc"),
                                file.getString("Obs"),
                                file.getLong("TamArc"));
                        files.add(attachedFile);
                    }
                } catch (Exception ignored) { }

                try {
                    JSONArray jsonAttachedLinks = jo_pub.getJSONArray("ObjListGesAcaLink");
                    for (int j = 0; j < jsonAttachedLinks.length(); j++) {
                        JSONObject link = jsonAttachedLinks.getJSONObject(j);
                        Link attachedLink = new Link(link.getString("IdGesAca"),
                                link.getString("Link"),
                                link.getString("Obs"));
                        links.add(attachedLink);
                    }
                } catch (Exception ignored) { }

                try {
                    JSONArray jsonAssigned = jo_pub.getJSONArray("ObjListGesAcaAsi");
                    for (int j = 0; j < jsonAssigned.length(); j++) {
                        JSONObject assign = jsonAssigned.getJSONObject(j);
                        // Lei is read strictly with getBoolean, unlike the optBoolean reads on the
                        // publication itself.
                        AssignedMA asignado = new AssignedMA(assign.getString("IdGesAca"),
                                assign.getString("IdGesAcaAsi"),
                                assign.getString("IdPer"),
                                assign.getString("IdGra"),
                                assign.getString("IdSec"),
                                assign.getString("Cod"),
                                assign.getString("Des"),
                                assign.getString("Gra"),
                                assign.getString("Sec"),
                                assign.getString("FecLei"),
                                assign.getBoolean("Lei"));
                        assigned.add(asignado);
                    }
                } catch (Exception ignored) { }

                // Only IdGesAca, Tit, Gra, FecIni, FecFin, FecPub, Cur, CanAlu and the three flags
                // come from jo_pub; every other position is filled with an empty string, false or
                // 0. If any of the getString or getInt keys is missing, JSONException is thrown,
                // and that abandons the whole list rather than just this entry.
                PublicationManagementAcademic publication = new PublicationManagementAcademic(
                    jo_pub.getString("IdGesAca"), "", "", "", "", "", "", "", "", "",
                    jo_pub.getString("Tit"), "", "", "", "", "",
                    jo_pub.getString("Gra"), "", jo_pub.getString("FecIni"),
                    jo_pub.getString("FecFin"), jo_pub.getString("FecPub"), "",
                    jo_pub.getString("Cur"), "",
                    JsonFieldReader.optBoolean(jo_pub, "CalTar"),
                    false, false, 0, "", "", false, "", false, "",
                    files, links, assigned,
                    jo_pub.getInt("CanAlu"),
                    JsonFieldReader.optBoolean(jo_pub, "TarRes"),
                    JsonFieldReader.optBoolean(jo_pub, "TarCal"));
                lista.add(publication);
            }
            // Called even when Resultado is empty, in which case the list is empty.
            callback.onPublicationsLoaded(lista);
        } catch (JSONException e) {
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override public void onErrorResponse(VolleyError error){
        try{
            // A null networkResponse throws here, and the catch reports it through onError.
            if(error.networkResponse.statusCode == 401){
                callback.onUnauthorized();
            }
            else{
                callback.onError(error.toString());
            }
        }
        catch (Exception ex){
            callback.onError(error.toString());
        }
    }
}
