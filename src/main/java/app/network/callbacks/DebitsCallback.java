/*
 * Converts a debit list response into Debit objects for a DebitListener, and reports the server
 * Mensaje or a parse error through onError. Every item field is read through the ApiRequests opt
 * helpers, so parsing fails only on the top-level keys or on an array element that is not an
 * object. On 401 the listener's progress is hidden and no error is reported.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.DebitListener;
import pe.telbevio.tools.constructors.debit.Debit;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class DebitsCallback implements SuccessListener, ErrorListener {
    public final DebitListener listener;

    public DebitsCallback(DebitListener callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(Object response) {
        DebitListener callback = this.listener;
        JSONObject json = (JSONObject) response;
        try {
            // Here the flag is read with getBoolean, which accepts a JSON boolean or the strings
            // true or false in any case. Any other value throws and is reported as a parse error.
            if (json.getBoolean("Exito")) {
                JSONArray resultArray = json.getJSONArray("Resultado");
                ArrayList<Debit> debitList = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    // Amounts Imp and Sal are read as doubles, Mes and Anio as ints, and every
                    // date is kept as the raw string from the server.
                    debitList.add(new Debit(
                            ApiRequests.optInt(item, "Cor"),
                            ApiRequests.optString(item, "NroDocBan"),
                            ApiRequests.optString(item, "Cod"),
                            ApiRequests.optString(item, "Con"),
                            ApiRequests.optString(item, "IdAlu"),
                            ApiRequests.optString(item, "IdMon"),
                            ApiRequests.optString(item, "Mon"),
                            ApiRequests.optDouble(item, "Imp"),
                            ApiRequests.optString(item, "FecVen"),
                            ApiRequests.optDouble(item, "Sal"),
                            ApiRequests.optInt(item, "Mes"),
                            ApiRequests.optInt(item, "Anio"),
                            ApiRequests.optString(item, "FecEmi"),
                            ApiRequests.optString(item, "FecPag"),
                            ApiRequests.optString(item, "Est"),
                            ApiRequests.optString(item, "IdDocVenEle"),
                            ApiRequests.optString(item, "NumDoc"),
                            ApiRequests.optString(item, "IdOC"),
                            ApiRequests.optString(item, "IdVen")
                    ));
                }
                callback.onLoaded(debitList);
            } else {
                callback.onError(json.getString("Mensaje"));
            }
        } catch (JSONException e) {
            callback.onError(e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        DebitListener callback = this.listener;
        try {
            // A missing response throws here, and the catch then reports the error text as it
            // would for a status other than 401.
            if (error.response.statusCode == 401) {
                callback.hideProgress();
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
