package app.response

import androidx.activity.result.ActivityResultCallback
import androidx.camera.view.PreviewView
import app.base.ApiResponse
import app.base.ExpedienteItemResponse
import app.dns.LookupSource
import app.messages.model.MessageResponse
import com.google.firebase.datatransport.TransportRegistrar
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import io.reactivex.rxjava3.core.Observable
import java.net.InetAddress
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import pe.telbevio.modules.http.request.config.ConfigListResponse
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.http.request.courses.ClassPublicationResponse
import pe.telbevio.modules.http.request.courses.ClassResponse
import pe.telbevio.modules.http.request.publication.PublicationPageResponse
import pe.telbevio.modules.http.request.publication.ResumePublicationResponse
import pe.telbevio.modules.http.request.workshop.TextResponse
import pe.telbevio.modules.reception.visitor.VisitingEntities

/**
 * The constructor argument decides which branch each interface method takes; the PreviewView
 * constructor always selects type 6 and does not keep the view.
 */
class ResponseMapper(val type: Int) : w9.d_2<Any, Any>, ActivityResultCallback<Any>, q7.d_2<Any>, a7.e_2, w9.a_2<Any, Any>, Dns, com.google.firebase.storage.k, ObjectConstructor<Any> {

    constructor(view: PreviewView) : this(6)

    /**
     * This callback always throws and never returns normally.
     */
    override fun a(value: Any, snapshot: com.google.firebase.storage.l_2) {
        throw N7.d_2.l(value)
    }

    /**
     * Every branch throws Exception with the server message when approve is false; a null approve
     * fails earlier with NullPointerException from the !! operator.
     */
    override fun apply(value: Any): Any {
        when (type) {
            0 -> {
                val response = value as ApiResponse
                if (response.approve!!) {
                    return Observable.just(response.approve)
                }
                throw Exception(response.message)
            }
            1 -> {
                val response = value as ApiResponse
                if (response.approve!!) {
                    return Observable.just(response.approve)
                }
                throw Exception(response.message)
            }
            2 -> {
                val response = value as ApiResponse
                if (response.approve!!) {
                    return Observable.just(response.approve)
                }
                throw Exception(response.message)
            }
            3 -> {
                // The list is copied into a new ConfigResponse so downstream sees the same type as
                // case 6.
                val listResponse = value as ConfigListResponse
                if (listResponse.approve!!) {
                    val config = ConfigResponse()
                    config.results = listResponse.results
                    return Observable.just(config)
                }
                throw Exception(listResponse.message)
            }
            4 -> {
                val listResponse = value as ConfigListResponse
                if (listResponse.approve!!) {
                    val config = ConfigResponse()
                    config.results = listResponse.results
                    return Observable.just(config)
                }
                throw Exception(listResponse.message)
            }
            5 -> {
                val response = value as TextResponse
                if (response.approve!!) {
                    return Observable.just(response.results)
                }
                throw Exception(response.message)
            }
            // Each element is emitted on its own; an empty list emits nothing and completes, and a
            // null results throws on the cast.
            7 -> {
                val response = value as ClassResponse
                return if (response.approve!!) {
                    Observable.fromIterable(response.results as List<Any>)
                } else {
                    throw Exception(response.message)
                }
            }
            8 -> {
                val response = value as ClassPublicationResponse
                return if (response.approve!!) {
                    Observable.fromIterable(response.results as List<Any>)
                } else {
                    throw Exception(response.message)
                }
            }
            10 -> {
                val response = value as ResumePublicationResponse
                if (response.approve!!) {
                    return Observable.fromIterable(response.results as List<Any>)
                }
                throw Exception(response.message)
            }
            11 -> {
                val response = value as PublicationPageResponse
                if (response.approve!!) {
                    return Observable.just(response.results)
                }
                throw Exception(response.message)
            }
            12 -> {
                val response = value as MessageResponse
                if (response.approve!!) {
                    return Observable.just(response.results)
                }
                throw Exception(response.message)
            }
            6 -> {
                val response = value as ConfigResponse
                if (response.approve!!) {
                    return Observable.just(response)
                }
                throw Exception(response.message)
            }
            17 -> {
                val response = value as ExpedienteItemResponse
                // approve is read without !! here, unlike the other branches.
                if (response.approve) {
                    return Observable.just(response.result)
                } else {
                    // Rejected responses are surfaced as an HTTP 401 error carrying the server message
                    val body = ResponseBody.create(MediaType.parse("plain/text"), response.message)
                    Objects.requireNonNull(body, "body == null")
                    val builder = Response.Builder()
                    val contentType = body.contentType()
                    val contentLength = body.contentLength()
                    // The Response builder needs a request, protocol, code and message before
                    // build(), so a fixed localhost request and HTTP/1.1 are supplied.
                    val errorResponse = Id.Q_2.a(
                        body,
                        builder.body(Id.y_2(contentType, contentLength)).code(401).message("Response.error()")
                            .protocol(Protocol.HTTP_1_1)
                            .request(Request.Builder().url("http://localhost/").build()).build()
                    )
                    throw Id.o_2(errorResponse)
                }
            }
            else -> {
                // Any type without its own branch, including 9 and 13 and above, expects a
                // ConfigResponse and throws ClassCastException otherwise.
                val response = value as ConfigResponse
                if (response.approve!!) {
                    return Observable.just(response)
                }
                throw Exception(response.message)
            }
        }
    }

    /**
     * The first response is modified in place: the second one's results are appended to it and it
     * is returned.
     */
    override fun c(first: Any, second: Any): Any {
        val config = first as ConfigResponse
        config.addResults((second as ConfigResponse).results)
        return config
    }

    /**
     * Only types 22 to 28 pick a dedicated factory; every other type, including the mapping types,
     * uses r().
     */
    override fun construct(): Any {
        return when (type) {
            22 -> { ConstructorConstructor.p() }
            23 -> { ConstructorConstructor.c() }
            24 -> { ConstructorConstructor.j() }
            25 -> { ConstructorConstructor.a() }
            26 -> { ConstructorConstructor.h() }
            27 -> { ConstructorConstructor.b() }
            28 -> { ConstructorConstructor.l() }
            else -> ConstructorConstructor.r()
        }
    }

    override fun d(container: app.ui4.A0_2): Any {
        // Types 13 and 14 have their own registrar calls; every other type uses a().
        return when (type) {
            13 -> { TransportRegistrar.c(container) }
            14 -> { TransportRegistrar.b(container) }
            else -> { TransportRegistrar.a(container) }
        }
    }

    override fun onActivityResult(result: Any) {
        val pr = result as g.a_2
        val defaultValue = VisitingEntities.DEFAULT_VALUE
    }

    /**
     * Always throws IllegalStateException and never produces an instance.
     */
    override fun get(): Any {
        throw IllegalStateException()
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // Resolves off the calling thread with a timeout; any failure yields an empty address list
        val source = LookupSource(hostname, 0)
        // The timeout is in seconds: 180000 s is 50 hours.
        val timed = B9.x_2(source, 1).d(180000L, TimeUnit.SECONDS)
        val scheduler = I9.e_2.b
        // Both schedulers are checked for null before chaining, failing with "scheduler is null".
        Objects.requireNonNull(scheduler, "scheduler is null")
        val scheduled = C9.b_2(timed, scheduler, 1)
        val resultScheduler = I9.e_2.a
        Objects.requireNonNull(resultScheduler, "scheduler is null")
        val delivered = C9.b_2(scheduled, resultScheduler, 0)
        // A new empty list for each lookup, returned when resolution fails, so callers get an
        // empty list rather than null.
        val fallback = ArrayList<InetAddress>()
        return C9.b_2(delivered, fallback, 2).a() as List<InetAddress>
    }
}
