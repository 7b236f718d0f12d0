/*
 * Declares JSON POST calls for project and competence notes, CAS configuration and student lists,
 * each posting one header object to a caller-supplied path. StudentListResponse is the app.grades
 * class. listGeneralNotes and registerNote are default methods that send nothing of their own;
 * they forward to fetchReportDetail and approveReport, so the annotations and reply types of those
 * two govern them.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import app.grades.CompetenceNoteResponse;
import app.grades.ConfigCasResponse;
import app.grades.GradeRangeResponse;
import app.grades.ProjectNoteResponse;
import app.grades.StudentListResponse;
import pe.telbevio.modules.http.header.CasButtonHeader;
import pe.telbevio.modules.http.header.CompetenceDeleteHeader;
import pe.telbevio.modules.http.header.CompetenceEditHeader;
import pe.telbevio.modules.http.header.CompetencesHeader;
import pe.telbevio.modules.http.header.EditNoteHeader;
import pe.telbevio.modules.http.header.ProjectHeader;
import pe.telbevio.modules.http.header.ProjectListHeader;
import pe.telbevio.modules.http.header.ProjectNoteListHeader;
import pe.telbevio.modules.http.header.StudentByProjectHeader;
import pe.telbevio.modules.http.header.SwapStudentHeader;
import pe.telbevio.modules.http.header.TeacherProjectHeader;

public interface ReportApi {
    /**
     * Emits the same ProjectNoteResponse as fetchReportStatus, though the two post different
     * headers.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProjectNoteResponse> fetchReport(@Url String path, @Body TeacherProjectHeader body);

    /**
     * Posts a CompetenceDeleteHeader and emits the generic ApiResponse. deleteReport,
     * updateReport, approveReport and rejectReport do the same, each with its own header type.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> submitReport(@Url String path, @Body CompetenceDeleteHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<CompetenceNoteResponse> fetchReportList(@Url String path, @Body ProjectNoteListHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> deleteReport(@Url String path, @Body SwapStudentHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ConfigCasResponse> fetchReportDetail(@Url String path, @Body CasButtonHeader body);

    /** The general note configuration of the CAS grades (the same request as fetchReportDetail). */
    default Observable<ConfigCasResponse> listGeneralNotes(String path, CasButtonHeader body) {
        // Forwards its arguments unchanged. A null body surfaces as an error on subscription,
        // because Retrofit rejects a null @Body when it builds the request.
        return fetchReportDetail(path, body);
    }

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateReport(@Url String path, @Body ProjectHeader body);

    /**
     * Emits a GradeRangeResponse for a CompetencesHeader.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<GradeRangeResponse> fetchReportSummary(@Url String path, @Body CompetencesHeader body);

    /**
     * Posts a StudentByProjectHeader and emits app.grades.StudentListResponse, not the same-named
     * workshop or data model class.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentListResponse> fetchReportHistory(@Url String path, @Body StudentByProjectHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> approveReport(@Url String path, @Body EditNoteHeader body);

    /** Registers a student's CAS note (the same request as approveReport). */
    default Observable<ApiResponse> registerNote(String path, EditNoteHeader body) {
        // Returns approveReport's stream as it is, so the EditNoteHeader is posted once per
        // subscription.
        return approveReport(path, body);
    }

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> rejectReport(@Url String path, @Body CompetenceEditHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProjectNoteResponse> fetchReportStatus(@Url String path, @Body ProjectListHeader body);
}
