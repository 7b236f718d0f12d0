package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import pe.telbevio.modules.http.request.courses.ClassPublicationResponse;
import pe.telbevio.modules.http.request.courses.ClassResponse;
import pe.telbevio.modules.http.header.CourseListHeader2;
import pe.telbevio.modules.http.header.PublicationsHeader;

/**
 * The student's class notebook: its entries for a course, and an entry's activities. Each
 * Observable is cold: a request goes out on every subscribe.
 */
public interface CourseApi2 {

    /** The digital notebook of a course (/Gestion/GestionAcademicaMobile/ListarCuadernoDigital). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ClassResponse> listDigitalNotebook(@Url String url, @Body CourseListHeader2 header);

    /** An entry's activities (/Gestion/GestionAcademicaMobile/ActividadesCuadernoDigital). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ClassPublicationResponse> fetchActivities(@Url String url, @Body PublicationsHeader header);
}
