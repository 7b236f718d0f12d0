package lib.visanet.com.pe.visanetlib.data.rest.retrofit;

import Id.Q_2;
import Id.T_2;
import Id.U;
import Id.e_2;
import Id.h_2;

import Kd.a_2;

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

/**
 * Requests a currency conversion for the configured merchant and reports the outcome to the
 * handler exactly once.
 */
public class NiubizCurrencyConversionImpl implements VisaNetCurrencyConversion {

    private static final String TAG = "NiubizCurrencyConversio";

    private U mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizCurrencyConversionImpl(Context context) {
        // Falls back to the test environment when no endpoint is configured
        String routeBase = !VisaNetParameters.getEndpoint(context).equals("") ? VisaNetParameters.getEndpoint(context) : "https://api-test.example/";
        // This runs once per instance, so a later endpoint change is not seen by this object.
        T_2 retrofitBuilder = new T_2();
        retrofitBuilder.a(routeBase);
        a_2 addConverterFactory = a_2.c();
        retrofitBuilder.c.add(addConverterFactory);
        retrofitBuilder.c(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());
        mRetrofit = retrofitBuilder.b();
        mNiubizAPI = mRetrofit.b(NiubizAPI.class);

    }

    @Override
    public void conversion(Context context, CurrencyConversionRequest request, final NiubizObjectResponseHandler handler) {

        // Token and merchant id are read at call time, so values stored after construction still
        // apply.
        e_2<CurrencyConversionResponse> call = mNiubizAPI.callCurrencyConversion(VisaNetStorage.getToken(context),
                VisaNetParameters.getMerchantId(context), request);
        call.G(new h_2<CurrencyConversionResponse>() {

            @Override
            public void onResponse(e_2<CurrencyConversionResponse> call, Q_2<CurrencyConversionResponse> response) {
                Response raw = response.a;
                Q_2<CurrencyConversionResponse> rsp = response;

                // okhttp's isSuccessful means 2xx, so redirects and error statuses are all handed
                // to onError.
                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.b);
                } else {

                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(), rsp.c.string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // A failure while reading rsp.c still reports the original status code,
                        // with the exception message as text.
                        VisaNetError visaNetError = new VisaNetError(raw.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(e_2<CurrencyConversionResponse> call, Throwable t) {
                t.printStackTrace();
                // 0 is never a real HTTP status, so it tells handlers that no response arrived.
                // getMessage() may return null.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }


    @Override
    public void cancel() {
    }
}
