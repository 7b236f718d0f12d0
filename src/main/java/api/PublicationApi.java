package api;

import io.reactivex.rxjava3.core.Observable;

import pe.telbevio.modules.http.header.PublicationNewsHeader;
import pe.telbevio.modules.http.header.PublicationTaskHeader;
import pe.telbevio.modules.http.request.publication.PublicationPageResponse;
import pe.telbevio.modules.http.request.publication.ResumePublicationResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Publication requests of the staff home (app.publications): the unread counters per kind
 * (/Gestion/GestionAcademicaMobile/ListarResumenPublicaciones) and a page of publications
 * (/Gestion/GestionAcademicaMobile/ListarPublicacionesPaginado). Each Observable is cold: a request
 * goes out on every subscribe.
 */
public interface PublicationApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResumePublicationResponse> listPublicationSummary(@Url String url, @Body PublicationTaskHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PublicationPageResponse> requestPublicationPage(@Url String url, @Body PublicationNewsHeader header);
}
