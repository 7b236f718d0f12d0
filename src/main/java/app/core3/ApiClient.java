/*
 * Builds one shared Retrofit client and hands out service proxies made from it. The constructor
 * sets up OkHttp with a DnsLookup resolver, equal connect, write and read timeouts and
 * header-level logging, then adds a lenient Gson converter, a synchronous RxJava 3 call adapter
 * and the school base URL from AppHelpers.getUrlSchool. Every static getter goes through the
 * synchronized getInstance, so the first call's context and timeout fix the base URL and timeouts
 * for all later callers. Each getter then calls retrofit.create for one interface, and its return
 * type, not its name, tells which interface that is.
 */
package app.core3;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;



import app.api.DocumentApi;
import app.api.CalendarApi;
import app.api.StudentApi;
import app.api.PaymentApi;
import api.AuthApi;
import app.api.CoursesApi;
import app.api.EnrollmentApi2;
import app.api.RecordApi;
import app.api.StudentApi2;
import app.api.ScheduleApi2;
import app.api.RequestApi;
import app.api.UploadApi;
import app.api.ScheduleApi;
import app.api.GradesApi;
import app.api.EnrollmentApi;

import app.util3.AppHelpers;

public final class ApiClient {
    public final Retrofit retrofit;
    /**
     * Created lazily by getInstance and never replaced there; because it is public and mutable,
     * setting it to null is what makes the next getInstance build a new client with the
     * then-current URL and timeout.
     */
    public static ApiClient instance;

    public ApiClient(Context context, long timeout) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // HEADERS logs the request and response lines and headers but not bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        Gson gson = new GsonBuilder()
                .setStrictness(Strictness.LENIENT).create();
        OkHttpClient.Builder dnsBuilder = new OkHttpClient.Builder()
                .dns(new DnsLookup(timeout));
        OkHttpClient client = dnsBuilder
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Read once per client, so a school URL changed later is not seen until the instance is
        // rebuilt; Retrofit rejects a base URL whose path does not end in a slash.
        builder.baseUrl(AppHelpers.getUrlSchool(context));
        builder.client(client);
        // createSynchronous makes the returned Observables run the HTTP call on the subscribing
        // thread, so callers choose the thread with subscribeOn.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous());
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        GsonConverterFactory converter = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converter);

        this.retrofit = builder.build();

    }

    /** The enrollment service, under the name the supplies list uses (the same as getRatingService). */
    public static EnrollmentApi getApiService(Context context) {
        return getRatingService(context);
    }

    public static DocumentApi getAuthService(Context context) {
        // 5 * 60L is 300 seconds, but it only takes effect if this is the call that creates the
        // client.
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(DocumentApi.class);

    }

    public static UploadApi getMessageService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(UploadApi.class);

    }

    public static EnrollmentApi getRatingService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(EnrollmentApi.class);

    }


    public static AuthApi getSchoolService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(AuthApi.class);

    }

    public static RecordApi getReportService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(RecordApi.class);

    }

    public static CoursesApi getTimedService(Context context, long timeoutSeconds) {
        // timeoutSeconds only matters when no client exists yet: for example, getTimedService(ctx,
        // 30) after any 300-second getter still returns a proxy on the 300-second client.
        ApiClient client = getInstance(context, timeoutSeconds);
        return client.retrofit.create(CoursesApi.class);

    }

    public static GradesApi getLinkService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(GradesApi.class);

    }


    public static RequestApi getNotificationService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(RequestApi.class);

    }

    public static StudentApi2 getConfigService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(StudentApi2.class);

    }

    public static StudentApi getProfileService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(StudentApi.class);

    }


    public static CalendarApi getAccountService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(CalendarApi.class);

    }

    public static EnrollmentApi2 getStatsService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(EnrollmentApi2.class);

    }

    public static ScheduleApi2 getMediaService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(ScheduleApi2.class);

    }

    public static ScheduleApi getFileService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(ScheduleApi.class);

    }

    public static PaymentApi getSyncService(Context context) {
        ApiClient client = getInstance(context, 5 * 60L);
        return client.retrofit.create(PaymentApi.class);

    }


    /**
     * Synchronized so two threads calling at the same time cannot build two clients; the context
     * and timeout are ignored once instance is set.
     */
    public static synchronized ApiClient getInstance(Context context, long timeoutSeconds) {
        if (instance == null) {
            instance = new ApiClient(context, timeoutSeconds);
        }
        return instance;
    }

    /** The shared client, built with the 300-second timeout the services use when it is first asked for. */
    public static ApiClient getInstance(Context context) {
        return getInstance(context, 5 * 60L);
    }

    /** Posts a course competence request (header) to url; the reply is a CompetenceTree. */
    public io.reactivex.rxjava3.core.Observable<pe.telbevio.modules.http.request.courses.CompetenceTree> post(String url, pe.telbevio.modules.http.header.CompetenceHeader header) {
        // Creates a new GradesApi proxy on every call, on the same shared Retrofit.
        return retrofit.create(GradesApi.class).fetchCourseCompetences(url, header);
    }

    /** The courses and configuration calls (CoursesApi) on the shared client with the 300-second timeout. */
    /** The mobility list service (/Movilidad/Listar) on the school server's client. */
    public static app.api.MobilityListApi service(Context context) {
        return getInstance(context).retrofit.create(app.api.MobilityListApi.class);
    }

    public static CoursesApi getService(Context context) {
        return getTimedService(context, 5 * 60L);
    }

    /** The general service (app.network.ApiService) on the shared client with the 300-second timeout. */
    public static app.network.ApiService create(Context context) {
        return getServiceWithTimeout(context, 5 * 60L);
    }

    /** The COVID declaration calls (app.network.ApiService) with the given read/write timeout. */
    public static app.network.ApiService getServiceWithTimeout(Context context, long timeoutSeconds) {
        ApiClient client = getInstance(context, timeoutSeconds);
        return client.retrofit.create(app.network.ApiService.class);
    }

}
