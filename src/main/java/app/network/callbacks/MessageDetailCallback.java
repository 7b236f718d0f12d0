/*
 * Parses a message-detail JSON response into one Message for a MessageDetailListener. When Exito
 * is true, five lists are each read in their own try block: recipients, copy recipients, files,
 * cloud files and assigned entries. A missing or malformed array therefore leaves only that list
 * empty or partly filled and never stops the rest. The scalar fields are then read with strict
 * getters, and any missing one aborts the Message and reports onError. HTTP 401 errors go to
 * onUnauthorized, and all others go to onError.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.inbox.MessageDetailListener;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.FileCloudMessage;
import pe.telbevio.tools.constructors.Message;
import pe.telbevio.tools.constructors.People.People;
import pe.telbevio.tools.constructors.managementAcademic.AssignedMA;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class MessageDetailCallback implements SuccessListener, ErrorListener {
    public final MessageDetailListener callback;

    public MessageDetailCallback(MessageDetailListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        MessageDetailListener callback = this.callback;

        JSONObject root = (JSONObject) response;

        try {
            // A missing Exito, or one that cannot be read as a boolean, throws JSONException,
            // which the outer catch reports through onError.
            boolean success = root.getBoolean("Exito");

            if(success) {
                JSONObject result = root.getJSONObject("Resultado");

                ArrayList<People> destinationList = new ArrayList<>();

                // Any exception here is swallowed. For example, if the second entry lacks CodUsu,
                // the first recipient stays in the list and the rest are dropped.
                try {
                    JSONArray destinationArray = result.getJSONArray("ObjListCorPar");

                    for (int i = 0; i < destinationArray.length(); i++) {
                        JSONObject obj = destinationArray.getJSONObject(i);

                        // Only the user code, first name and last name are filled; every other
                        // People field is an empty string.
                        People people = new People("", obj.getString("CodUsu"), obj.getString("NomUsu"), obj.getString("ApeUsu"), "", "", "", "", "");

                        destinationList.add(people);
                    }
                } catch (Exception e) {
                    ;
                }

                ArrayList<People> destinationCopyList = new ArrayList<>();

                try {
                    // The copy recipients follow the same rules as the recipients: this list is
                    // built from ObjListCorParCC, and a failure keeps the entries read so far.
                    JSONArray destinationCopyArray = result.getJSONArray("ObjListCorParCC");

                    for (int i = 0; i < destinationCopyArray.length(); i++) {
                        JSONObject obj = destinationCopyArray.getJSONObject(i);

                        People people = new People("", obj.getString("CodUsu"), obj.getString("NomUsu"), obj.getString("ApeUsu"), "", "", "", "", "");

                        destinationCopyList.add(people);
                    }
                } catch (Exception e) {
                    ;
                }

                ArrayList<File> fileList = new ArrayList<>();

                try {
                    JSONArray filesArray = result.getJSONArray("ObjListCorArc");

                    for (int i = 0; i < filesArray.length(); i++) {
                        JSONObject obj = filesArray.getJSONObject(i);

                        // RutArc, NomArc and TamArc are all required per entry, with TamArc read
                        // as a long.
                        String fileRoute = obj.getString("RutArc");
                        String fileName = obj.getString("NomArc");
                        long fileSize = obj.getLong("TamArc");
                        // Every file takes the message-level Agr rather than a per-file value. If
                        // Agr is missing, the first entry throws and the file list stays empty.
                        String identifier = result.getString("Agr");

                        File newFile = new File(fileRoute, fileName, fileSize, identifier);

                        fileList.add(newFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ArrayList<FileCloudMessage> fileCloudMessages = new ArrayList<>();

                try {
                    // The cloud-file entries need stNombreArchivo, stUrl and stProveedor; a
                    // failure is printed and the entries read so far are kept.
                    JSONArray filesCloudMessageArray = result.getJSONArray("ObjListArcCloud");

                    for (int i = 0; i < filesCloudMessageArray.length(); i++) {
                        JSONObject obj = filesCloudMessageArray.getJSONObject(i);
                        String name = obj.getString("stNombreArchivo");
                        String url = obj.getString("stUrl");
                        String provider = obj.getString("stProveedor");
                        FileCloudMessage newArchive = new FileCloudMessage(name, url, provider);

                        fileCloudMessages.add(newArchive);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ArrayList<AssignedMA> assignedMAList = new ArrayList<>();
                
                try {
                    // This reads ObjListCorPar again, the same array used for destinationList, but
                    // keeps only CodUsu and NomUsu for each assigned entry.
                    JSONArray assignedArray = result.getJSONArray("ObjListCorPar");

                    for (int i = 0; i < assignedArray.length(); i++) {
                        JSONObject obj = assignedArray.getJSONObject(i);

                        AssignedMA assignedMA = new AssignedMA("", "", "", "", "", obj.getString("CodUsu"), obj.getString("NomUsu"), "", "", "", false );

                        assignedMAList.add(assignedMA);
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Only TieAdjClo is read through ApiRequests.optBoolean; every other field
                    // uses a strict getter, so any absent key ends here in onError. The date slot
                    // is passed as an empty string, while Adj fills the attachment text.
                    Message message = new Message(
                            result.getString("IdCor"),
                            result.getString("CorDe"),
                            "",
                            "",
                            result.getString("CorPara"),
                            result.getString("CorParaCC"),
                            result.getString("DetDe"),
                            result.getString("DetPara"),
                            result.getString("Asu"),
                            result.getString("Men"),
                            "",
                            result.getString("Adj"),
                            result.getBoolean("TieAdj"),
                            ApiRequests.optBoolean(result, "TieAdjClo"),
                            result.getBoolean("NoLei"),
                            result.getBoolean("Res"),
                            result.getString("Agr"),
                            result.getInt("Des"),
                            result.getString("Fol"),
                            result.getString("UrlFotDe"),
                            result.getString("UrlFotPara"),
                            destinationList,
                            destinationCopyList,
                            fileList,
                            fileCloudMessages,
                            assignedMAList,
                            false
                    );

                    callback.onResult(message);
                } catch (JSONException e) {
                    callback.onError(e.toString());
                    e.printStackTrace();
                }
            }
            else {
                callback.onError(root.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(RequestError error) {
        MessageDetailListener callback = this.callback;

        try {
            // When the error carries no response, the NullPointerException is caught, and onError
            // still runs with the error text.
            if(error.response.statusCode == 401) {
                callback.onUnauthorized();
            }
            else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
