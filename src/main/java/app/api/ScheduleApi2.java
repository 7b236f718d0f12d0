package app.api;

import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.CourseListHeader;
import pe.telbevio.modules.http.request.courses.CourseResponse;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The grade-section courses service (/Nota/SeccionCursoMobile/Listar). The call posts a JSON body
 * to the full URL it is given.
 */
public interface ScheduleApi2 {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CourseResponse> listSectionCourses(@Url String url, @Body CourseListHeader header);
}
