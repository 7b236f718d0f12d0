package app.api;

import app.base.ApiResponse;
import app.model2.AttributeResponse;
import app.model2.FlowResponse;
import app.model2.PersonResponse;
import app.model2.ProcedureResponse;
import app.model2.RequirementsResponse;
import app.model2.StudentCoursesResponse;
import app.model2.TextResponse;
import app.model2.TramiteResponse;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pe.telbevio.modules.http.header.ExpHeader;
import pe.telbevio.modules.http.header.ExpedientFluHeader;
import pe.telbevio.modules.http.header.GradeHeader2;
import pe.telbevio.modules.http.header.IdHeader;
import pe.telbevio.modules.http.header.IeNHeader;
import pe.telbevio.modules.http.header.PerIdHeader;
import pe.telbevio.modules.http.header.PersonHeader2;
import pe.telbevio.modules.http.header.SearchPageHeader;
import pe.telbevio.modules.http.header.TransferHeader;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The front-desk service (/MesaDePartes/...): procedures, their requirements, the records filed
 * and their flow. Every call but saveExpediente posts a JSON body to the full URL it is given.
 */
public interface RequestApi {
    /** Hands a record over (Entregar_Expediente). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> post(@Url String url, @Body ExpHeader header);

    /** One page of the records filed (the front-desk list). */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TramiteResponse> post(@Url String url, @Body SearchPageHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RequirementsResponse> listRequirements(@Url String url, @Body TransferHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<FlowResponse> getExpediente(@Url String url, @Body ExpedientFluHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<AttributeResponse> listPersonTypes(@Url String url, @Body PersonHeader2 header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse> downloadFileExpediente(@Url String url, @Body IeNHeader header);

    /** The receipt of a filed record (/MesaDePartes/Familia/Print): the stored name of the PDF to download. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse> printExpediente(@Url String url, @Body IdHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ProcedureResponse> listTramites(@Url String url, @Body PerIdHeader header);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StudentCoursesResponse> listChildren(@Url String url, @Body GradeHeader2 header);

    /** The header is the kinship request body of the front-desk edit screen. */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<PersonResponse> getKinship(@Url String url, @Body Object header);

    /**
     * Files a record: the attached files, each a part named "File", and one text part a field.
     * No fixed Content-Type: Retrofit writes the multipart one with its boundary.
     */
    @Multipart
    @POST
    Observable<TextResponse> saveExpediente(@Url String url,
                                            @Part List<MultipartBody.Part> files,
                                            @Part("IdExp") RequestBody idExp,
                                            @Part("IdTra") RequestBody idTra,
                                            @Part("IdAluCicLec") RequestBody idAluCicLec,
                                            @Part("NomSol") RequestBody nomSol,
                                            @Part("IdTipDocIde") RequestBody idTipDocIde,
                                            @Part("NumDocIde") RequestBody numDocIde,
                                            @Part("Cor") RequestBody cor,
                                            @Part("Tel") RequestBody tel,
                                            @Part("Com") RequestBody com,
                                            @Part("IdSol") RequestBody idSol,
                                            @Part("IdTipPer") RequestBody idTipPer,
                                            @Part("Tip") RequestBody tip,
                                            @Part("Res") RequestBody res,
                                            @Part("Maq") RequestBody maq,
                                            @Part("CodUsu") RequestBody codUsu,
                                            @Part("IdPerLog") RequestBody idPerLog,
                                            @Part("TK") RequestBody token);

    /** /MesaDePartes/MesaDePartes/Del: deletes a filed record. */
    @retrofit2.http.Headers({"Content-Type: application/json"})
    @retrofit2.http.POST
    Observable<ApiResponse> deleteDocument(@retrofit2.http.Url String path, @retrofit2.http.Body pe.telbevio.modules.http.header.ExportHeader body);
}
