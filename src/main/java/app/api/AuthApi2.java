/*
 * Declares seven Retrofit POST calls, each sending one header object as a JSON body to a URL the
 * caller supplies and returning an RxJava 3 Observable of the parsed reply. The methods share no
 * state. Each subscription to a returned Observable sends its own request, and the reply class in
 * the signature decides how the JSON is read.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.base.ApiResponse;
import academic.ExpedientsBase;
import academic.ExpedientsFilesBase;
import academic.ExpedientsUrlZipBase;
import academic.ExpedientsListBase;
import academic.TypeCategoryBase;

import pe.telbevio.modules.http.header.CategoryHeader;
import pe.telbevio.modules.http.header.ExpCatHeader;
import pe.telbevio.modules.http.header.ExpedientesHeader;
import pe.telbevio.modules.http.header.ListVisibilityHeader;
import pe.telbevio.modules.http.header.RequestHeader;
import pe.telbevio.modules.http.header.StudentPeriodHeader;

/**
 * Retrofit builds the implementation at runtime. A null str or a null body makes the request fail
 * with an error instead of being sent.
 */
public interface AuthApi2 {
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<TypeCategoryBase> postLogin(@Url String str, @Body RequestHeader requestHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedientsListBase> postSession(@Url String str, @Body StudentPeriodHeader studentPeriodHeader);

    /**
     * postProfile and postRegister both read their replies as ApiResponse, while each of the other
     * five calls has its own reply class.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postProfile(@Url String str, @Body CategoryHeader categoryHeader);

    /**
     * postAccount and postAccountUpdate take the same ListVisibilityHeader body but parse
     * different reply classes, so only the URL and the return type tell their requests apart.
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedientsBase> postAccount(@Url String str, @Body ListVisibilityHeader listVisibilityHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedientsFilesBase> postAccountUpdate(@Url String str, @Body ListVisibilityHeader listVisibilityHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ExpedientsUrlZipBase> postPasswordChange(@Url String str, @Body ExpedientesHeader expedientesHeader);

    @Headers({"Content-Type: application/json"})
    @POST
    Observable<ApiResponse> postRegister(@Url String str, @Body ExpCatHeader expCatHeader);
}
