/*
 * Keeps one shared configuration per process and hands out new OkHttp clients with 60-second
 * timeouts, whose logging interceptor sends all traffic to VisaNetLog.
 */
package lib.visanet.com.pe.visanetlib.data.config;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the OkHttp client that every payment-gateway call goes through: fixed timeouts, and the
 * traffic written to the SDK log.
 */
public class VisaNetHttpConfiguration {
    /**
     * Applied alike to the connect, read and write timeouts.
     */
    private static final int TIMEOUT_SECONDS = 60;
    private static VisaNetHttpConfiguration instance;
    private final Context context;

    private VisaNetHttpConfiguration(Context context) {
        // Prefers the application context, so the singleton does not hold a short-lived one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context of any later
     * call is ignored.
     */
    public static synchronized VisaNetHttpConfiguration getInstance(Context context) {
        if (instance == null) {
            instance = new VisaNetHttpConfiguration(context);
        }
        return instance;
    }

    public OkHttpClient buildCustomHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                VisaNetLog.log(message);
            }
        });
        // BODY level logs the headers and full bodies of each request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
    }
}
