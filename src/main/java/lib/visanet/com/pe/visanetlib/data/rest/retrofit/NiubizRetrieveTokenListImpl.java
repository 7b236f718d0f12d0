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
import lib.visanet.com.pe.visanetlib.data.model.response.RetrieveListResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetRetrieveTokenListAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

/**
 * Fetches the token list for the configured merchant and user and reports the outcome to the
 * handler exactly once.
 */
public class NiubizRetrieveTokenListImpl implements VisaNetRetrieveTokenListAPI {
    private static final String TAG = "NiubizRetrieveTokenList";

    private U mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizRetrieveTokenListImpl(Context context) {
        // Falls back to the test environment when no endpoint is configured
        String routeBase = !VisaNetParameters.getEndpoint(context).equals("") ? VisaNetParameters.getEndpoint(context) : "https://api-test.example/";
        // The endpoint is read only during construction, so later endpoint changes need a new
        // instance.
        T_2 retrofitBuilder = new T_2();
        retrofitBuilder.a(routeBase);
        a_2 addConverterFactory = a_2.c();
        retrofitBuilder.c.add(addConverterFactory);
        retrofitBuilder.c(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());
        mRetrofit = retrofitBuilder.b();
        mNiubizAPI = mRetrofit.b(NiubizAPI.class);

    }

    @Override
    public void retrieveTokenList(Context context, final NiubizObjectResponseHandler handler) {
        // All three values are read when the call is made, so the user token stored last before
        // this call is the one sent.
        e_2<RetrieveListResponse> call = mNiubizAPI.callRetrieveTokenList(VisaNetStorage.getToken(context), VisaNetParameters.getMerchantId(context), VisaNetParameters.getUserToken(context));
        call.G(new h_2<RetrieveListResponse>() {

            @Override
            public void onFailure(e_2<RetrieveListResponse> call, Throwable t) {
                t.printStackTrace();
                // 0 means the request produced no HTTP status; the message may be null.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }

            @Override
            public void onResponse(e_2<RetrieveListResponse> call, Q_2<RetrieveListResponse> response) {
                Response raw = response.a;
                Q_2<RetrieveListResponse> rsp = response;

                // Any status outside 2xx goes to onError, redirects included.
                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.b);
                } else {

                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(),rsp.c.string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // A failure reading rsp.c still reports the real status code, with the
                        // exception message as text.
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
