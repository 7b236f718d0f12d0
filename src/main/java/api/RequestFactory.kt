package api

import android.util.Log
import app.network.callbacks.jsonRequest
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import listeners.FileChangeListener
import org.json.JSONObject
import urls.UrlBuilder

/** Volley requests of the events list (events.EventsFragment). */
object RequestFactory {
    /** The school server's base URL; the events screen sets it from its session when it is attached. */
    @JvmStatic
    var baseUrl: String = ""

    /**
     * The school events of person [userId] from [startDate] to [endDate] (/ControlEventos/ListarEventos):
     * the "Resultado" list goes to the listener's onResult(list, null), a refusal to onError.
     */
    @JvmStatic
    fun eventsRequest(listener: FileChangeListener, userId: String?, token: String?, startDate: String?, endDate: String?): JsonObjectRequest {
        val url = UrlBuilder.join(baseUrl, "/ControlEventos/ListarEventos")
        val body = JSONObject()
        body.put("IdPer", userId)
        body.put("FecIni", startDate)
        body.put("FecFin", endDate)
        body.put("IdPerLog", userId)
        body.put("TK", token)
        Log.d("eventsRequest", url)
        val onAnswer = Response.Listener<JSONObject> { answer ->
            if (answer.optBoolean("Exito")) {
                val array = answer.optJSONArray("Resultado")
                val list = ArrayList<Any?>()
                if (array != null) {
                    for (i in 0 until array.length()) list.add(array.get(i))
                }
                listener.onResult(list, null)
            } else {
                listener.onError(RuntimeException(answer.optString("Mensaje")))
            }
        }
        val onFailure = Response.ErrorListener { error: VolleyError -> listener.onError(error) }
        val request = jsonRequest(url, body, onAnswer, onFailure)
        request.setRetryPolicy(DefaultRetryPolicy(30000, 3, 0f))
        return request
    }
}
