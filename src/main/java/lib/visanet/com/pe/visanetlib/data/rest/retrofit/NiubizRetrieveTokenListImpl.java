/*
 * Fetches a token list from the payment REST service through Retrofit and hands the
 * RetrieveListResponse, or an error, to a NiubizObjectResponseHandler. The constructor builds one
 * Retrofit client and NiubizAPI proxy and fixes the base URL for the life of the instance.
 * retrieveTokenList takes no request object: every input comes from storage and parameters at call
 * time, and the Call runs asynchronously.
 */
package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;

import java.io.IOException;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetHttpConfiguration;
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRetrieveTokenListAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

public class NiubizRetrieveTokenListImpl implements VisaNetRetrieveTokenListAPI {
    private static final String TAG = "NiubizRetrieveTokenList";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * A non-empty configured endpoint is used verbatim as the base URL. Gson converts the JSON,
     * and the OkHttp client comes from VisaNetHttpConfiguration.
     */
    public NiubizRetrieveTokenListImpl(Context context) {
        // Falls back to the test environment when no endpoint is configured
        String routeBase = !VisaNetParameters.getEndpoint(context).equals("") ? VisaNetParameters.getEndpoint(context) : "https://api-test.example/";
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(routeBase);
        GsonConverterFactory addConverterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(addConverterFactory);
        retrofitBuilder.client(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());
        mRetrofit = retrofitBuilder.build();
        mNiubizAPI = mRetrofit.create(NiubizAPI.class);

    }

    @Override
    public void retrieveTokenList(Context context, final NiubizObjectResponseHandler handler) {
        // The stored token, merchant id and user token are all read here on each call, so the user
        // token sent is whichever one is configured when the method runs.
        Call<RetrieveListResponse> call = mNiubizAPI.callRetrieveTokenList(VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), VisaNetParameters.getUserToken(context));
        call.enqueue(new Callback<RetrieveListResponse>() {

            @Override
            public void onFailure(Call<RetrieveListResponse> call, Throwable t) {
                t.printStackTrace();
                // Code 0 is used because these failures have no HTTP status.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }

            @Override
            public void onResponse(Call<RetrieveListResponse> call, retrofit2.Response<RetrieveListResponse> response) {
                Response raw = response.raw();
                retrofit2.Response<RetrieveListResponse> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {

                    // A status outside 2xx, say 500, gives VisaNetError(500, error body text). An
                    // IOException from reading the body keeps 500 and uses the exception message.
                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(),rsp.errorBody().string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        VisaNetError visaNetError = new VisaNetError(raw.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
