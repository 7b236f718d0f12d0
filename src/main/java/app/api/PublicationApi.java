package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import app.base.ApiResponse;
import pe.telbevio.modules.http.header.FamilyAuthHeader;
import pe.telbevio.modules.http.header.PublicationSubmitHeader;
import pe.telbevio.modules.http.request.publication.PublicationDetailResponse;
import pe.telbevio.modules.http.request.workshop.TextResponse;

public interface PublicationApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PublicationDetailResponse> fetchPublication(@Url String path, @Body PublicationSubmitHeader body);

    /**
     * No Content-Type header: the caller's RequestBody is sent as built and keeps its own media
     * type, which a JSON header would override.
     */
    @POST
    Observable<ApiResponse> uploadPublication(@Url String path, @Body RequestBody body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse> fetchPublicationList(@Url String path, @Body FamilyAuthHeader body);
}
