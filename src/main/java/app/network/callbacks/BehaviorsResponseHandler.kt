/*
 * Parses a Volley JSON reply into a list of Behavior records and hands either that list or an
 * error text to the CallbackHandler. onResponse runs on success: when the reply's "Exito" field
 * reads "true", the list goes out through onDebitsLoaded; any other value sends the server's
 * "Mensaje" to onError. onErrorResponse runs on transport or HTTP failure. On an HTTP 401 it hides
 * the fragment's shimmer and logs out instead of reporting an error.
 */
package app.network.callbacks

import app.behavior.BehaviorFragment
import app.handlers.CallbackHandler
import com.todkars.shimmer.ShimmerRecyclerView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.tools.constructors.assistanceAndBehavior.Behavior
import com.android.volley.Response
import com.android.volley.VolleyError
import network.JsonFieldReader

class BehaviorsResponseHandler(val callback: CallbackHandler) : Response.Listener<JSONObject>,
    Response.ErrorListener {

    override fun onResponse(response: JSONObject) {
        try {
            val resp = (response as JSONObject)
            val status: String = resp.getString("Exito")

            if (status == "true") {
                val jsonBehaviors: JSONArray = resp.getJSONArray("Resultado")
                val behaviors = ArrayList<Behavior>()

                for (i in 0 until jsonBehaviors.length()){
                    val item: JSONObject = jsonBehaviors.getJSONObject(i)
                    // A non-object entry makes getJSONObject throw, so the whole reply becomes an
                    // error and the items read so far are dropped.
                    behaviors.add(
                        Behavior(
                            JsonFieldReader.optString(item, "IdRegCon"),
                            JsonFieldReader.optString(item, "Cod"),
                            JsonFieldReader.optString(item, "Des"),
                            JsonFieldReader.optString(item, "NomAtr"),
                            JsonFieldReader.optString(item, "Amo"),
                            JsonFieldReader.optString(item, "Val"),
                            JsonFieldReader.optString(item, "Pun"),
                            JsonFieldReader.optString(item, "Obs"),
                            JsonFieldReader.optString(item, "FecCr")
                        )
                    )
                }

                // An empty "Resultado" array still reaches this call and delivers an empty list.
                callback.onDebitsLoaded(behaviors)
            } else {
                callback.onError(resp.getString("Mensaje"))
            }

        } catch (e: JSONException) {
            callback.onError(e.toString())
        }
    }

    override fun onErrorResponse(r: VolleyError) {
        try {
            // 401: session expired, stop the loading shimmer and log out
            if(r.networkResponse?.statusCode==401){
                // This cast requires callback.target to be a BehaviorFragment; if it is not,
                // control falls to the catch below.
                var fragment = (callback.target as BehaviorFragment)
                (fragment.bind.recyclerView as ShimmerRecyclerView).hideShimmer()
                JsonFieldReader.logout(fragment.requireActivity())
            }else {
                // With no networkResponse, as on a timeout, the status test is false and the error
                // is reported here.
                callback.onError(r.toString())
            }
        } catch (e: Exception) {
            callback.onError(r.toString())
        }
    }
}
