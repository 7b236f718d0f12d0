package network;

import com.android.volley.Response;

/**
 * Success side of a school-server request: Volley's response listener, with the answer handed on
 * to onJsonResponse.
 */
public interface SuccessListener<T> extends Response.Listener<T> {
    /**
     * The answer, under the name most listeners implement (StudentsCallback, OwlListCallback...). A listener
     * implements this or onJsonResponse.
     */
    default void onSuccess(T response) {
        throw new UnsupportedOperationException(getClass().getName() + " implements neither onSuccess nor onJsonResponse");
    }

    default void onJsonResponse(T response) {
        onSuccess(response);
    }

    @Override
    default void onResponse(T response) {
        onJsonResponse(response);
    }
}
