/*
 * Parses one page of academic-management publications and hands it to
 * PublicationPageCallbackApi.onPageLoaded as a PublicationPage. The page holds the items plus the
 * total count, page count and current page. Resultado must be an object with a Publicaciones array
 * and those three totals. A false Exito, any missing field or a network failure ends in onError,
 * and HTTP 401 ends in onUnauthorized.
 */
package app.network.callbacks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.callbacks.PublicationPageCallbackApi;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationPage;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PublicationPageCallback implements Response.Listener, Response.ErrorListener {

    public final PublicationPageCallbackApi callback;

    public PublicationPageCallback(PublicationPageCallbackApi onPageLoaded) {
        this.callback = onPageLoaded;
    }

    @Override
    public void onResponse(Object obj) {
        PublicationPageCallbackApi onPage;
        onPage = this.callback;

        JSONObject response = (JSONObject)obj;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONObject resp = response.getJSONObject("Resultado");

                JSONArray array = resp.getJSONArray("Publicaciones");
                ArrayList<PublicationManagementAcademic> publicationsManAcaList = new ArrayList<>();
                // Each item's fields use throwing getters, so one item missing any key, such as
                // FecLei or CanArc, discards the whole page.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    String idGesAca = jsonObject.getString("IdGesAca");
                    String fecLei = jsonObject.getString("FecLei");
                    boolean lei = jsonObject.getBoolean("Lei");
                    String tipPerAdm = jsonObject.getString("TipPerAdm");
                    String sexAdm = jsonObject.getString("SexAdm");
                    String codAdm = jsonObject.getString("CodAdm");
                    String nomPerAdm = jsonObject.getString("NomPer");
                    String codPer = jsonObject.getString("CodPer");
                    String cur = jsonObject.getString("Cur");
                    String tipGes = jsonObject.getString("TipGes");
                    String tit = jsonObject.getString("Tit");
                    String fecIni = jsonObject.getString("FecIni");
                    String fecFin = jsonObject.getString("FecFin");
                    String fecPub = jsonObject.getString("FecPub");
                    int canArc = jsonObject.getInt("CanArc");
                    // The photo URL comes from UrlFotAdm and is stored as urlFotPer.
                    String urlFotPer = jsonObject.getString("UrlFotAdm");

                    // Tags are the only per-item field read through an ApiRequests helper;
                    // getString converts each array element to text.
                    JSONArray LisEti = ApiRequests.optArray(jsonObject, "LisEti");
                    ArrayList<String> lisEti = new ArrayList<>();
                    for (int j = 0; j < LisEti.length(); j++) {
                        lisEti.add(LisEti.getString(j));
                    }

                    // The like count is not read from the reply; every item is built with 0.
                    int ConLike = 0;

                    PublicationManagementAcademic acaPublication = new PublicationManagementAcademic(idGesAca,
                            fecLei, lei, tipPerAdm, sexAdm, codAdm, nomPerAdm, codPer, cur, tipGes,
                            tit, fecIni, fecFin, fecPub, canArc, urlFotPer,
                            ConLike, lisEti);
                    publicationsManAcaList.add(acaPublication);
                }

                // The totals are read only after every item has been parsed, so a reply with valid
                // items but a missing TotPub still fails as a whole.
                int totPub = resp.getInt("TotPub");
                int totPag = resp.getInt("TotPag");
                int pagAct = resp.getInt("PagAct");

                PublicationPage page = new PublicationPage(publicationsManAcaList,
                        totPub, totPag, pagAct);
                onPage.onPageLoaded(page);
            } else {
                String error = response.getString("Mensaje");
                onPage.onError(error);
            }
        } catch (JSONException e) {
            // The parse error is logged under the getPubPage label. onError gets getMessage()
            // rather than the toString() used for network errors.
            Log.e("publications", "getPubPage: " + e.toString());
            onPage.onError(e.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PublicationPageCallbackApi onPage;
        onPage = this.callback;

        try {
            int statusCode = error.networkResponse.statusCode;
            if (statusCode == 401)
                onPage.onUnauthorized();
            else
                onPage.onError(error.toString());
        } catch (Exception e) {
            onPage.onError(error.toString());
        }
    }
}
