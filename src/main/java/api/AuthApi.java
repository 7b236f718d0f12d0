/*
 * Retrofit builds the implementation of this interface at run time; each method returns an
 * Observable that sends its POST only when subscribed, and the reply is parsed into the declared
 * type.
 */
package api;

import academic.ExpedientsBase;
import academic.ExpedientsListBase;
import academic.ExpedientsUrlZipBase;
import academic.TypeCategoryBase;
import app.base.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.CategoryHeader;
import pe.telbevio.modules.http.header.CycleAttendeeHeader;
import pe.telbevio.modules.http.header.ExpedientesHeader;
import pe.telbevio.modules.http.header.ListVisibilityHeader;
import pe.telbevio.modules.http.header.StudentPeriodHeader;
import responses.ResultResponse;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The psychology records service (/Alumnos/ExpedientePsicologico/...): categories, records and
 * their attachments. Every call posts a JSON body to the full URL it is given.
 */
public interface AuthApi {
    /**
     * The reply is the bare ApiResponse, so callers learn only whether the category was saved.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> saveCategory(@Url String url, @Body CategoryHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TypeCategoryBase> listCategoryTypes(@Url String url, @Body CycleAttendeeHeader header);

    /**
     * The reply's "Resultado" is an ItemSet: the offered visualization types and, in tipVis, the
     * one in use.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedientsListBase> listVisualizationTypes(@Url String url, @Body StudentPeriodHeader header);

    /**
     * The records and their attachments are both requested with a ListVisibilityHeader, so one
     * header can serve both calls.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedientsBase> listExpedients(@Url String url, @Body ListVisibilityHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultResponse> listExpedientAttachments(@Url String url, @Body ListVisibilityHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedientsUrlZipBase> downloadFiles(@Url String url, @Body ExpedientesHeader header);
}
