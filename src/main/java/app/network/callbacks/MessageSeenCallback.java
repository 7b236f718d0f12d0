/*
 * Reads who has seen a message and appends those entries to the contact adapter of a
 * MessageDetailActivity. The activity is reached through the dispatcher's target. Failures are
 * only logged, except HTTP 401, which logs the user out from that activity.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch3.CallbackDispatcher;
import app.dispatch3.MessageHandler;
import app.library.MultiViewAdapter;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.tools.constructors.PeopleMessageSeen;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class MessageSeenCallback implements SuccessListener, ErrorListener {
    public final CallbackDispatcher callback;

    public MessageSeenCallback(CallbackDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        CallbackDispatcher dispatcher = this.callback;

        JSONObject root = (JSONObject) response;

        try {
            boolean success = root.getBoolean("Exito");

            if(success) {
                ArrayList <PeopleMessageSeen> list = new ArrayList<>();

                JSONArray jsonArray = root.getJSONArray("Resultado");

                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);

                    // Par, NoLei and MenLei are all required; a missing key in any element aborts
                    // the update, and nothing is added to the adapter.
                    String code = item.getString("Par");
                    boolean seen = item.getBoolean("NoLei");
                    String date = item.getString("MenLei");

                    list.add(new PeopleMessageSeen(code, seen, date));
                }

                // The target must be a MessageHandler whose secondary is a MessageDetailActivity.
                // Otherwise a ClassCastException is thrown, and the JSONException catch does not
                // handle it.
                MessageDetailActivity messageDetailActivity = (MessageDetailActivity) ((MessageHandler)dispatcher.target).secondary;

                MultiViewAdapter adapter = messageDetailActivity.contactAdapter;
                ((ArrayList) adapter.items).addAll(list);
                // The rows are appended, not replaced, so each successful response adds its
                // entries after those already shown.
                adapter.notifyDataSetChanged();
            }
            else {
                Log.e("ListUsersMessageSeen", root.getString("Mensaje"));
            }
        } catch (JSONException e) {
            Log.e("ListUsersMessageSeen", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(RequestError error) {
        // The null check comes first, so a failure without a response is logged instead of
        // throwing.
        if(error.response != null && error.response.statusCode == 401) {
            MessageDetailActivity messageDetailActivity = (MessageDetailActivity) ((MessageHandler) this.callback.target).secondary;
            ApiRequests.logout(messageDetailActivity);
        }
        else {
            Log.e("ListUsersMessageSeen", error.toString());
        }
    }
}
