/*
 * Gson fills results from the "Resultado" array with MyClass items, and getResults returns that
 * list, which is null if the key was absent.
 */
package pe.telbevio.modules.http.request.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;
import pe.telbevio.tools.constructors.courses.MyClass;

public class ClassResponse
		extends ApiResponse {
	
	@Expose
	@SerializedName("Resultado")
	List<MyClass> results;
	
	public List<MyClass> getResults() {
		
		return results;
	}
}
