/*
 * Declares JSON POST calls for rosters, classrooms and courses. Each posts one header object to a
 * caller-supplied @Url and emits the reply converted to its response type. Classroom register and
 * update reply with the generic ApiResponse, while list and search share ClassroomResponse.
 * Nothing is cached, so each subscription makes its own request.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.roster.RosterListing;
import app.roster.StudentRoster;
import pe.telbevio.modules.http.header.ChatHeader;
import pe.telbevio.modules.http.header.ChatLecHeader;

import app.base.ApiResponse;
import classroom.ClassroomResponse;

import pe.telbevio.modules.http.header.ClassroomHeader;
import pe.telbevio.modules.http.header.ClassroomRegisterHeader;
import pe.telbevio.modules.http.header.ClassroomUpdateHeader;
import pe.telbevio.modules.http.header.CourseDetailHeader;
import pe.telbevio.modules.http.header.CourseListHeader;

import pe.telbevio.modules.http.request.courses.CourseDetailResponse;
import pe.telbevio.modules.http.request.courses.CourseListResponse;

public interface ClassroomApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RosterListing> fetchClassroom(@Url String path, @Body ChatHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentRoster> fetchClassroomSchedule(@Url String path, @Body ChatLecHeader body);

    /**
     * Identical in body and reply type to postClassroomSearch, so which server operation runs
     * depends only on the path given.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ClassroomResponse> postClassroomList(@Url String str, @Body ClassroomHeader classroomHeader);

    /**
     * Returns only the generic ApiResponse. A non-2xx status fails the stream with an
     * HttpException instead of emitting a value.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postClassroomRegister(@Url String str, @Body ClassroomRegisterHeader classroomRegisterHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ClassroomResponse> postClassroomSearch(@Url String str, @Body ClassroomHeader classroomHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CourseDetailResponse> postCourseDetail(@Url String str, @Body CourseDetailHeader courseDetailHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CourseListResponse> postCourseList(@Url String str, @Body CourseListHeader courseListHeader);

    /**
     * Update, like register, posts its own header type but shares the ApiResponse reply.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postClassroomUpdate(@Url String str, @Body ClassroomUpdateHeader classroomUpdateHeader);
}
