/*
 * Declares JSON POST calls for notifications and academic expedient listings. Each posts one
 * header object to a caller-supplied @Url and emits the reply converted to its own response type.
 */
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
import pe.telbevio.modules.http.header.NotificationHeader;
import pe.telbevio.modules.http.request.notification.NotificationResponse;

public interface NotificationApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<DetailResponse> fetchNotifications(@Url String path, @Body AcademicExpHeader body);

    /**
     * Posts the family visibility header; the reply type is the expedient list from the base
     * package.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedienteListResponse> getRecords(@Url String path, @Body FamilyVisibilityHeader body);

    /**
     * The reply type is a request class, AcademicExpedientBaseRequest, and the converter fills it
     * from the response body all the same.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AcademicExpedientBaseRequest> listAcademicExpedient(@Url String path, @Body PagedSearchHeader body);

    /**
     * The notifications list. This is a single JSON post whose URL is supplied per call. Every
     * subscribe sends a new request.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<NotificationResponse> postNotifications(@Url String str, @Body NotificationHeader notificationHeader);
}
