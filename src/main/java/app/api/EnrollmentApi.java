package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import app.data.model.DownloadResponse;
import model.StudentListResponse;
import app.data.model.UtilsAdmResponse;
import pe.telbevio.modules.http.header.AdmStudentHeader;
import pe.telbevio.modules.http.header.AdminSaveHeader;
import pe.telbevio.modules.http.header.DownloadHeader;
import pe.telbevio.modules.http.header.StudentFilterHeader;

/**
 * StudentListResponse here is the one from package model. WorkshopApi and ReportApi use same-named
 * classes from other packages.
 */
public interface EnrollmentApi {
    /**
     * Bodies are serialized by the configured converter, and the declared Content-Type replaces
     * the media type that converter attaches.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<DownloadResponse> fetchEnrollment(@Url String path, @Body DownloadHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateEnrollment(@Url String path, @Body AdminSaveHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentListResponse> fetchEnrollmentList(@Url String path, @Body StudentFilterHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<UtilsAdmResponse> fetchEnrollmentStatus(@Url String path, @Body AdmStudentHeader body);
}
