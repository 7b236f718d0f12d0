package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.RequestError;

/**
 * Error side of a school-server request: Volley's error listener, with the error handed on as
 * the app's RequestError (onFailure).
 */
public interface ErrorListener extends Response.ErrorListener {
    /**
     * The failure, under the name most listeners implement (StudentsCallback, OwlListCallback...). A listener
     * implements this or onFailure.
     */
    default void onError(RequestError error) {
        throw new UnsupportedOperationException(getClass().getName() + " implements neither onError nor onFailure", error);
    }

    default void onFailure(RequestError error) {
        onError(error);
    }

    @Override
    default void onErrorResponse(VolleyError error) {
        onFailure(RequestError.from(error));
    }
}
