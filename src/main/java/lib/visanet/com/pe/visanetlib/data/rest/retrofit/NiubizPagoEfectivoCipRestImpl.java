/*
 * Requests a PagoEfectivo CIP from the payment REST service through Retrofit and passes the
 * outcome to a NiubizObjectResponseHandler. Construction builds one Retrofit client and NiubizAPI
 * proxy and fixes the base URL, so an instance always uses the same endpoint. Each
 * createPagoEfectivo call sends the stored token with the request body in a new asynchronous Call.
 * The result comes back through onSuccess or onError.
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
import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.PagoEfectivoResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetPagoEfectivoCipAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

public class NiubizPagoEfectivoCipRestImpl implements VisaNetPagoEfectivoCipAPI {

    private static final String TAG = "PagoEfectivoCipAPI";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * The endpoint is read only here, and a non-empty value is used verbatim as the base URL. Gson
     * handles the JSON and the OkHttp client comes from VisaNetHttpConfiguration.
     */
    public NiubizPagoEfectivoCipRestImpl(Context context) {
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
    public void createPagoEfectivo(Context context, PagoEfectivoRequest request, final NiubizObjectResponseHandler handler) {

        // The token is taken from storage when the call is made, so a token stored after
        // construction is still used.
        Call<PagoEfectivoResponse> call = mNiubizAPI.callPagoEfectivoCip(VisaNetStorage.getToken(context), request);
        call.enqueue(new Callback<PagoEfectivoResponse>() {

            @Override
            public void onResponse(Call<PagoEfectivoResponse> call, retrofit2.Response<PagoEfectivoResponse> response) {
                Response raw = response.raw();
                retrofit2.Response<PagoEfectivoResponse> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {
                    // Any status outside 2xx lands here, so a 422 with a body gives the handler
                    // VisaNetError(422, body text). If reading the body throws IOException, the
                    // catch keeps 422 and uses the exception message.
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
            public void onFailure(Call<PagoEfectivoResponse> call, Throwable t) {
                t.printStackTrace();
                // Code 0 signals that no HTTP response was received.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
