/*
 * Parses the detailed academic activity response, with each activity's links and file attachments,
 * into ActivityDetail objects for a TaggedCallback. For each activity, the nested arrays are
 * fetched with ApiRequests.optArray and walked in order. One ActivityLink is built per link entry
 * and one FileAttachment per file entry, before the parent detail is created. Failures reach the
 * callback's onError as Throwables. A 401 instead hides part of the DetailsCalendarActivity held
 * as the callback target and dismisses its progress dialog.
 */
package app.network.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.TaggedCallback;
import app.model.ActivityDetail;
import app.model.ActivityLink;
import app.model.FileAttachment;
import pe.telbevio.activityCalendar.DetailsCalendarActivity;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class PublicationsCallback implements SuccessListener, ErrorListener {
    public final TaggedCallback listener;

    public PublicationsCallback(TaggedCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(Object response) {
        TaggedCallback callback = this.listener;
        JSONObject json = (JSONObject) response;
        try {
            if (json.getString("Exito").equals("true")) {
                JSONArray resultArray = json.getJSONArray("Resultado");
                Log.d("PUBDB", "" + resultArray.length());
                ArrayList<ActivityDetail> activities = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    ArrayList<ActivityLink> links = new ArrayList<>();
                    // The link and file lists are rebuilt for each activity, so every
                    // ActivityDetail gets its own lists. A nested element that is not a JSON
                    // object still throws and drops the whole result.
                    JSONArray linksArray = ApiRequests.optArray(item, "ObjListActividadAcademicaLink");
                    for (int j = 0; j < linksArray.length(); j++) {
                        JSONObject linkItem = linksArray.getJSONObject(j);
                        links.add(new ActivityLink(ApiRequests.optString(linkItem, "stLink")));
                    }
                    ArrayList<FileAttachment> fileList = new ArrayList<>();
                    JSONArray filesArray = ApiRequests.optArray(item, "ObjListActividadAcademicaArchivo");
                    for (int j = 0; j < filesArray.length(); j++) {
                        JSONObject fileItem = filesArray.getJSONObject(j);
                        fileList.add(new FileAttachment(
                                ApiRequests.optString(fileItem, "NomArc"),
                                ApiRequests.optString(fileItem, "TamArc"),
                                ApiRequests.optString(fileItem, "RutArc")
                        ));
                    }
                    // Besides the fields of the activities list callback, this also reads
                    // stDescripcion and attaches the collected links and files.
                    activities.add(new ActivityDetail(
                            ApiRequests.optString(item, "stIdActividadAcademica"),
                            ApiRequests.optString(item, "stTipoActividad"),
                            ApiRequests.optString(item, "stColor"),
                            ApiRequests.optString(item, "stTitulo"),
                            ApiRequests.optString(item, "stDescripcion"),
                            ApiRequests.optString(item, "daFecha"),
                            ApiRequests.optBoolean(item, "TieneAdjuntos"),
                            links,
                            fileList
                    ));
                }
                // The second argument is always null here.
                callback.onResult(activities, null);
            } else {
                callback.onError(new Exception("No se pudo obtener las publicaciones"));
            }
        } catch (JSONException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onError(RequestError error) {
        TaggedCallback callback = this.listener;
        try {
            // The null check keeps an error with no response out of the 401 branch and sends it
            // straight to onError.
            if (error.response != null && error.response.statusCode == 401) {
                // On 401 the target must be a DetailsCalendarActivity. The card is hidden and the
                // dialog dismissed without an isShowing check. Unlike the else branch, the catch
                // reports the exception thrown here, not the original request error.
                DetailsCalendarActivity activity = (DetailsCalendarActivity) callback.target;
                ((LinearLayout) activity.binding.tileCardTwo).setVisibility(View.GONE);
                activity.progressDialog.dismiss();
            } else {
                callback.onError(error);
            }
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
