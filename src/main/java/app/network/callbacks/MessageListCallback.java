/*
 * Parses a message-list JSON response into Message objects for a MessageListListener's
 * onListLoaded. Each message field is read through the ApiRequests opt helpers, so only a missing
 * Exito or Resultado, or a non-object element, fails the whole list. The file, cloud-file and
 * assigned lists are always empty, and the cloud-attachment flag is always false. HTTP 401 errors
 * go to onUnauthorized.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.inbox.MessageListListener;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.FileCloudMessage;
import pe.telbevio.tools.constructors.Message;
import pe.telbevio.tools.constructors.People.People;
import pe.telbevio.tools.constructors.managementAcademic.AssignedMA;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class MessageListCallback implements SuccessListener, ErrorListener {
    public final MessageListListener callback;

    public MessageListCallback(MessageListListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        MessageListListener callback = this.callback;
        JSONObject root = (JSONObject) response;

        try {
            // Exito and Resultado are read strictly, so a response without them is reported
            // through onError and no list is delivered.
            boolean success = root.getBoolean("Exito");

            if (success) {
                JSONArray resultArray = root.getJSONArray("Resultado");
                ArrayList<Message> messages = new ArrayList<Message>();

                for (int i = 0; i < resultArray.length(); i++) {
                    // If an element is not a JSON object, a JSONException ends the loop. Messages
                    // parsed before it are discarded and onError runs instead of onListLoaded.
                    JSONObject obj = resultArray.getJSONObject(i);

                    ArrayList<People> destinationList = new ArrayList<People>();

                    // Any exception while reading recipients is swallowed, and the entries added
                    // before it stay in the list.
                    try {
                        JSONArray destinationArray = ApiRequests.optArray(obj, "ObjListCorPar");

                        for (int j = 0; j < destinationArray.length(); j++) {
                            JSONObject objDes = destinationArray.getJSONObject(j);

                            People people = new People("", ApiRequests.optString(objDes, "CodUsu"), ApiRequests.optString(objDes, "NomUsu"), ApiRequests.optString(objDes, "ApeUsu"), "", "", "", "", "");

                            destinationList.add(people);
                        }
                    } catch (Exception e) {
                        ;
                    }

                    ArrayList<People> destinationCopyList = new ArrayList<People>();

                    try {
                        // The copy recipients are read from ObjListCorParCC under the same
                        // swallow-and-keep rules.
                        JSONArray destinationCopyArray = ApiRequests.optArray(obj, "ObjListCorParCC");

                        for (int j = 0; j < destinationCopyArray.length(); j++) {
                            JSONObject objCopyDes = destinationCopyArray.getJSONObject(j);

                            People people = new People("", ApiRequests.optString(objCopyDes, "CodUsu"), ApiRequests.optString(objCopyDes, "NomUsu"), ApiRequests.optString(objCopyDes, "ApeUsu"), "", "", "", "", "");

                            destinationCopyList.add(people);
                        }
                    } catch (Exception e) {
                        ;
                    }

                    // These three lists are passed empty to every message in the list.
                    ArrayList<File> fileList = new ArrayList<File>();
                    ArrayList<FileCloudMessage> fileCloudMessages = new ArrayList<FileCloudMessage>();
                    ArrayList<AssignedMA> assignedMAList = new ArrayList<>();

                    // FecEnv fills the date slot, and the attachment text is left empty. TieAdjClo
                    // is not read, and false is passed in its place.
                    Message item = new Message(
                            ApiRequests.optString(obj, "IdCor"),
                            ApiRequests.optString(obj, "CorDe"),
                            "",
                            "",
                            ApiRequests.optString(obj, "CorPara"),
                            ApiRequests.optString(obj, "CorParaCC"),
                            ApiRequests.optString(obj, "DetDe"),
                            ApiRequests.optString(obj, "DetPara"),
                            ApiRequests.optString(obj, "Asu"),
                            ApiRequests.optString(obj, "Men"),
                            ApiRequests.optString(obj, "FecEnv"),
                            "",
                            ApiRequests.optBoolean(obj, "TieAdj"),
                            false,
                            ApiRequests.optBoolean(obj, "NoLei"),
                            ApiRequests.optBoolean(obj, "Res"),
                            ApiRequests.optString(obj, "Agr"),
                            ApiRequests.optInt(obj, "Des"),
                            ApiRequests.optString(obj, "Fol"),
                            ApiRequests.optString(obj, "UrlFotDe"),
                            ApiRequests.optString(obj, "UrlFotPara"),
                            destinationList,
                            destinationCopyList,
                            fileList,
                            fileCloudMessages,
                            assignedMAList,
                            false
                    );

                    messages.add(item);
                }

                // onListLoaded runs only after every element has been parsed, and it receives an
                // empty list when Resultado is an empty array.
                callback.onListLoaded(messages);
            }
            else {
                callback.onError(root.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        MessageListListener callback = this.callback;

        try {
            // A missing response throws NullPointerException here; the catch routes it to onError.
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
