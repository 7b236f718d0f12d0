/*
 * Sends the card authorization request asynchronously and reports the outcome to a
 * NiubizObjectResponseHandler. The constructor builds one Retrofit service against the stored
 * endpoint or a default, with Gson conversion and the HTTP client from VisaNetHttpConfiguration.
 * authorization reads the token and the merchant id from storage at call time, enqueues the call,
 * and maps three outcomes: a 2xx status gives onSuccess with the parsed body, any other status
 * gives onError with the status code and the raw error text, and a transport failure gives onError
 * with code 0. On Android, Retrofit delivers these callbacks on the main thread by default.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.request.AuthorizationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetAuthorizationAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

public class NiubizAuthorizationRestImpl implements VisaNetAuthorizationAPI {

    private static final String TAG = "VisaNetAuthorizationRes";

    private NiubizAPI mNiubizAPI;
    private Retrofit mRetrofit;

    public NiubizAuthorizationRestImpl(Context context) {
        String endPoint;

        // getEndpoint must not return null, because equals is called on its result; an empty
        // string falls back to the default host, whose trailing '/' Retrofit needs to resolve the
        // relative paths.
        if (VisaNetParameters.getEndpoint(context).equals("")) {
            endPoint = "https://apitestenv.example/";
        } else {
            endPoint = VisaNetParameters.getEndpoint(context);

        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(endPoint);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());

        mRetrofit = retrofitBuilder.build();
        mNiubizAPI = mRetrofit.create(NiubizAPI.class);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void authorization(Context context, AuthorizationRequest authRequest, final NiubizObjectResponseHandler responseHandler) {
        // The stored token is sent as the Authorization header exactly as stored; no prefix is
        // added here.
        mNiubizAPI.callAuthorization(
                VisaNetStorage.getToken(context),
                VisaNetParameters.getMerchantId(context),
                authRequest
        ).enqueue(new Callback<AuthorizationResponse>() {

            @Override
            public void onResponse(Call<AuthorizationResponse> call, Response<AuthorizationResponse> response) {
                String responseString;

                // isSuccessful covers status codes 200 to 299; a 204 or 205 reply has no body, so
                // onSuccess then receives null.
                if (response.raw().isSuccessful()) {
                    responseHandler.onSuccess(response.body());
                } else {
                    try {
                        responseString = response.errorBody().string();
                        VisaNetError error = new VisaNetError(response.raw().code(), responseString);
                        responseHandler.onError(error);

                    } catch (IOException e) {
                        // Reading the error body failed, so the handler gets the IOException
                        // message with the original status code kept.
                        VisaNetError error = new VisaNetError(response.raw().code(), e.getMessage());
                        responseHandler.onError(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<AuthorizationResponse> call, Throwable t) {
                t.printStackTrace();
                // Code 0 marks failures that produced no HTTP response, such as a network error or
                // a cancelled call, which lets handlers tell them apart from server errors.
                VisaNetError error = new VisaNetError(0, t.getMessage());
                responseHandler.onError(error);
            }
        });
    }
}
