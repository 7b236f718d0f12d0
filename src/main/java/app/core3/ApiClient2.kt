package app.core3

import android.content.Context
import app.callback2.TimeoutListener
import app.util3.AppHelpers
import net.converter.XmlConverterFactory
import net.dns.AppDns
import net.renladex.CallAdapterFactory
import net.renladex.RestClient
import net.renladex.RestClientBuilder
import net.security.AppHostnameVerifier
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.core.Persister
import java.util.concurrent.TimeUnit

/**
 * Builds one REST client whose base URL comes from the given context. The URL is read once here,
 * so later changes need a new instance.
 */
class ApiClient2(context: Context) {
    companion object {
        val sharedHelper = TimeoutListener()
        var instance: ApiClient2? = null
    }

    val service: RestClient

    init {
        val interceptor = HttpLoggingInterceptor()
        // HEADERS logs request and response lines with their headers, but not bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)

        val dns = AppDns(3)
        // All three timeouts are 300 seconds, so a stalled connect, write or read can each wait up
        // to five minutes before failing.
        val client: OkHttpClient = OkHttpClient.Builder()
            .dns(dns)
            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .hostnameVerifier(AppHostnameVerifier())
            .addInterceptor(interceptor)
            .build()

        val builder = RestClientBuilder()
        builder.baseUrl(AppHelpers.getUrlSchool(context))
        builder.client(client)
        builder.callAdapterFactories.add(CallAdapterFactory(1))
        builder.converterFactories.add(XmlConverterFactory(Persister(), 1))

        this.service = builder.build()
    }
}
