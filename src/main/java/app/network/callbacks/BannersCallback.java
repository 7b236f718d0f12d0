/*
 * Parses the banner list response into Banner objects and passes them to the TaggedCallback's
 * onLoaded. A false Exito, a parse error or a network error other than 401 is only logged, so the
 * listener hears nothing in those cases. A 401 logs the user out through the SiaNetActivity stored
 * as the callback's target.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.TaggedCallback;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.tools.constructors.Banner;
import net.ErrorListener;
import net.RequestError;
import com.android.volley.Response;

public final class BannersCallback implements Response.Listener<JSONObject>, ErrorListener {
    public final TaggedCallback listener;

    public BannersCallback(TaggedCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        TaggedCallback callback = this.listener;
        JSONObject json = response;
        try {
            if (json.getString("Exito").equals("true")) {
                JSONArray resultArray = json.getJSONArray("Resultado");
                // The whole response is logged before any parsing.
                Log.i("Baner", json.toString());
                ArrayList<Banner> banners = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    banners.add(new Banner(
                            ApiRequests.optInt(item, "IdBan"),
                            ApiRequests.optString(item, "Tip"),
                            ApiRequests.optString(item, "TipEnc"),
                            ApiRequests.optString(item, "TipDet"),
                            ApiRequests.optString(item, "Tit"),
                            ApiRequests.optString(item, "Des"),
                            ApiRequests.optString(item, "NomBot"),
                            ApiRequests.optString(item, "LinBot"),
                            ApiRequests.optBoolean(item, "OcuTit")
                    ));
                }
                // This is reached only after every element has parsed; a JSONException on any
                // element skips the call entirely.
                callback.onLoaded(banners);
            } else {
                // If Exito is false and there is no Mensaje key, this line throws and the catch
                // logs the exception instead.
                Log.e("SiaNetActivity", json.getString("Mensaje"));
            }
        } catch (JSONException e) {
            Log.e("SiaNetActivity", e.toString());
        }
    }

    @Override
    public void onError(RequestError error) {
        TaggedCallback callback = this.listener;
        try {
            // A missing response, or a target that is not a SiaNetActivity, throws inside this
            // try. The catch then logs the original request error, not the exception that was
            // raised.
            if (error.response.statusCode == 401) {
                ApiRequests.logout((SiaNetActivity) callback.target);
            } else {
                Log.e("SiaNetActivity", error.toString());
            }
        } catch (Exception e) {
            Log.e("SiaNetActivity", error.toString());
        }
    }
}
