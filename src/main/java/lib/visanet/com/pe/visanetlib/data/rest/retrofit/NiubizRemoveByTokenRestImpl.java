/*
 * Sends a remove-by-token request to the payment REST service through Retrofit and reports the
 * outcome to a NiubizObjectResponseHandler. The constructor builds one Retrofit client and
 * NiubizAPI proxy and fixes the base URL at that point. Each removeByToken call sends the stored
 * token, the configured merchant id and the request body asynchronously. On success the handler
 * gets the reply converted to a String rather than to a model object.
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
import lib.visanet.com.pe.visanetlib.data.model.request.RemoveByTokenRequest;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRemoveByTokenAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

public class NiubizRemoveByTokenRestImpl implements VisaNetRemoveByTokenAPI {
    private static final String TAG = "NiubizRemoveByTokenRest";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * The endpoint is read once, and a non-empty value is taken verbatim as the base URL. Gson is
     * the only converter registered.
     */
    public NiubizRemoveByTokenRestImpl(Context context) {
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
    public void removeByToken(Context context, RemoveByTokenRequest request, final NiubizObjectResponseHandler handler) {
        // The token and merchant id are fetched on every call, so changes made in storage after
        // construction take effect.
        Call<String> call = mNiubizAPI.callRemoveByToken(VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), request);
        call.enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                // Without an HTTP response there is no status, so 0 is reported.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }

            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response raw = response.raw();
                retrofit2.Response<String> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {

                    // Non-2xx statuses carry the error body text, so a 403 becomes
                    // VisaNetError(403, text). If reading the body throws IOException, the code is
                    // kept along with the exception message.
                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(), rsp.errorBody().string());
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
