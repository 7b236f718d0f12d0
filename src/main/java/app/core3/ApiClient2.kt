/*
 * Builds a Retrofit instance for the school's base URL over an OkHttp client with custom DNS, long
 * timeouts and header logging. Bodies are parsed as XML with Simple XML, and call results come
 * back as RxJava3 types that run each call synchronously on the subscribing thread.
 */
package app.core3

import android.content.Context
import app.util3.AppHelpers
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.Retrofit
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.core.Persister
import java.util.concurrent.TimeUnit

class ApiClient2(context: Context) {
    companion object {
        val sharedHelper = Any()
        var instance: ApiClient2? = null
    }

    val service: Retrofit

    init {
        val interceptor = HttpLoggingInterceptor()
        // HEADERS logs request and response lines with their headers, but not bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)

        val dns = DnsLookup(3)
        // Connect, write and read timeouts are 300 seconds each, so a slow server gets up to five
        // minutes per phase before the call fails.
        val client: OkHttpClient = OkHttpClient.Builder()
            .dns(dns)
            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .hostnameVerifier(OkHostnameVerifier)
            .addInterceptor(interceptor)
            .build()

        val builder = Retrofit.Builder()
        // Retrofit rejects a base URL whose path does not end in a slash, so the constructor
        // throws in that case.
        builder.baseUrl(AppHelpers.getUrlSchool(context))
        builder.client(client)
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        builder.addConverterFactory(SimpleXmlConverterFactory.create(Persister()))

        this.service = builder.build()
    }
}
