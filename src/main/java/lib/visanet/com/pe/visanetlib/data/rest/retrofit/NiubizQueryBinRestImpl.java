/*
 * Sends a BIN query to the payment REST service through Retrofit and returns the QueryBinResponse,
 * or an error, to a NiubizObjectResponseHandler. The constructor builds one Retrofit client and
 * NiubizAPI proxy and fixes the base URL for the instance. Each queryBin call passes the stored
 * token and the bin string unchanged in a new asynchronous Call. The callbacks are declared
 * failure-first, which does not change how they behave.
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
import lib.visanet.com.pe.visanetlib.data.model.response.queryBin.QueryBinResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetQueryBinAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

public class NiubizQueryBinRestImpl implements VisaNetQueryBinAPI {
    private static final String TAG = "NiubizQueryBinRestImpl";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * Only a non-empty configured endpoint replaces the default, and it is used verbatim as
     * Retrofit's base URL.
     */
    public NiubizQueryBinRestImpl(Context context) {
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
    public void queryBin(Context context, String bin, final NiubizObjectResponseHandler handler) {
        // Neither the bin nor the token is checked here: both go straight into the request, and
        // the token is read fresh from storage.
        Call<QueryBinResponse> call = mNiubizAPI.callQueryBin(VisaNetStorage.getToken(context), bin);
        call.enqueue(new Callback<QueryBinResponse>() {

            @Override
            public void onFailure(Call<QueryBinResponse> call, Throwable t) {
                t.printStackTrace();
                // Code 0 marks failures that produced no HTTP response.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }

            @Override
            public void onResponse(Call<QueryBinResponse> call, retrofit2.Response<QueryBinResponse> response) {
                Response raw = response.raw();
                retrofit2.Response<QueryBinResponse> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {

                    // A non-2xx reply, for example a 404, yields VisaNetError(404, error body
                    // text). An IOException while reading that body keeps 404 and uses the
                    // exception message instead.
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
