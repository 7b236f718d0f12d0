/*
 * Declares one JSON POST that sends a VideoClassHeader to the path the caller gives and emits the
 * reply as a ClassOnlineResponse, with one new request per subscription.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import pe.telbevio.modules.http.header.VideoClassHeader;
import pe.telbevio.modules.http.request.classOnline.ClassOnlineResponse;

public interface OnlineClassApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ClassOnlineResponse> fetchOnlineClass(@Url String path, @Body VideoClassHeader body);
}
