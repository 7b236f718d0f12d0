package app.network;

import app.base.ApiResponse;
import app.base.ResultResponse;
import app.grades.GradeResponse;
import app.api.response.ChildFamilyResponse;
import app.school.forms.AdminResponse;
import app.school.forms.AnnouncementItemsResponse;
import app.school.forms.AnnouncementsResponse;
import app.school.forms.EnrollmentRecordsResponse;
import app.school.forms.StudentEnrollmentsResponse;
import app.school.forms.ReportLayoutResponse;
import app.school.forms.ResultsResponse;
import app.school.forms.PersonResponse;
import app.school.forms.RecordResponse;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.AdminAnswersHeader;
import pe.telbevio.modules.http.header.AdminFormHeader;
import pe.telbevio.modules.http.header.AnswersHeader;
import pe.telbevio.modules.http.header.AdminFormsHeader;
import pe.telbevio.modules.http.header.AssignmentHeader;
import pe.telbevio.modules.http.header.ChildrenListHeader;
import pe.telbevio.modules.http.header.FamilyFormsHeader;
import pe.telbevio.modules.http.header.HasHistoryHeader;
import pe.telbevio.modules.http.header.HistoryHeader;
import pe.telbevio.modules.http.header.DataSendAdmHeader;
import pe.telbevio.modules.http.header.DataSendHeader;
import pe.telbevio.modules.http.header.DownloadRouteAdmHeader;
import pe.telbevio.modules.http.header.DownloadRouteCicHeader;
import pe.telbevio.modules.http.header.FormUrlHeader;
import pe.telbevio.modules.http.header.NoteConfigSaveHeader;
import pe.telbevio.modules.http.header.NoteListHeader;
import pe.telbevio.modules.http.header.NoteSaveHeader;
import pe.telbevio.modules.http.header.DataPerHeader;
import pe.telbevio.modules.http.header.ParentsHeader;
import pe.telbevio.modules.http.request.extra.PersonListResponse;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The COVID declaration form's calls (person data, stored answers, responsible persons). Every
 * call posts a JSON body to a caller-built URL. RecordApi extends this, so the report service
 * (ApiClient.getReportService) serves these calls too.
 */
public interface ApiService {
    /** /Covid19/FichasDeclaracion/ObtenerDatosPersona: the person behind a document number. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PersonResponse> getPersonData(@Url String url, @Body DataPerHeader header);

    /** /Covid19/FichasDeclaracion/ListarRespuestas: a family sheet's stored answers. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RecordResponse> listAnswers(@Url String url, @Body AnswersHeader header);

    /** /Covid19/FichasDeclaracionAdministrativo/ListarRespuestas: a staff sheet's answers. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AdminResponse> listAdministrativeAnswers(@Url String url, @Body AdminAnswersHeader header);

    /** /GenericoMobile/PersonasResponsablesxTipoListarCombo: the responsible-person options. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PersonListResponse> listResponsiblePersons(@Url String url, @Body ParentsHeader header);
    /** /Covid19/FichasDeclaracion/ListarPreguntas: the family sheet's questions. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ReportLayoutResponse> listFamilyQuestions(@Url String url, @Body FormUrlHeader header);

    /** /Covid19/FichasDeclaracionAdministrativo/ListarPreguntas: the staff sheet's questions. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultsResponse> listAdminQuestions(@Url String url, @Body AdminFormHeader header);

    /** /Covid19/FichasDeclaracion/RegistrarRespuestas (new sheet) or .../Editar (stored one). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> sendDeclaration(@Url String url, @Body DataSendHeader header);

    /** /Covid19/Formatos/Generar: the family sheet as a PDF; the reply names the file. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultResponse> generateFormat(@Url String url, @Body DownloadRouteCicHeader header);

    /** /Covid19/FichasDeclaracionAdministrativo/RegistrarRespuestas. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> sendAdminDeclaration(@Url String url, @Body DataSendAdmHeader header);

    /** /Covid19/FormatosAdministrativo/Generar: the staff sheet as a PDF. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultResponse> generateAdminFormat(@Url String url, @Body DownloadRouteAdmHeader header);

    /** /Nota/ConclusionDescriptivaMobile/Listar: a competence's descriptive conclusions for a course and period. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<GradeResponse> post(@Url String url, @Body NoteListHeader header);

    /** /AsistenciaAvanzada/Listar_ListaDiasPorTipo: the days of one absence type in a date range. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<assistance.ListDayByTypeResponse> listDaysByType(@Url String url, @Body pe.telbevio.modules.http.header.ListDayByTypeHeader header);

    /** /Movilidad/Acceso: the mobility (transport) login; the reply's result is the session data. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.api.dto.ResultResponse> post(@Url String url, @Body pe.telbevio.modules.http.header.LoginHeader header);

    /** /Nota/ConclusionDescriptivaMobile/Registrar: saves the typed descriptive conclusions. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> saveConclusions(@Url String url, @Body NoteSaveHeader header);

    /** /Nota/RegistroEvaluacionMobile/Listar: a competence's evaluation register (students and grades). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<GradeResponse> listRegistration(@Url String url, @Body NoteListHeader header);

    /** /Nota/RegistroEvaluacionMobile/Registrar: saves the changed grades of an evaluation register. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> saveNotes(@Url String url, @Body NoteConfigSaveHeader header);

    /** /Covid19/FichasDeclaracionAdministrativo/ListarPorUsuario: a staff member's sheets. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentEnrollmentsResponse> listAdministrativeForms(@Url String url, @Body AdminFormsHeader header);

    /** /Covid19/FichasDeclaracion/ListarPorFamilia: the sheets of a family's children. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<EnrollmentRecordsResponse> listFamilyForms(@Url String url, @Body FamilyFormsHeader header);

    /** .../RegistrarAsignacion: subscribes a child or staff member to tomorrow's sheet. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> registerAssignment(@Url String url, @Body AssignmentHeader header);

    /** /Familia/MisHijosMobile/Listar: the family's children ("Resultado": ChildFamily rows). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ChildFamilyResponse> listChildren(@Url String url, @Body ChildrenListHeader header);

    /** /Counter/Counter_Registrar: registers a reception visit (type, company, subject, detail, visitors). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> registerCounter(@Url String url, @Body pe.telbevio.modules.http.header.UserSessionHeader header);

    /** /BibliotecaListado/Obtener: one library material's detail ("Resultado"). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.dto.RecordResponse> getLibraryMaterial(@Url String url, @Body pe.telbevio.modules.http.header.MaterialHeader header);

    /** /BibliotecaListado/Guardar_Reserva: reserves a library material with an observation. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> saveLibraryReserve(@Url String url, @Body pe.telbevio.modules.http.header.MaterialObsHeader header);

    /** /Covid19/FichasDeclaracionAdministrativo/ListarFichasPorUsuario: a staff member's sheet history. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AnnouncementItemsResponse> fetchRecords(@Url String url, @Body HasHistoryHeader header);

    /** /Covid19/FichasDeclaracion/ListarFichasPorAlumno: one child's sheet history. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AnnouncementsResponse> listStudentSheets(@Url String url, @Body HistoryHeader header);

    /** /PrestamosReservas/Prestamo_Listar: a person's loans (or one loan, by its ids) with their books. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.dto.LoanListResponse> listLoans(@Url String url, @Body pe.telbevio.modules.http.header.LoanReferenceHeader header);

    /** /Biblioteca/PrestamosReservas/Print: the printable report of a loan ("Resultado": its address). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<app.dto.StringResponse> printLoansReserves(@Url String url, @Body pe.telbevio.modules.http.header.UserHeader header);
}
