package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import pe.telbevio.modules.http.header.NotificationHeader;

import pe.telbevio.modules.http.request.notification.NotificationResponse;

/**
 * This is a single JSON post whose URL is supplied per call. Every subscribe sends a new request.
 */
public interface NotificationApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<NotificationResponse> postNotifications(@Url String str, @Body NotificationHeader notificationHeader);
}
