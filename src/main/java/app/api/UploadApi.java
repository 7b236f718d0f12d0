package app.api;

import app.base.ApiResponse;
import app.response2.ResultEnvelope;
import app.response2.ResultMessage;
import app.response2.StudentResult;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.CicLecAluHeader;
import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.http.header.CourseLinkHeader;
import pe.telbevio.modules.http.header.PersonHeader;
import pe.telbevio.modules.http.header.RatingHeader;
import pe.telbevio.modules.http.request.config.ConfigResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The enrollment ratification service: the settings, the children and their ratification, the
 * student's photo and the ratification report. Every
 * call posts a JSON body to the full URL it is given.
 */
public interface UploadApi {
    /** Deletes the student's photo (Eliminar_Imagen). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> deleteStudentImage(@Url String url, @Body CicLecAluHeader header);

    /** The ratification report; its result is the report file's address. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultMessage> getRatificationReport(@Url String url, @Body CourseLinkHeader header);

    /** The school's ratification settings (ConfiguracionGeneralMobile/ListadoGeneral). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ConfigResponse> getRatificationConfig(@Url String url, @Body ConfigHeader header);

    /** The family's children with their ratification state (Listar_Hijos). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentResult> listRatificationChildren(@Url String url, @Body PersonHeader header);

    /** Saves a child's ratification, yes or no (Guardar). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> saveRatification(@Url String url, @Body RatingHeader header);

    /** Whether the family still has children to ratify; the result is "si" or "no" (Validar). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ResultEnvelope> validateRatification(@Url String url, @Body PersonHeader header);

    /** Replaces the student's photo (Guardar_Imagen): the image in "File" and one text part a field. */
    @Multipart
    @POST
    Observable<ApiResponse> saveStudentImage(@Url String url, @Part MultipartBody.Part file, @Part("IdCicLec") RequestBody idCicLec,
            @Part("CodAlu") RequestBody codAlu, @Part("IdPerLog") RequestBody idPerLog, @Part("TK") RequestBody tk);
}
