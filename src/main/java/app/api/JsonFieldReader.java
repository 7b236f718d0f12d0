package app.api;

import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import pe.telbevio.modules.http.header.TaskNoResponseHeader;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Notices a teacher sends from a publication: /Gestion/GestionAcademicaMobile/SendNotificacion reminds the
 * students of a task who have not answered it.
 */
public interface JsonFieldReader {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> sendNotification(@Url String path, @Body TaskNoResponseHeader body);
}
