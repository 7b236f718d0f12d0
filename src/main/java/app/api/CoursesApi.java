/*
 * Declares a Retrofit service of JSON POST calls plus one multipart upload, each aimed at a URL
 * the caller supplies and each returning an RxJava 3 Observable of a typed reply. It extends
 * TutorCommentsApi, so one proxy of this type also carries those calls. Two default methods send
 * no request of their own: Retrofit runs them as plain Java and they forward to an annotated call,
 * so that call's body and reply types are what go on the wire. getMultimediaMaterial and
 * registerLoan carry no @Headers, so their body's content type is whatever the configured
 * converter writes.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import pe.telbevio.modules.http.header.BaseHeader;
import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.http.header.FbConfigHeader;
import pe.telbevio.modules.http.header.GradeHeader;
import pe.telbevio.modules.http.header.MenuConfigHeader;
import pe.telbevio.modules.http.header.ParentsHeader;
import pe.telbevio.modules.http.header.PeriodHeader;
import pe.telbevio.modules.http.header.ResponsibleHeader;
import pe.telbevio.modules.http.header.StudentsHeader;

import pe.telbevio.modules.http.request.config.ConfigResponse;
import pe.telbevio.modules.http.request.extra.DocumentIdTypeResponse;
import pe.telbevio.modules.http.request.extra.DocumentTypeResponse;
import pe.telbevio.modules.http.request.extra.GradeListResponse;
import pe.telbevio.modules.http.request.extra.ItemListResponse;
import pe.telbevio.modules.http.request.extra.MenuResponse;
import pe.telbevio.modules.http.request.extra.PeriodResponse;
import pe.telbevio.modules.http.request.extra.PersonListResponse;
import pe.telbevio.modules.http.request.extra.StudentListResponse;
import pe.telbevio.modules.http.request.extra.TokenResponse;

public interface CoursesApi extends TutorCommentsApi {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<DocumentIdTypeResponse> getCourseList(@Url String str);

    /**
     * listGeneralConfig forwards to this method, so changing its annotations or body type also
     * changes that default method's request.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ConfigResponse> postCourseDetail(@Url String str, @Body ConfigHeader configHeader);

    /** /Asistencia/AsistenciaMobile/Listar: a section's attendance on a day (the manual register's rows). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.assistance2.SectionAttendanceResponse> listAssistance(@Url String url, @Body pe.telbevio.modules.http.header.AssistanceListHeader header);

    /** ConfiguracionGeneralMobile/ListadoGeneral: the configuration entries asked for (module / key in the header), as a list. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<pe.telbevio.modules.http.request.config.ConfigListResponse> getGeneralList(@Url String url, @Body ConfigHeader configHeader);

    /** The school's general configuration (ListadoGeneral) read as a plain list (the drawer's menu load, SiaNetActivity). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<pe.telbevio.modules.http.request.config.ConfigListResponse> getGeneralConfiguration(@Url String url, @Body ConfigHeader header);

    /** The school's general configuration (ConfiguracionGeneralMobile/ListadoGeneral): the same call. */
    default Observable<ConfigResponse> listGeneralConfig(String url, ConfigHeader configHeader) {
        // Forwards the arguments unchanged and returns a ConfigResponse. getGeneralList and
        // getGeneralConfiguration send the same ConfigHeader but parse a ConfigListResponse.
        return postCourseDetail(url, configHeader);
    }

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<MenuResponse> postCourseEnroll(@Url String str, @Body MenuConfigHeader menuConfigHeader);

    /**
     * Because the Observable's item is the body type, a non-2xx status arrives as an error
     * (HttpException) rather than as a PersonListResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PersonListResponse> postCourseSearch(@Url String str, @Body ParentsHeader parentsHeader);

    /**
     * Sends a PeriodHeader body, and the configured converter reads the JSON reply into
     * PeriodResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PeriodResponse> postCourseUpdate(@Url String str, @Body PeriodHeader periodHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentListResponse> postCourseRemove(@Url String str, @Body StudentsHeader studentsHeader);

    /**
     * Sends an FbConfigHeader body and parses the reply as a TokenResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TokenResponse> postCourseSchedule(@Url String str, @Body FbConfigHeader fbConfigHeader);

    /**
     * listGradeSections forwards here, so both names produce the same request.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<GradeListResponse> postCourseGrades(@Url String str, @Body GradeHeader gradeHeader);

    /** The grade sections of a school year (the same request as postCourseGrades). */
    default Observable<GradeListResponse> listGradeSections(String url, GradeHeader gradeHeader) {
        // Pure delegation: the subscriber gets exactly what postCourseGrades emits, including its
        // errors.
        return postCourseGrades(url, gradeHeader);
    }

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<DocumentTypeResponse> postCourseAttendance(@Url String str, @Body BaseHeader baseHeader);

    /**
     * The whole reply arrives as one ItemListResponse in a single emission, not item by item, and
     * then the Observable completes.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ItemListResponse> postCourseMaterials(@Url String str, @Body ResponsibleHeader responsibleHeader);

    /** /Biblioteca/BibliotecaListado/MultimediaMaterialMobile: the address of a material's file ("Resultado"). */
    @retrofit2.http.POST
    io.reactivex.rxjava3.core.Observable<app.dto.TextResponse2> getMultimediaMaterial(@retrofit2.http.Url String url, @retrofit2.http.Body pe.telbevio.modules.http.header.MaterialFileHeader header);

    /** /PrestamosReservas/Prestamo_Registrar: registers a loan of materials to a person. */
    @retrofit2.http.POST
    io.reactivex.rxjava3.core.Observable<app.base.ApiResponse> registerLoan(@retrofit2.http.Url String url, @retrofit2.http.Body pe.telbevio.modules.http.header.MaterialLoanHeader header);

    /** /medico/Triaje/Triaje_Registrar: registers a student's triage (nursing). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.base.ApiResponse> registerTriage(@Url String url, @Body pe.telbevio.modules.http.header.RecordRegisterHeader header);

    /** /Asistencia/AsistenciaMobile/SetJustificar: a justification with its new files (the parts DocumentApi.uploadAttendanceRecord sends). */
    @retrofit2.http.Multipart
    @POST
    Observable<app.base.ApiResponse> setJustify(@Url String path, @retrofit2.http.Part java.util.List<okhttp3.MultipartBody.Part> file, @retrofit2.http.Part("IdAsi") okhttp3.RequestBody asi, @retrofit2.http.Part("IdCicLec") okhttp3.RequestBody cl, @retrofit2.http.Part("Com") okhttp3.RequestBody com, @retrofit2.http.Part("IdAsiMot") okhttp3.RequestBody am, @retrofit2.http.Part("FecJus") okhttp3.RequestBody fj, @retrofit2.http.Part("Maq") okhttp3.RequestBody mq, @retrofit2.http.Part("CodUsu") okhttp3.RequestBody cu, @retrofit2.http.Part("IdPerLog") okhttp3.RequestBody pl, @retrofit2.http.Part("TK") okhttp3.RequestBody t);
}
