/*
 * Declares Retrofit calls that return RxJava 3 Observables, so the Retrofit instance that creates
 * it needs an RxJava 3 call adapter and a JSON converter for these request and reply types. Every
 * method takes its endpoint through @Url: the caller picks the path, and the interface fixes only
 * the verb, the headers, the body type and the reply type. The first three calls carry a token
 * header or a posted body; the rest post the header objects of the psychology expedient screens.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import payment.PinHashRequest;
import payment.GenerateURLPayOnlineRequest;
import pe.telbevio.modules.http.header.PayOnlineUrlHeader;

public interface AuthApi {
    /**
     * Sends no body. A null authToken drops the Authorization header rather than sending an empty
     * one.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PinHashRequest> login(@Url String path, @Header("Authorization") String authToken);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<GenerateURLPayOnlineRequest> refreshSession(@Url String path, @Body PayOnlineUrlHeader body);

    /**
     * The reply is read as a String, so one of the instance's converters must yield String for it.
     * A non-2xx status reaches the subscriber as an HttpException.
     */
    @GET
    Observable<String> logout(@Url String path, @Header("Authorization") String authToken);

    // ---- Psychology expedients (Alumnos/ExpedientePsicologico), under the names their screens use.

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<academic.TypeCategoryBase> listCategoryTypes(@Url String path, @Body pe.telbevio.modules.http.header.CycleAttendeeHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<academic.ExpedientsListBase> listVisualizationTypes(@Url String path, @Body pe.telbevio.modules.http.header.StudentPeriodHeader body);

    /**
     * Shares its body type with listExpedientAttachments, so only the path passed in tells the two
     * requests apart.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<academic.ExpedientsBase> listExpedients(@Url String path, @Body pe.telbevio.modules.http.header.ListVisibilityHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<academic.ExpedientsFilesBase> listExpedientAttachments(@Url String path, @Body pe.telbevio.modules.http.header.ListVisibilityHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<academic.ExpedientsUrlZipBase> downloadFiles(@Url String path, @Body pe.telbevio.modules.http.header.ExpedientesHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.base.ApiResponse> saveCategory(@Url String path, @Body pe.telbevio.modules.http.header.CategoryHeader body);
}
