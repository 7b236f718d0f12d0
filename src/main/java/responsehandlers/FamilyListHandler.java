/*
 * Builds ChildFamily records from a Volley JSON reply and hands them to a Dismissable. Each
 * element of the "Resultado" array yields one record from nineteen fields read with getString plus
 * three read through JsonFieldReader.optString. A success flag other than "true" sends the
 * server's "Mensaje" to onError, and a parse failure sends the exception text. Unlike the course
 * and directory handlers, this handler passes a 401 on as onUnauthorized and leaves the listener
 * to decide how to react.
 */
package responsehandlers;

import network.JsonFieldReader;

import callbacks.Dismissable;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.children.ChildFamily;

import com.android.volley.Response;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FamilyListHandler implements Response.Listener, Response.ErrorListener {

    public final Dismissable listener;

    public FamilyListHandler(Dismissable listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray dataList = response.getJSONArray("Resultado");
                ArrayList<ChildFamily> list = new ArrayList<ChildFamily>();
                JSONObject jsonObject;
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    // Each getString here throws JSONException when its key is missing. That ends
                    // the loop and reports through onError without any list.
                    String idAluCicLec = jsonObject.getString("IdAluCicLec");
                    String idAlu = jsonObject.getString("IdAlu");
                    String cod = jsonObject.getString("Cod");
                    String nom = jsonObject.getString("Nom");
                    String apePat = jsonObject.getString("ApePat");
                    String apeMat = jsonObject.getString("ApeMat");
                    String des = jsonObject.getString("Des");
                    String urlFot = jsonObject.getString("UrlFot");
                    String gra = jsonObject.getString("Gra");
                    String sec = jsonObject.getString("Sec");
                    String idGra = jsonObject.getString("IdGra");
                    String idSec = jsonObject.getString("IdSec");
                    String numDocIde = jsonObject.getString("NumDocIde");
                    String fecNac = jsonObject.getString("FecNac");
                    String sex = jsonObject.getString("Sex");
                    String codTut = jsonObject.getString("CodTut");
                    String tut = jsonObject.getString("Tut");
                    String sexTut = jsonObject.getString("SexTut");
                    String urlFotTut = jsonObject.getString("UrlFotTut");
                    // The argument order must match the ChildFamily constructor. Only the three
                    // trailing values are read with JsonFieldReader.optString instead of
                    // getString.
                    ChildFamily family = new ChildFamily(idAluCicLec, idAlu, cod, nom, apePat, apeMat,
                            des, urlFot, gra, sec, idGra, idSec, numDocIde, fecNac, sex, codTut, tut,
                            sexTut, urlFotTut, JsonFieldReader.optString(jsonObject, "CodGra"),
                            JsonFieldReader.optString(jsonObject, "CodGraEnc"),
                            JsonFieldReader.optString(jsonObject, "IdAluSet"));
                    list.add(family);
                }
                // This is called once, after every entry has parsed; an empty "Resultado" array
                // gives an empty list.
                listener.onListLoaded(list);
            } else {
                listener.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            listener.onError(e.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // When no HTTP reply arrived, networkResponse is null. The resulting exception is
            // caught and reported through onError with the Volley error text.
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                listener.onUnauthorized();
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
