/*
 * Sends a create-transaction request to the payment REST service through Retrofit and passes the
 * result to a NiubizObjectResponseHandler. The constructor builds the Retrofit client and
 * NiubizAPI proxy once per instance and fixes the base URL at that point, so a later endpoint
 * change needs a new instance. Each createTransaction call makes a new Call and runs it
 * asynchronously, and the handler hears back through onSuccess or onError.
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
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

public class NiubizCreateTransactionRestImpl implements VisaNetCreateTransactionAPI {

    private static final String TAG = "VisaNetCreateTransactio";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * A non-empty configured endpoint is used as is, so Retrofit's rule that a base URL with path
     * segments must end in '/' applies to it. Gson converts the JSON bodies.
     */
    public NiubizCreateTransactionRestImpl(Context context) {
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
    public void createTransaction(Context context, TransactionRequest request, final NiubizObjectResponseHandler handler) {

        // The session token is read from storage on each call rather than at construction, so the
        // newest stored token is sent. enqueue returns at once.
        Call<TransactionResponse> call = mNiubizAPI.callCreateTransaction(VisaNetStorage.getSessionToken(context), request);
        call.enqueue(new Callback<TransactionResponse>() {

            @Override
            public void onResponse(Call<TransactionResponse> call, retrofit2.Response<TransactionResponse> response) {
                Response raw = response.raw();
                retrofit2.Response<TransactionResponse> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {

                    // Any non-2xx status ends here, so a 404 with body text gives
                    // VisaNetError(404, that text). Reading the body may throw IOException, and
                    // the catch then keeps the code but uses the exception message.
                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(), rsp.errorBody().string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        VisaNetError visaNetError = new VisaNetError(raw.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                t.printStackTrace();
                // There is no HTTP reply here, so code 0 separates transport or processing
                // failures from server statuses.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }


    @Override
    public void cancel() {
    }
}
