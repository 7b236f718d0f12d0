/*
 * Fetches the merchant's configuration asynchronously and passes it to a
 * NiubizObjectResponseHandler. The constructor builds the Retrofit service the same way as the
 * other RestImpl classes. configurationMerchant sends a GET that carries the stored session token
 * as the VisaNet-Session-Key header, where the authorization and session-token calls send the
 * stored token as Authorization. The outcome is mapped the same way: a 2xx gives the parsed
 * MerchantResponse, other statuses give the code and the error text, and transport failures give
 * code 0.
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
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SecurityKeysResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetConfigurationAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

public class NiubizConfigurationRestImpl implements VisaNetConfigurationAPI {

    private static final String TAG = "VisaNetConfigurationRes";

    private NiubizAPI mNiubizAPI;
    private Retrofit mRetrofit;
    private SecurityKeysResponse response;

    public NiubizConfigurationRestImpl(Context context) {
        String endPoint;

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

    /**
     * Does nothing: calls already enqueued are not cancelled and still report to their handler.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void configurationMerchant(Context context, final NiubizObjectResponseHandler responseHandler) {
        // The session token and the merchant id are read when the call is made, not in the
        // constructor, so a session token stored after construction is still used.
        mNiubizAPI.callConfiguration(VisaNetStorage.getSessionToken(context), VisaNetParameters.getMerchantId(context)).enqueue(new Callback<MerchantResponse>() {
            @Override
            public void onResponse(Call<MerchantResponse> call, Response<MerchantResponse> response) {
                String responseString;

                if (response.raw().isSuccessful()) {
                    responseHandler.onSuccess(response.body());
                } else {
                    try {
                        // Retrofit sets errorBody whenever the status is not 2xx, and string()
                        // reads it fully and closes it, so it can be read only once.
                        responseString = response.errorBody().string();
                        VisaNetError error = new VisaNetError(response.raw().code(), responseString);
                        responseHandler.onError(error);
                    } catch (IOException e) {
                        VisaNetError error = new VisaNetError(response.raw().code(), e.getMessage());
                        responseHandler.onError(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantResponse> call, Throwable t) {
                t.printStackTrace();
                VisaNetError error = new VisaNetError(0, t.getMessage());
                responseHandler.onError(error);
            }
        });
    }
}
