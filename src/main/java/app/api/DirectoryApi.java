/*
 * Declares one GET to a path the caller gives, with no body, that emits the reply converted into
 * Dir.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import pe.telbevio.modules.http.request.expedients.Dir;

public interface DirectoryApi {
    @GET
    @Headers({"Content-Type: application/json"})
    Observable<Dir> fetchDirectory(@Url String path);
}
