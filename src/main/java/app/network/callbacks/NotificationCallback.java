/*
 * Parses the notification-settings reply into one Notification and passes it to
 * TaggedCallback.applyNotificationSettings. Resultado carries the registration fields plus an
 * optional ObjNot block with two optional lists, which are collected into a WEData. A false Exito
 * or any JSON error goes to onError. On HTTP 401 the callback's target is cast to
 * NotificationSettingsFragment and its activity is handed to ApiRequests.logout.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.TaggedCallback;
import app.settings.NotificationSettingsFragment;
import pe.telbevio.tools.constructors.settings.Notification;
import pe.telbevio.tools.constructors.settings.NotificationData;
import pe.telbevio.tools.constructors.settings.NotificationDataPer;
import pe.telbevio.tools.constructors.settings.WEData;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NotificationCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final TaggedCallback callback;

    public NotificationCallback(TaggedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject obj) {
        TaggedCallback callback = this.callback;
        JSONObject response = obj;

        try {
            if (response.getBoolean("Exito")) {
                JSONObject resp = response.getJSONObject("Resultado");

                // A WEData is created even when ObjNot or its lists are absent, so the
                // Notification always gets an object here; each list is set only when its key is
                // present.
                WEData weData = new WEData();
                if (resp.has("ObjNot")) {
                    JSONObject objNot = resp.getJSONObject("ObjNot");

                    if (objNot.has("ObjListNot")) {
                        JSONArray listNot = objNot.getJSONArray("ObjListNot");
                        ArrayList<NotificationData> objListNot = new ArrayList<>();
                        // Each ObjListNot entry becomes one NotificationData. Its fields are read
                        // through the ApiRequests opt helpers rather than the throwing getters
                        // used for the top-level fields below.
                        for (int i = 0; i < listNot.length(); i++) {
                            JSONObject item = listNot.getJSONObject(i);

                            String IdPer = ApiRequests.optString(item, "IdPer");
                            String Ema = ApiRequests.optString(item, "Ema");
                            int NumEma = ApiRequests.optInt(item, "NumEma");
                            boolean RecNot = ApiRequests.optBoolean(item, "RecNot");
                            String tipo = ApiRequests.optString(item, "TipPer");
                            String num1 = ApiRequests.optString(item, "NumWhatsApp1");
                            String num2 = ApiRequests.optString(item, "NumWhatsApp2");
                            String fecFin = ApiRequests.optString(item, "FecActRecNot");

                            objListNot.add(new NotificationData(IdPer, Ema, NumEma, RecNot, tipo, num1, num2, fecFin));
                        }
                        weData.setObjListNot(objListNot);
                    }
                    // Checked independently of ObjListNot, so either list may appear without the
                    // other.
                    if (objNot.has("ObjListNotPer")) {
                        JSONArray list = objNot.getJSONArray("ObjListNotPer");
                        ArrayList<NotificationDataPer> listNotPer = new ArrayList<>();

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);

                            // The entry's IdPer is kept as IdPerAut, apart from the outer IdPer
                            // read from resp further down.
                            String IdPerAut = ApiRequests.optString(item, "IdPer");
                            String not = ApiRequests.optString(item, "Not");
                            String tipoPer = ApiRequests.optString(item, "TipPer");

                            listNotPer.add(new NotificationDataPer(IdPerAut, not, tipoPer));
                        }
                        weData.setObjListNotPer(listNotPer);
                    }
                }
                // These ten fields use throwing getters. A missing key or an unconvertible value
                // aborts the parse even after both lists were built, and onError receives the
                // JSONException text. The last three fields use the ApiRequests opt helpers.
                String IdRegNotTok = resp.getString("IdRegNotTok");
                String IdPer = resp.getString("IdPer");
                String codRecNot = resp.getString("Cod");
                String tk = resp.getString("TK");
                String sisOpe = resp.getString("SisOpe");
                boolean notNot = resp.getBoolean("NotNot");
                boolean notMen = resp.getBoolean("NotMen");
                String fecCre = resp.getString("FecCr");
                String IMEI = resp.getString("IMEI");
                String tipNot = resp.getString("TipNot");
                boolean verWatsApp = ApiRequests.optBoolean(resp, "VerWhatsApp");
                boolean verTelegram = ApiRequests.optBoolean(resp, "VerTelegram");
                String nombreTel = ApiRequests.optString(resp, "NomBotTel");

                Notification notification = new Notification(IdRegNotTok,
                        IdPer, codRecNot, tk, sisOpe,
                        notNot, notMen,
                        fecCre, IMEI, tipNot,
                        verWatsApp, verTelegram, nombreTel, weData);

                callback.applyNotificationSettings(notification);
            } else {
                String error = response.getString("Mensaje");
                callback.onError(error);
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TaggedCallback callback = this.callback;

        try {
            // A null networkResponse throws NullPointerException, and a target that is not a
            // NotificationSettingsFragment throws ClassCastException. Both land in the catch and
            // are reported through onError.
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                ApiRequests.logout(((NotificationSettingsFragment)callback.target).getActivity());
            else
                callback.onError(error.toString());
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
