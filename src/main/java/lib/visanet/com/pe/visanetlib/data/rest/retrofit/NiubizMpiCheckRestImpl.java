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
import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.CheckResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiCheckAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;

import okhttp3.Response;

/**
 * Runs the MPI check call and reports each outcome to the handler exactly once; no stored token or
 * merchant id is sent.
 */
public class NiubizMpiCheckRestImpl implements VisaNetMpiCheckAPI {

    private static final String TAG = "VisaNetMpiInitRestImpl";

    private U mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizMpiCheckRestImpl(Context context) {
        // Falls back to the test environment when no endpoint is configured
        String routeBase = !VisaNetParameters.getEndpoint(context).equals("") ? VisaNetParameters.getEndpoint(context) : "https://api-test.example/";
        // The endpoint is captured once here, and the rest of the instance never reads it again.
        T_2 retrofitBuilder = new T_2();
        retrofitBuilder.a(routeBase);
        a_2 addConverterFactory = a_2.c();
        retrofitBuilder.c.add(addConverterFactory);
        retrofitBuilder.c(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());
        mRetrofit = retrofitBuilder.b();
        mNiubizAPI = mRetrofit.b(NiubizAPI.class);

    }

    @Override
    public void mpiCheck(Context context, CheckRequest request, final NiubizObjectResponseHandler handler) {

        // context is not used here; nothing from storage is attached to this call, only the
        // request.
        e_2<CheckResponse> call = mNiubizAPI.callMpiCheck(request);
        call.G(new h_2<CheckResponse>() {

            @Override
            public void onResponse(e_2<CheckResponse> call, Q_2<CheckResponse> response) {
                Response raw = response.a;
                Q_2<CheckResponse> rsp = response;

                // Any non-2xx status, including redirects, goes to onError with its code.
                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.b);
                } else {
                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(),rsp.c.string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // If rsp.c cannot be read, the status code survives and the exception
                        // message becomes the text.
                        VisaNetError visaNetError = new VisaNetError(raw.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(e_2<CheckResponse> call, Throwable t) {
                t.printStackTrace();
                // Status 0 means the call ended without an HTTP response; the message may be null.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
