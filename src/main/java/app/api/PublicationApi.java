/*
 * Declares calls for publications and general configuration. Most are JSON posts of header
 * objects; one is a raw upload whose body the caller builds in full. Each takes its path through
 * @Url, and replies are converted into their response types, including the workshop package's
 * TextResponse for the publication list.
 */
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
import pe.telbevio.modules.http.header.GeneralListHeader;
import pe.telbevio.modules.http.header.MarkReadHeader;
import pe.telbevio.modules.http.header.TaskDateEndHeader;
import pe.telbevio.modules.http.request.config.ConfigListResponse;
import pe.telbevio.modules.http.request.publication.PublicationDetailResponse;
import pe.telbevio.modules.http.request.workshop.TextResponse;

public interface PublicationApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PublicationDetailResponse> fetchPublication(@Url String path, @Body PublicationSubmitHeader body);

    /**
     * Has no static Content-Type and takes a raw RequestBody. The body goes out unconverted and
     * its own media type becomes the Content-Type header, so the caller sets both the bytes and
     * the type.
     */
    @POST
    Observable<ApiResponse> uploadPublication(@Url String path, @Body RequestBody body);

    /**
     * Posts a FamilyAuthHeader; the reply class is the same one WorkshopApi uses for its text
     * replies.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse> fetchPublicationList(@Url String path, @Body FamilyAuthHeader body);

    /** /Gestion/GestionAcademicaMobile/NoticiaMarcarLeido: the publication was opened. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> markAsRead(@Url String path, @Body MarkReadHeader body);

    /** /Configuracion/ConfiguracionGeneralMobile/ListadoGeneral: the school's configuration entries asked for. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ConfigListResponse> listGeneral(@Url String path, @Body GeneralListHeader body);

    /** /Gestion/GestionAcademicaMobile/ActualizaFechaFin: a task's new deadline. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateEndDate(@Url String path, @Body TaskDateEndHeader body);
}
