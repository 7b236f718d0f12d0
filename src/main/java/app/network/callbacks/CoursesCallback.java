/*
 * Builds the course list from a JSON response and passes it to a TaggedDispatcher, or reports the
 * server message or the parse error as text. Most Course fields are read with strict getters, so
 * one missing or mistyped key in any element aborts the whole list and sends the JSONException
 * text to onError. A 401 logs out through the host activity of the CoursesFragment that is the
 * dispatcher's target.
 */
package app.network.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch6.CoursesFragment;
import app.dispatch6.TaggedDispatcher;
import pe.telbevio.tools.constructors.courses.Course;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

public final class CoursesCallback implements SuccessListener, ErrorListener {
    public final TaggedDispatcher listener;

    public CoursesCallback(TaggedDispatcher callback) {
        this.listener = callback;
    }

    @Override
    public void onSuccess(Object response) {
        TaggedDispatcher callback = this.listener;
        JSONObject json = (JSONObject) response;
        try {
            if (json.getString("Exito").equals("true")) {
                JSONArray resultArray = json.getJSONArray("Resultado");
                ArrayList<Course> courseList = new ArrayList<>();
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject item = resultArray.getJSONObject(i);
                    // The required fields use getString, getBoolean or getInt and throw when
                    // absent. Only IdTal, IdCurTal, OrdCur, CurTal and PerTal go through the
                    // ApiRequests helpers. Two constructor slots get constants, an empty string
                    // and 0, rather than values from the JSON.
                    courseList.add(new Course(
                            item.getString("IdCurAsi"),
                            item.getString("IdGra"),
                            item.getString("IdSec"),
                            ApiRequests.optString(item, "IdTal"),
                            ApiRequests.optString(item, "IdCurTal"),
                            item.getString("IdAlu"),
                            item.getString("CodAlu"),
                            item.getString("Alu"),
                            ApiRequests.optInt(item, "OrdCur"),
                            item.getString("CodPro"),
                            item.getString("Pro"),
                            "",
                            item.getString("Gra"),
                            item.getString("Sec"),
                            item.getString("TipCurAsiRes"),
                            item.getBoolean("EsTal"),
                            item.getBoolean("EsAre"),
                            item.getString("IdAdm"),
                            item.getString("Cur"),
                            item.getInt("NoLei"),
                            item.getString("Col"),
                            item.getString("SexPro"),
                            item.getString("UrlFotCurAsi"),
                            item.getString("UrlFotPro"),
                            0,
                            ApiRequests.optString(item, "CurTal"),
                            ApiRequests.optString(item, "PerTal")
                    ));
                }
                callback.onLoaded(courseList);
            } else {
                callback.onError(json.getString("Mensaje"));
            }
        } catch (JSONException e) {
            // The dispatcher is told first; the stack trace is printed to the log only afterwards.
            callback.onError(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(RequestError error) {
        TaggedDispatcher callback = this.listener;
        try {
            // If the response is missing or the target is not a CoursesFragment, the exception
            // lands in the catch, which reports the error text instead of logging out.
            if (error.response.statusCode == 401) {
                ApiRequests.logout(((CoursesFragment) callback.target).getHostActivity());
            } else {
                callback.onError(error.toString());
            }
        } catch (Exception e) {
            callback.onError(error.toString());
        }
    }
}
