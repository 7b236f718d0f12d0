/*
 * Parses a student list reply into Student objects for a StudentListener, picking one of two JSON
 * layouts by the kind given at construction. Kind 0 reads an encoded-field layout through
 * ApiRequests helpers; any other kind reads a short layout with plain getters and blanks the rest.
 * Success goes to onStudentsLoaded, and a false Exito or a parse failure goes to onError with
 * text. A 401 request failure goes to onUnauthorized.
 */
package remote.callbacks;

import app.network.callbacks.ApiRequests;

import java.util.ArrayList;

import net.RequestError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.teacher.Student;

import remote.callbacks.StudentListener;

public final class StudentQueryCallback implements network.SuccessListener,
  network.ErrorListener {
  /**
   * Selects the response layout in onSuccess and stays fixed for the callback's lifetime.
   */
  public final int kind;
  public final StudentListener listener;

  public StudentQueryCallback(StudentListener listener, int kind) {
    this.kind = kind;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object data) {
    // Only 0 is matched; every other value, including 1, uses the short layout below.
    switch (kind) {
      case 0:
        {
          StudentListener listener = this.listener;
          JSONObject mainObject = (JSONObject) data;
          try {
            if (mainObject.getBoolean("Exito")) {
              ArrayList list = new ArrayList<>();
              JSONArray array = mainObject.getJSONArray("Resultado");
              for (int i = 0; i < array.length(); i++) {
                JSONObject child = array.getJSONObject(i);
                Student student;
                // All thirteen arguments come from ApiRequests helpers instead of the throwing
                // getters. IdGrdEnc feeds both the fourth and the twelfth argument.
                student = new Student(ApiRequests.optString(child, "IdAlumCicLecEnc"),
                        ApiRequests.optString(child, "IdAlumEnc"), ApiRequests.optString(child, "IdGrdEnc"),
                        ApiRequests.optString(child, "IdSecEnc"), ApiRequests.optString(child, "CodAlum"),
                        ApiRequests.optString(child, "CodAlumEnc"), ApiRequests.optString(child, "stAlumno"),
                        ApiRequests.optString(child, "stGrado"), ApiRequests.optString(child, "stSeccion"),
                        ApiRequests.optString(child, "stNumeroDocumentoIdentidad"),
                        ApiRequests.optString(child, "stCodigoGrado"), ApiRequests.optString(child, "IdGrdEnc"),
                        ApiRequests.optInt(child, "NumOrd"));
                list.add(student);
              }
              listener.onStudentsLoaded(list);
            } else {
              listener.onError(mainObject.getString("Mensaje"));
            }
          } catch (JSONException e) {
            listener.onError(e.toString());
          }
          return;
        }
      // Only four keys are read. The other string arguments are empty and the order number is
      // fixed at 0, and a missing key still fails the whole list.
      default:
        {
          StudentListener listener = this.listener;
          JSONObject mainObject = (JSONObject) data;
          try {
            if (mainObject.getBoolean("Exito")) {
              ArrayList list = new ArrayList<>();
              JSONArray array = mainObject.getJSONArray("Resultado");
              for (int i = 0; i < array.length(); i++) {
                JSONObject student = array.getJSONObject(i);
                list.add(new Student(student.getString("IdAluCicLec"), student.getString("IdAlu"),
                        "", "", student.getString("CodAlu"), "", student.getString("Alu"), "", "",
                        "", "", "", 0));
              }
              listener.onStudentsLoaded(list);
            } else {
              listener.onError(mainObject.getString("Mensaje"));
            }
          } catch (JSONException e) {
            listener.onError(e.toString());
          }
          return;
        }
    }
  }

  @Override
  public void onError(RequestError error) {
    int kind = this.kind;
    StudentListener listener = this.listener;
    // Both branches behave the same, so kind does not change error handling: a 401 calls
    // onUnauthorized, and anything else, or a null networkResponse, calls onError with the error
    // text.
    switch (kind) {
      case 1:
        try {
          if (error.networkResponse.statusCode == 401) {
            listener.onUnauthorized();
          } else {
            listener.onError(error.toString());
          }
        } catch (Exception e) {
          listener.onError(error.toString());
        }
        return;
      default:
        try {
          if (error.networkResponse.statusCode == 401) {
            listener.onUnauthorized();
          } else {
            listener.onError(error.toString());
          }
        } catch (Exception e) {
          listener.onError(error.toString());
        }
        return;
    }
  }
}
