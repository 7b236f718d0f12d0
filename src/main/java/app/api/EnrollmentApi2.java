/*
 * Declares eleven JSON POST calls plus one without a fixed header. Each posts a header object to a
 * URL the caller supplies and returns an Observable of the reply class named in its signature. The
 * reply classes come from app.dto, and four of the calls use ApiResponse from app.base, so the
 * import a return type resolves to decides how its JSON is read. The calls are independent of one
 * another.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.base.ApiResponse;
import app.dto.ObjectResponse;
import app.dto.LoanListResponse;
import app.dto.RecordResponse;
import app.dto.SanctionResponse;
import app.dto.StringResponse;
import app.dto.StringResponse2;
import app.dto.TextResponse;
import app.dto.TextResponse2;

import pe.telbevio.modules.http.header.IngressHeader;
import pe.telbevio.modules.http.header.IpGpHeader;
import pe.telbevio.modules.http.header.LoanDetailHeader;
import pe.telbevio.modules.http.header.LoanReferenceHeader;
import pe.telbevio.modules.http.header.MaterialFileHeader;
import pe.telbevio.modules.http.header.MaterialHeader;
import pe.telbevio.modules.http.header.MaterialLoanHeader;
import pe.telbevio.modules.http.header.MaterialObsHeader;
import pe.telbevio.modules.http.header.MaterialReturnHeader;
import pe.telbevio.modules.http.header.PagedTitleHeader;
import pe.telbevio.modules.http.header.PresentationHeader;

/**
 * postEnrollA to postEnrollK are told apart only by their body and reply types; the endpoint comes
 * entirely from the str argument.
 */
public interface EnrollmentApi2 {
    /**
     * MaterialLoanHeader is also the body of CoursesApi.registerLoan, which parses an ApiResponse
     * instead of a StringResponse2.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StringResponse2> postEnrollA(@Url String str, @Body MaterialLoanHeader materialLoanHeader);

    /**
     * This RecordResponse comes from the app.dto package. RecordApi uses a different class of the same
     * name from forms, so moving a call between the two interfaces changes how the reply is
     * parsed.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<RecordResponse> postEnrollB(@Url String str, @Body MaterialHeader materialHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postEnrollC(@Url String str, @Body LoanDetailHeader loanDetailHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ObjectResponse> postEnrollD(@Url String str, @Body PagedTitleHeader pagedTitleHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<SanctionResponse> postEnrollE(@Url String str, @Body PresentationHeader presentationHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<LoanListResponse> postEnrollF(@Url String str, @Body LoanReferenceHeader loanReferenceHeader);

    /**
     * Sends an IpGpHeader body and reads a StringResponse. The StringResponse2 of postEnrollA is a
     * separate class, so the two replies are not interchangeable.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<StringResponse> postEnrollG(@Url String str, @Body IpGpHeader ipGpHeader);

    /**
     * Uses the same body and reply types as CoursesApi.getMultimediaMaterial, but this call sets
     * the JSON content type explicitly.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse2> postEnrollH(@Url String str, @Body MaterialFileHeader materialFileHeader);

    /**
     * postEnrollI and postEnrollJ both read an ApiResponse; only the body type,
     * MaterialReturnHeader or MaterialObsHeader, differs.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postEnrollI(@Url String str, @Body MaterialReturnHeader materialReturnHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postEnrollJ(@Url String str, @Body MaterialObsHeader materialObsHeader);

    /**
     * TextResponse and TextResponse2 both come from app.dto. Changing either
     * import changes which class the reply is parsed into.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TextResponse> postEnrollK(@Url String str, @Body IngressHeader ingressHeader);

    /** /Alumnos/ListaUtilesMobile/RegistrarUtilesxAlumno: the supplies delivered to a student. */
    @retrofit2.http.POST
    Observable<app.base.ApiResponse> register(@retrofit2.http.Url String url, @retrofit2.http.Body pe.telbevio.modules.http.header.AdminSaveHeader header);
}
