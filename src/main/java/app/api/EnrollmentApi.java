package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import app.data.model.DownloadResponse;
import app.data.model.StudentListResponse;
import app.data.model.UtilsAdmResponse;
import pe.telbevio.modules.http.header.AdmStudentHeader;
import pe.telbevio.modules.http.header.AdminSaveHeader;
import pe.telbevio.modules.http.header.DownloadHeader;
import pe.telbevio.modules.http.header.StudentFilterHeader;

/**
 * StudentListResponse here is the one from package app.data.model. WorkshopApi and ReportApi use same-named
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

    /** Registers the return of a loan's materials (PrestamosReservas/Prestamo_RegistrarDevolucion). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> registerReturn(@Url String path, @Body pe.telbevio.modules.http.header.MaterialReturnHeader body);

    /** /BibliotecaListado/Listar: one page of the library catalogue ("Resultado": the page). */
    @retrofit2.http.POST
    io.reactivex.rxjava3.core.Observable<app.dto.ObjectResponse> fetchPage(@retrofit2.http.Url String url, @retrofit2.http.Body pe.telbevio.modules.http.header.PagedTitleHeader header);

    /** /PrestamosReservas/Prestamo_MaterialesPrestados: a person's loaned materials and sanctions. */
    @retrofit2.http.POST
    io.reactivex.rxjava3.core.Observable<app.dto.SanctionResponse> getLoanedMaterials(@retrofit2.http.Url String url, @retrofit2.http.Body pe.telbevio.modules.http.header.PresentationHeader header);
}
