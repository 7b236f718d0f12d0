/*
 * Gathers several framework callbacks into one class whose integer type picks the behaviour inside
 * each of them. As an RxJava mapper, it checks a server response's approve flag and emits the
 * payload, the whole response or each list element, and otherwise signals an error carrying the
 * server message. As a BiFunction, it merges a second ConfigResponse's results into the first. As
 * a Gson ObjectConstructor, it returns a new empty collection or map. As a Firebase
 * ComponentFactory, it initializes TransportRuntime and returns a transport factory, and as an
 * OkHttp Dns it resolves a host name with a time limit.
 */
package app.response

import androidx.activity.result.ActivityResultCallback
import androidx.camera.view.PreviewView
import app.base.ApiResponse
import app.base.ExpedienteItemResponse
import lookup.HostLookupCallable
import app.messages.model.MessageResponse
import com.google.firebase.datatransport.TransportRegistrar
import android.content.Context
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Provider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import io.reactivex.rxjava3.core.Observable
import java.net.InetAddress
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaTypeOrNull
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
 * type is fixed at construction, and every interface method reads it separately, so one value
 * means different things depending on which interface the instance is used through.
 */
class ResponseMapper(val type: Int) : Function<Any, ObservableSource<*>>, ActivityResultCallback<Any>, Provider<Any>, ComponentFactory<Any>, BiFunction<Any, Any, Any>, Dns, ObjectConstructor<Any> {

    /**
     * The preview view is ignored and type becomes 6. For example, apply then passes a
     * ConfigResponse through, construct returns a LinkedHashMap, and create uses the legacy
     * destination.
     */
    constructor(view: PreviewView) : this(6)

    /**
     * Always throws IllegalStateException with value.toString() as its message; snapshot is not
     * read.
     */
    fun a(value: Any, snapshot: Any) {
        throw IllegalStateException(value.toString())
    }

    /**
     * Throwing here makes the stream error when this runs inside concatMap. A null approve fails
     * with NullPointerException at the !! before the message is read, and types with no branch of
     * their own fall to else and are cast to ConfigResponse.
     */
    override fun apply(value: Any): ObservableSource<*> {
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
                val listResponse = value as ConfigListResponse
                if (listResponse.approve!!) {
                    // Only the list response's results are carried over into the new
                    // ConfigResponse.
                    val config = ConfigResponse()
                    config.addResults(listResponse.results)
                    return Observable.just(config)
                }
                throw Exception(listResponse.message)
            }
            4 -> {
                val listResponse = value as ConfigListResponse
                if (listResponse.approve!!) {
                    val config = ConfigResponse()
                    config.addResults(listResponse.results)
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
            7 -> {
                val response = value as ClassResponse
                return if (response.approve!!) {
                    // fromIterable emits each element and then completes; for example, results [a,
                    // b] emits a and then b, and an empty list completes without emitting
                    // anything.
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
            // Like types 7 and 8, this emits elements one by one, while types 5, 11 and 12 emit
            // the whole results object as a single item.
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
                // This approve is read without !!, unlike in the other branches.
                if (response.approve) {
                    return Observable.just(response.result)
                } else {
                    // Rejected responses are surfaced as an HTTP 401 error carrying the server message
                    val body = ResponseBody.create("plain/text".toMediaTypeOrNull(), response.message)
                    Objects.requireNonNull(body, "body == null")
                    val builder = Response.Builder()
                    val contentType = body.contentType()
                    val contentLength = body.contentLength()
                    // retrofit2.Response.error needs a raw response that is not successful, and
                    // code 401 meets that; the server message becomes the error body.
                    val errorResponse = retrofit2.Response.error<Any>(
                        body,
                        builder.body(ResponseBody.create(contentType, ByteArray(0))).code(401).message("Response.error()")
                            .protocol(Protocol.HTTP_1_1)
                            .request(Request.Builder().url("http://localhost/").build()).build()
                    )
                    // Downstream code can read code() as 401 and get the message from the error
                    // body.
                    throw retrofit2.HttpException(errorResponse)
                }
            }
            else -> {
                val response = value as ConfigResponse
                if (response.approve!!) {
                    return Observable.just(response)
                }
                throw Exception(response.message)
            }
        }
    }

    /**
     * Passes second's results to first.addResults and returns first itself, so first is changed in
     * place.
     */
    override fun apply(first: Any, second: Any): Any {
        val config = first as ConfigResponse
        config.addResults((second as ConfigResponse).results)
        return config
    }

    /**
     * Each call returns a new empty instance: types 22 to 28 pick the structures listed, and any
     * other type, such as 6 or 0, gets a LinkedHashMap.
     */
    override fun construct(): Any {
        return when (type) {
            22 -> { java.util.TreeSet<Any>() }
            23 -> { java.util.LinkedHashSet<Any>() }
            24 -> { java.util.ArrayDeque<Any>() }
            25 -> { java.util.ArrayList<Any>() }
            26 -> { java.util.concurrent.ConcurrentSkipListMap<Any, Any>() }
            27 -> { java.util.concurrent.ConcurrentHashMap<Any, Any>() }
            28 -> { java.util.TreeMap<Any, Any>() }
            else -> java.util.LinkedHashMap<Any, Any>()
        }
    }

    override fun create(container: ComponentContainer): Any {
        // Types 13 and 14 have their own registrar calls; every other type gets the legacy factory, as 14 does.
        TransportRuntime.initialize(container.get(Context::class.java))
        return when (type) {
            13 -> { TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE) }
            14 -> { TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE) }
            else -> { TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE) }
        }
    }

    override fun onActivityResult(result: Any) {
        // Any result that is not an ActivityResult makes this cast throw ClassCastException.
        val pr = result as androidx.activity.result.ActivityResult
        val defaultValue = VisitingEntities.DEFAULT_VALUE
    }

    /**
     * Always throws, so this Provider never supplies a value.
     */
    override fun get(): Any {
        throw IllegalStateException()
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // Resolves off the calling thread with a timeout; any failure yields an empty address list
        val source = HostLookupCallable(hostname, 0)
        // The timeout is in milliseconds: 180000 ms is 3 minutes.
        val timed = Single.fromCallable(source).timeout(180000L, TimeUnit.MILLISECONDS)
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // subscribeOn makes the lookup run on an io thread rather than the caller's.
        val scheduled = timed.subscribeOn(scheduler)
        val resultScheduler = Schedulers.computation()
        Objects.requireNonNull(resultScheduler, "scheduler is null")
        val delivered = scheduled.observeOn(resultScheduler)
        val fallback = ArrayList<InetAddress>()
        // blockingGet holds the calling thread until the addresses arrive, the lookup fails or the
        // time limit passes; a failure or timeout returns a new empty list instead of throwing.
        return delivered.onErrorReturnItem(fallback).blockingGet() as List<InetAddress>
    }
}
