/*
 * Declares the HTTP calls of the library as a Retrofit service interface, where each method maps
 * to a relative path that Retrofit resolves against the base URL chosen when the service is built.
 * {merchantID}, {tokenID} and {bin} are filled from the @Path arguments, and each @Header argument
 * is sent under the header name it is given. Each method returns an unstarted Call; the RestImpl
 * classes create the proxy with Retrofit.create, enqueue the call, and pass the result to a
 * response handler. Bodies are serialized, and responses parsed, by the converter of that Retrofit
 * instance, which is Gson in the shown implementations. Most calls send an Authorization header;
 * configuration and transaction creation send VisaNet-Session-Key instead, and the two MPI calls
 * take no header argument.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenWithoutMaxAmountRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.queryBin.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;

public interface NiubizAPI {

    //Authorization
    @POST("api.authorization/v3/authorization/mobile/{merchantID}")
    Call<AuthorizationResponse> callAuthorization(@Header("Authorization") String authorization,
                                                  @Path("merchantID") String merchantId,
                                                  @Body AuthorizationRequest authorizationRequest);

    //Configuration
    @GET("api.ecommerce/v2/configuration/merchant/{merchantID}")
    Call<MerchantResponse> callConfiguration(@Header("VisaNet-Session-Key") String visaNetSessionKey,
                                             @Path("merchantID") String merchantId);

    //Create Session Token Session
    @POST("api.ecommerce/v2/ecommerce/token/session/{merchantID}")
    @Headers("Content-Type: application/json")
    Call<SessionTokenResponse> callCreateSessionToken(@Header("Authorization") String authorization,
                                                      @Path("merchantID") String merchantId,
                                                      @Body SessionTokenRequest sessionTokenRequest);

    /**
     * Same URL, method and headers as callCreateSessionToken; only the body type differs, so the
     * JSON sent is the only difference between the two calls. NiubizCreateSessionTokenRestImpl
     * uses this one only when recurrence is on and the stored recurrence max amount is below zero.
     */
    @POST("api.ecommerce/v2/ecommerce/token/session/{merchantID}")
    @Headers("Content-Type: application/json")
    Call<SessionTokenResponse> callCreateSessionTokenWithoutMaxAmount(@Header("Authorization") String authorization,
                                                                      @Path("merchantID") String merchantId,
                                                                      @Body SessionTokenWithoutMaxAmountRequest sessionTokenRequest);

    //Create Transaction Token
    @POST("api.ecommerce/v2/ecommerce/token/transaction")
    @Headers("Content-Type: application/json")
    Call<TransactionResponse> callCreateTransaction(@Header("VisaNet-Session-Key") String visaNetSessionKey,
                                                    @Body TransactionRequest transactionRequest);

    //CurrencyConversion
    @POST("api.ecommerce/v2/currency/conversion/{merchantID}")
    @Headers("Content-Type: application/json")
    Call<CurrencyConversionResponse> callCurrencyConversion(@Header("Authorization") String authorization,
                                                            @Path("merchantID") String merchantId,
                                                            @Body CurrencyConversionRequest currencyConversionRequest);

    //Card Recurrence
    @GET("api.ecommerce/v2/card/management/retrieve/{merchantID}/{tokenID}")
    Call<RetrieveListResponse> callRetrieveTokenList(@Header("Authorization") String authorization,
                                                     @Path("merchantID") String merchantId,
                                                     @Path("tokenID") String tokenId);

    //Card Recurrence
    @HTTP(path = "api.ecommerce/v2/card/management/remove/{merchantID}", method = "DELETE", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<String> callRemoveByToken(@Header("Authorization") String authorization,
                                   @Path("merchantID") String merchantId,
                                   @Body RemoveByTokenRequest retrieveRequest);

    //Query Bin
    @GET("api.ecommerce/v2/queryBin/{bin}")
    Call<QueryBinResponse> callQueryBin(@Header("Authorization") String authorization,
                                        @Path("bin") String bin);

    //Validation
    @POST("api.validate/v1/validate/oct/{merchantID}")
    @Headers("Content-Type: application/json")
    Call<ValidateResponse> callValidate(@Header("Authorization") String authorization,
                                        @Path("merchantID") String merchantId,
                                        @Body ValidationRequest validationRequest);


    //MPI Check
    @POST("api.mpi/api/v1/check")
    @Headers("Content-Type: application/json")
    Call<CheckResponse> callMpiCheck(@Body CheckRequest checkRequest);


    //MPI Validate
    @POST("api.mpi/api/v1/validate")
    @Headers("Content-Type: application/json")
    Call<ValidateResponse> callMpiValidate(@Body ValidateRequest validateRequest);


    //Pago Efectivo CIP
    @POST("api.pagoefectivo/v1/create")
    @Headers("Content-Type: application/json")
    Call<PagoEfectivoResponse> callPagoEfectivoCip(@Header("Authorization") String authorization,
                                                   @Body PagoEfectivoRequest pagoEfectivoRequest);

}
