/*
 * Turns a Volley JSON reply into a list of CourseChild entries, each holding its own
 * CourseChildCur list, and passes it to a MultiCallback. onResponse checks the "Exito" flag, walks
 * the outer "Resultado" array and, for each entry, its inner "ObjListCurHorFamCur" array, then
 * calls onListLoaded once with the full list. A false flag or any parse failure goes to onError
 * instead. onErrorResponse treats HTTP 401 as a lost session: it sets the ChildProfileFragment's
 * network state to -1 and then logs out through that fragment's activity.
 */
package responsehandlers;

import network.JsonFieldReader;

import app.callbacks.MultiCallback;

import app.calendar3.ChildProfileFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.children.CourseChild;
import pe.telbevio.tools.constructors.children.CourseChildCur;

import com.android.volley.VolleyError;

public final class CourseListHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {

    public final MultiCallback listener;

    public CourseListHandler(MultiCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        // A result that is not a JSONObject throws ClassCastException here, and the JSONException
        // catch below does not take it.
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONArray dataList = response.getJSONArray("Resultado");
                JSONArray courseList;
                ArrayList<CourseChildCur> courses;
                ArrayList<CourseChild> list;
                JSONObject jsonObject;
                JSONObject courseObject;
                CourseChild course;
                CourseChildCur courseCur;
                list = new ArrayList<CourseChild>();
                // Any JSONException inside these loops, such as a missing key, abandons the whole
                // reply, so the callback never receives a partial list.
                for (int i = 0; i < dataList.length(); i++) {
                    jsonObject = dataList.getJSONObject(i);
                    courseList = jsonObject.getJSONArray("ObjListCurHorFamCur");
                    // A fresh list for each outer entry; reusing one list across iterations would
                    // make every CourseChild share the same courses.
                    courses = new ArrayList<CourseChildCur>();
                    for (int j = 0; j < courseList.length(); j++) {
                        courseObject = courseList.getJSONObject(j);
                        courseCur = new CourseChildCur(
                                courseObject.getString("Cur"),
                                courseObject.getBoolean("TieTar"),
                                courseObject.getString("HorIni"),
                                courseObject.getString("HorFin"),
                                courseObject.getString("Col"));
                        courses.add(courseCur);
                    }
                    course = new CourseChild(
                            jsonObject.getString("Cod"),
                            jsonObject.getString("Nom"),
                            jsonObject.getString("ApePat"),
                            jsonObject.getString("ApeMat"),
                            jsonObject.getString("Gra"),
                            jsonObject.getString("Sec"),
                            courses);
                    list.add(course);
                }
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
            // When Volley got no HTTP reply, networkResponse is null, and the NullPointerException
            // lands in the catch, which reports through onError. A target that is not a
            // ChildProfileFragment throws ClassCastException and also ends in onError.
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ((ChildProfileFragment) listener.target).networkHelper.setState(-1);
                JsonFieldReader.logout(((ChildProfileFragment) listener.target).getActivity());
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
