/*
 * Declares one JSON POST that sends a PasswordChangeHeader to the path the caller gives and emits
 * the generic ApiResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import pe.telbevio.modules.http.header.PasswordChangeHeader;

public interface ProfileApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> fetchProfile(@Url String path, @Body PasswordChangeHeader body);
}
