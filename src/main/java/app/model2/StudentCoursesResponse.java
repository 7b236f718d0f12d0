/*
 * Gson model for a reply whose "Resultado" array is read into a list of StudentCourse; the getter
 * hands back that same list, or null when the key is absent.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

import java.util.ArrayList;

public final class StudentCoursesResponse extends ApiResponse {
   @Expose
   @SerializedName("Resultado")
   private ArrayList<StudentCourse> result;

   public StudentCoursesResponse(ArrayList<StudentCourse> result) {
      this.result = result;
   }

   public final ArrayList<StudentCourse> getResult() {
      return this.result;
   }

   public final void setResult(ArrayList<StudentCourse> result) {
      this.result = result;
   }
}
