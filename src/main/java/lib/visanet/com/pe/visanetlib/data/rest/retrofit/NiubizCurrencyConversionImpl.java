/*
 * Asks the payment REST service to convert a currency amount through Retrofit and hands the
 * outcome to a NiubizObjectResponseHandler. The constructor builds one Retrofit client and
 * NiubizAPI proxy per instance and fixes the base URL at that point. Each conversion call sends
 * the stored token, the configured merchant id and the request body. It runs asynchronously and
 * reports through onSuccess or onError.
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
import lib.visanet.com.pe.visanetlib.data.model.request.CurrencyConversionRequest;
import lib.visanet.com.pe.visanetlib.data.model.temp.CurrencyConversionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCurrencyConversion;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

public class NiubizCurrencyConversionImpl implements VisaNetCurrencyConversion {

    private static final String TAG = "NiubizCurrencyConversio";

    private Retrofit mRetrofit;
    private NiubizAPI mNiubizAPI;

    /**
     * The endpoint is read only here, and a non-empty value is taken verbatim as Retrofit's base
     * URL. The OkHttp client comes from VisaNetHttpConfiguration.
     */
    public NiubizCurrencyConversionImpl(Context context) {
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
    public void conversion(Context context, CurrencyConversionRequest request, final NiubizObjectResponseHandler handler) {

        // The token and merchant id are looked up on every call, so values changed in storage
        // after construction are still picked up.
        Call<CurrencyConversionResponse> call = mNiubizAPI.callCurrencyConversion(VisaNetStorage.getToken(context),
                VisaNetParameters.getMerchantId(context), request);
        call.enqueue(new Callback<CurrencyConversionResponse>() {

            @Override
            public void onResponse(Call<CurrencyConversionResponse> call, retrofit2.Response<CurrencyConversionResponse> response) {
                Response raw = response.raw();
                retrofit2.Response<CurrencyConversionResponse> rsp = response;

                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.body());
                } else {

                    // A non-2xx reply, say 500 with an error body, becomes VisaNetError(500, body
                    // text). If reading that body throws IOException, the same status is kept and
                    // the exception message replaces the text.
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
            public void onFailure(Call<CurrencyConversionResponse> call, Throwable t) {
                t.printStackTrace();
                // Code 0 stands for a call that produced no HTTP response, such as a network
                // failure.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }


    @Override
    public void cancel() {
    }
}
