/*
 * Gson maps the JSON array under the key "Resultado" into a list of MyClassPublication objects,
 * alongside whatever ApiResponse maps, and getResults hands that list back as stored.
 */
package pe.telbevio.modules.http.request.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;
import pe.telbevio.tools.constructors.courses.MyClassPublication;

public class ClassPublicationResponse
		extends ApiResponse {
	
	@SerializedName("Resultado")
	@Expose
	List<MyClassPublication> results;
	
	public List<MyClassPublication> getResults() {
		
		return results;
	}
}
