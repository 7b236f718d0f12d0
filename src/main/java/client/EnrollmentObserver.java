package client;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.core3.UserPreferences;
import listeners.FileChangeListener;
import pe.telbevio.modules.http.header.PayOnlineUrlHeader;

/**
 * Asks the school server for the online-payment page of one debt. The gateway type
 * ("_PAGO_EFECTIVO", "_OPEN_PAY", "_KASHIO", ...) goes with the request; an approved answer
 * carries the page's URL in "Resultado", which reaches the listener as onResult(url, type).
 * Anything else (not approved, no answer) reaches onError. The payment itself happens on that
 * page; nothing here marks a debt as paid.
 */
public class EnrollmentObserver {
    public static final String PATH = "/SEE/PagoEnLinea/GenerarUrlPagoMobile";
    private static final String TAG = "PayOnline";

    private final Context context;
    private final boolean logRequests;
    private final RequestQueue queue;
    private final Gson gson = new Gson();

    public EnrollmentObserver(Context context, boolean logRequests) {
        this.context = context;
        this.logRequests = logRequests;
        this.queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void sendPayment(PayOnlineUrlHeader header, final String type, final FileChangeListener listener) {
        String url = new UserPreferences(context).getSchoolUrl() + PATH + "?TIP=" + type;
        JSONObject body;
        try {
            body = new JSONObject(gson.toJson(header));
        } catch (JSONException e) {
            listener.onError(e);
            return;
        }
        if (logRequests) {
            Log.d(TAG, url);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                response -> {
                    if (logRequests) {
                        Log.d(TAG, String.valueOf(response));
                    }
                    String link = response.optString("Resultado", "");
                    if (response.optBoolean("Exito", false) && !link.isEmpty()) {
                        listener.onResult(link, type);
                    } else {
                        String message = response.optString("Mensaje", "");
                        listener.onError(new Exception(message.isEmpty()
                                ? "No se pudo generar el enlace de pago." : message));
                    }
                },
                listener::onError);
        queue.add(request);
    }

    /** The list screen's name for {@link #sendPayment}. */
    public void sendRequest(PayOnlineUrlHeader header, String type, FileChangeListener listener) {
        sendPayment(header, type, listener);
    }
}
