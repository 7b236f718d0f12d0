/*
 * Declares two independent Retrofit POST calls that send a CourseHeader or a ClassHeader as JSON
 * to a URL the caller supplies, each returning an Observable of its own response class.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import pe.telbevio.modules.http.header.ClassHeader;
import pe.telbevio.modules.http.header.CourseHeader;

import pe.telbevio.modules.http.request.courses.ClassResponse;
import pe.telbevio.modules.http.request.courses.CourseResponse;

public interface CourseClassApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CourseResponse> postCourse(@Url String str, @Body CourseHeader courseHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ClassResponse> postClass(@Url String str, @Body ClassHeader classHeader);
}
