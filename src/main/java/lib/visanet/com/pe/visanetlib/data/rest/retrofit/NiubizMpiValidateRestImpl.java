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
import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.ValidateResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetMpiValidateAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;

import okhttp3.Response;

/**
 * Runs the MPI validate call and reports each outcome to the handler exactly once.
 */
public class NiubizMpiValidateRestImpl implements VisaNetMpiValidateAPI {

    private static final String TAG = "VisaNetMpiInitRestImpl";

    private U mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizMpiValidateRestImpl(Context context) {
        // Falls back to the test environment when no endpoint is configured
        String routeBase = !VisaNetParameters.getEndpoint(context).equals("") ? VisaNetParameters.getEndpoint(context) : "https://api-test.example/";
        // The endpoint is fixed at construction, so a new instance is needed to pick up a changed
        // one.
        T_2 retrofitBuilder = new T_2();
        retrofitBuilder.a(routeBase);
        a_2 addConverterFactory = a_2.c();
        retrofitBuilder.c.add(addConverterFactory);
        retrofitBuilder.c(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());
        mRetrofit = retrofitBuilder.b();
        mNiubizAPI = mRetrofit.b(NiubizAPI.class);

    }

    @Override
    public void mpiValidate(Context context, ValidateRequest request, final NiubizObjectResponseHandler handler) {

        // Only the request is sent; context goes unused and no stored token is attached.
        e_2<ValidateResponse> call = mNiubizAPI.callMpiValidate(request);
        call.G(new h_2<ValidateResponse>() {

            @Override
            public void onResponse(e_2<ValidateResponse> call, Q_2<ValidateResponse> response) {
                Response raw = response.a;
                Q_2<ValidateResponse> rsp = response;

                // 2xx reaches onSuccess; every other status, 3xx included, reaches onError.
                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.b);
                } else {
                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(),rsp.c.string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // When rsp.c cannot be read as a string, the same status code is reported
                        // with the exception message instead.
                        VisaNetError visaNetError = new VisaNetError(raw.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(e_2<ValidateResponse> call, Throwable t) {
                t.printStackTrace();
                // 0 stands for no HTTP response at all, a value real statuses never take; the
                // message may be null.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
