package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import academic.AcademicExpedientBaseRequest;
import app.base.DetailResponse;
import app.base.ExpedienteListResponse;
import pe.telbevio.modules.http.header.FamilyVisibilityHeader;
import pe.telbevio.modules.http.header.PagedSearchHeader;
import pe.telbevio.modules.http.header.AcademicExpHeader;

public interface NotificationApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<DetailResponse> fetchNotifications(@Url String path, @Body AcademicExpHeader body);

    /**
     * sendNotification reads an ExpedienteListResponse, not a plain ApiResponse, so the reply must
     * fit that shape.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedienteListResponse> getRecords(@Url String path, @Body FamilyVisibilityHeader body);

    /**
     * The reply type is AcademicExpedientBaseRequest, used here as a response.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AcademicExpedientBaseRequest> listAcademicExpedient(@Url String path, @Body PagedSearchHeader body);
}
