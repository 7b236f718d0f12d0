/*
 * Posts an MPI check request to the payment REST service with Retrofit and forwards the result to
 * a NiubizObjectResponseHandler. The constructor prepares one Retrofit client and NiubizAPI proxy
 * per instance and reads the base URL only then. Unlike the token-based calls in this package,
 * mpiCheck sends just the request body, with no token or merchant id, and runs asynchronously.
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
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiCheckAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;

import okhttp3.Response;

public class NiubizMpiCheckRestImpl implements VisaNetMpiCheckAPI {

    private static final String TAG = "VisaNetMpiInitRestImpl";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * Only a non-empty endpoint replaces the default base URL, and it is used without changes.
     * Gson handles the JSON and VisaNetHttpConfiguration supplies the OkHttp client.
     */
    public NiubizMpiCheckRestImpl(Context context) {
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
    public void mpiCheck(Context context, CheckRequest request, final NiubizObjectResponseHandler handler) {

        // Each call creates its own Call object. enqueue returns immediately, and one of the
        // callbacks below runs later.
        Call<CheckResponse> call = mNiubizAPI.callMpiCheck(request);
        call.enqueue(new Callback<CheckResponse>() {

            @Override
            public void onResponse(Call<CheckResponse> call, retrofit2.Response<CheckResponse> response) {
                Response raw = response.raw();
                retrofit2.Response<CheckResponse> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {
                    // For a status outside 2xx, the error body text travels with the code, so a
                    // 400 gives VisaNetError(400, text). An IOException while reading the body
                    // falls back to the exception message.
                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(),rsp.errorBody().string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        VisaNetError visaNetError = new VisaNetError(raw.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                t.printStackTrace();
                // No response reached the client, so 0 is used in place of an HTTP status.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
