/*
 * Declares two JSON POST calls keyed by child data headers. One posts a TabChildDataHeader and
 * emits a record list; the other posts a ChildDataHeader and emits a child-family reply. The
 * caller gives each path.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.api.response.ChildFamilyResponse;
import app.api.response.RecordListResponse;
import pe.telbevio.modules.http.header.ChildDataHeader;
import pe.telbevio.modules.http.header.TabChildDataHeader;

public interface CourseApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RecordListResponse> fetchCourse(@Url String path, @Body TabChildDataHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ChildFamilyResponse> fetchCourseList(@Url String path, @Body ChildDataHeader body);
}
