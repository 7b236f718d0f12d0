package app.requests;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A Volley POST of a JSON body whose reply is a JSON object (the body makes it a POST).
 */
public class JsonObjectRequestHolder extends JsonObjectRequest {

    public JsonObjectRequestHolder(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }
}
