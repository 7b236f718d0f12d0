/*
 * Parses the users that can receive a new message into UserMessage objects and passes them to a
 * MultiCallback's onListLoaded. Each element needs CodUsu, NomUsu, ApePatUsu, ApeMatUsu and a
 * boolean GruUsu. One missing key fails the whole list, and onError is called. An HTTP 401
 * dismisses the NewMessageActivity's progress dialog and then logs out from that activity.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.MultiCallback;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.People.UserMessage;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class UserListCallback implements SuccessListener, ErrorListener {
    public final MultiCallback callback;

    public UserListCallback(MultiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        MultiCallback callback = this.callback;
        JSONObject root = (JSONObject) response;

        try {
            boolean success = root.getBoolean("Exito");

            if (success) {
                ArrayList<Object> items = new ArrayList<>();
                // An empty Resultado array still calls onListLoaded, with an empty list.
                JSONArray result = root.getJSONArray("Resultado");

                for (int i = 0; i < result.length(); i++) {
                    JSONObject obj = result.getJSONObject(i);

                    // The four middle fields are passed as empty strings, and GruUsu fills the
                    // last, boolean argument.
                    UserMessage item = new UserMessage(
                            obj.getString("CodUsu"),
                            obj.getString("NomUsu"),
                            obj.getString("ApePatUsu"),
                            obj.getString("ApeMatUsu"),
                            "",
                            "",
                            "",
                            "",
                            obj.getBoolean("GruUsu")
                    );

                    items.add(item);
                }

                callback.onListLoaded(items);
            } else {
                callback.onError(root.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        MultiCallback callback = this.callback;

        try {
            if(error.response.statusCode == 401) {
                // The callback's target must be a NewMessageActivity. A ClassCastException here, a
                // missing response, or a failure while dismissing or logging out is caught, and
                // onError is called.
                NewMessageActivity newMessageActivity = (NewMessageActivity) callback.target;
                newMessageActivity.loadingProgress.dismiss();
                ApiRequests.logout(newMessageActivity);
            }
            else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
