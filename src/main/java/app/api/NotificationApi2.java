package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import pe.telbevio.modules.http.header.ChatHeader4;
import pe.telbevio.modules.http.request.notification.NotificationResponse;

/**
 * The chat's push to the other members (GenericoMobile/EnviarNotificaciones): one JSON post whose
 * URL is given per call.
 */
public interface NotificationApi2 {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<NotificationResponse> postNotification(@Url String url, @Body ChatHeader4 header);
}
