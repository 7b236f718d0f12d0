/*
 * Declares two JSON POST calls for citation data, each posting a header object to the path the
 * caller gives and emitting the converted reply. A null body ends the stream with an error and no
 * request is sent.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.citation2.CitationListResponse;
import app.citation2.CitationResponse;
import pe.telbevio.modules.http.header.CitationDetailsHeader;
import pe.telbevio.modules.http.header.CitationHeader;

public interface CertificateApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CitationListResponse> fetchCertificate(@Url String path, @Body CitationHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CitationResponse> fetchCertificateList(@Url String path, @Body CitationDetailsHeader body);
}
