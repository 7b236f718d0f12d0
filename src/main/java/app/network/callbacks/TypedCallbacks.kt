package app.network.callbacks

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject

/*
 * The request handlers and response mappers of this package are plain Java classes that implement
 * Volley's and RxJava's callback interfaces without type arguments. Kotlin callers hand them to the
 * typed library calls through these two functions.
 */

/**
 * A Volley JSON request: POST with the body, or GET when the body is null. The two handlers are
 * the project's response and error listeners (often two instances of one handler class).
 */
@Suppress("UNCHECKED_CAST")
fun jsonRequest(url: String?, body: JSONObject?, listener: Any, errorListener: Any): JsonObjectRequest =
    JsonObjectRequest(url, body, listener as Response.Listener<JSONObject>, errorListener as Response.ErrorListener)

/** A response mapper for concatMap/flatMap on a service's reply: it maps the reply to a stream. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> rxMapper(mapper: Any): Function<T, ObservableSource<Any>> =
    mapper as Function<T, ObservableSource<Any>>
