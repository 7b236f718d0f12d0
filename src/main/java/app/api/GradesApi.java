/*
 * Declares JSON POST calls for grade, record, attendance-list and competence data. Each posts one
 * header object to a caller-supplied path and emits the converted reply as a cold Observable.
 * Several calls share a reply type: fetchGradeDetail and listTriage both post a StudentCycleHeader
 * and emit TrimesterGradeListResponse, so only their path tells them apart. The writes,
 * submitGrade and updateGrade, reply with the generic ApiResponse.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Observable;

import app.base.ApiResponse;
import app.school.forms.AttentionDetailResponse;
import pe.telbevio.modules.http.header.AttentionRecordHeader;
import pe.telbevio.modules.http.header.BaseHeader;
import pe.telbevio.modules.http.header.BusPageHeader;
import pe.telbevio.modules.http.header.BusReportHeader;
import pe.telbevio.modules.http.header.HistoryDetailsHeader;
import pe.telbevio.modules.http.header.RecordRegisterHeader;
import pe.telbevio.modules.http.header.SearchPageHeader2;
import pe.telbevio.modules.http.header.StudentCycleHeader;
import pe.telbevio.modules.http.header.TriRequestHeader;
import app.academic.AttendanceListResponse;
import app.academic.ComboListResponse;
import app.academic.GradeDetailResponse;
import app.academic.RecordListResponse;
import app.academic.ReferencedGradeListResponse;
import app.academic.TrimesterGradeListResponse;

public interface GradesApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ComboListResponse> fetchGradeReport(@Url String path, @Body BaseHeader body);

    /**
     * Posts an AttentionRecordHeader. Its ApiResponse holds no typed data, and a non-2xx status
     * fails the stream with an HttpException instead of emitting a value.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> submitGrade(@Url String path, @Body AttentionRecordHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttentionDetailResponse> fetchGradeHistory(@Url String path, @Body HistoryDetailsHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<GradeDetailResponse> fetchGradeSheet(@Url String path, @Body TriRequestHeader body);

    /**
     * Same verb, body and reply type as listTriage, so which endpoint runs rests on the path
     * alone; passing the other one would still compile and convert.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TrimesterGradeListResponse> fetchGradeDetail(@Url String path, @Body StudentCycleHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> updateGrade(@Url String path, @Body RecordRegisterHeader body);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ReferencedGradeListResponse> fetchGradeAverage(@Url String path, @Body BusReportHeader body);

    /**
     * Emits the academic AttendanceListResponse, reached through a BusPageHeader;
     * fetchGradeAverage posts the sibling BusReportHeader instead.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttendanceListResponse> fetchGradeSummary(@Url String path, @Body BusPageHeader body);

    /**
     * RecordListResponse here is the app.academic class, not the app.api.response one that
     * CourseApi uses.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RecordListResponse> fetchGradeTrend(@Url String path, @Body SearchPageHeader2 body);

    /** The competences of a course (Nota/CompetenciaCurso/Listar). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<pe.telbevio.modules.http.request.courses.CompetenceTree> fetchCourseCompetences(@Url String path, @Body pe.telbevio.modules.http.header.CompetenceHeader body);

    /** /medico/Triaje/ListarPorFamilia: a child's triage records (family screen). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TrimesterGradeListResponse> listTriage(@Url String path, @Body StudentCycleHeader body);
}
