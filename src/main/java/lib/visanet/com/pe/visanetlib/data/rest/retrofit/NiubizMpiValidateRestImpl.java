/*
 * Posts an MPI validation request to the payment REST service through Retrofit and reports the
 * outcome to a NiubizObjectResponseHandler. The constructor builds the Retrofit client and
 * NiubizAPI proxy once, which fixes the base URL for the life of the instance. mpiValidate sends
 * only the ValidateRequest body, with no token or merchant id. It makes a fresh Call each time and
 * delivers the result asynchronously.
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
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiValidateAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;

import okhttp3.Response;

public class NiubizMpiValidateRestImpl implements VisaNetMpiValidateAPI {

    private static final String TAG = "VisaNetMpiInitRestImpl";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * A non-empty configured endpoint becomes the base URL exactly as stored, so it must meet
     * Retrofit's trailing-slash rule for URLs that have a path.
     */
    public NiubizMpiValidateRestImpl(Context context) {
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
    public void mpiValidate(Context context, ValidateRequest request, final NiubizObjectResponseHandler handler) {

        // The request object goes straight into the Call, and nothing is read from storage for
        // this endpoint.
        Call<ValidateResponse> call = mNiubizAPI.callMpiValidate(request);
        call.enqueue(new Callback<ValidateResponse>() {

            @Override
            public void onResponse(Call<ValidateResponse> call, retrofit2.Response<ValidateResponse> response) {
                Response raw = response.raw();
                retrofit2.Response<ValidateResponse> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {
                    // Non-2xx answers report the HTTP code plus the error body text, so a 401
                    // gives VisaNetError(401, text). If reading the body fails with IOException,
                    // the code stays and the exception message is used instead.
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
            public void onFailure(Call<ValidateResponse> call, Throwable t) {
                t.printStackTrace();
                // 0 marks failures that have no HTTP response, which keeps them apart from real
                // server codes.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
