/*
 * Builds Student objects from a JSON reply and delivers them to a TaggedCallback through onLoaded,
 * or sends Mensaje or the exception text to onError. A 401 request failure calls onComplete
 * instead of onError.
 */
package remote.callbacks;

import app.callback2.TaggedCallback;

import java.util.ArrayList;

import net.RequestError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.teacher.Student;

public final class StudentListCallback2 implements network.SuccessListener,
  network.ErrorListener {
  public final TaggedCallback listener;

  public StudentListCallback2(TaggedCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object data) {
    TaggedCallback listener = this.listener;
    JSONObject response = (JSONObject) data;
    try {
      // Exito is read as a boolean here, so a value that getBoolean cannot coerce throws and lands
      // in the JSONException catch.
      if (response.getBoolean("Exito")) {
        ArrayList students = new ArrayList<>();
        JSONArray jsonArray = response.getJSONArray("Resultado");
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject item = jsonArray.getJSONObject(i);
          Student student;
          // Fields this response lacks are passed as empty strings, and NumOrd is read as an int.
          // A single missing key aborts the whole list, so onLoaded never receives a partial
          // result.
          student = new Student(item.getString("IdAluCicLec"), item.getString("IdAlu"),
                  item.getString("IdGra"), item.getString("IdSec"),
                  item.getString("CodAlu"), "", item.getString("Alu"), "", "",
                  item.getString("NumDocIde"), "", "", item.getInt("NumOrd"));
          students.add(student);
        }
        listener.onLoaded(students);
      } else {
        listener.onError(response.getString("Mensaje"));
      }
    } catch (JSONException e) {
      listener.onError(e.toString());
    }
  }

  @Override
  public void onError(RequestError error) {
    TaggedCallback listener = this.listener;
    try {
      // A null networkResponse throws into the catch, which reports the error text through
      // onError.
      if (error.networkResponse.statusCode == 401) {
        listener.onComplete();
      } else {
        listener.onError(error.toString());
      }
    } catch (Exception e) {
      listener.onError(error.toString());
    }
  }
}
