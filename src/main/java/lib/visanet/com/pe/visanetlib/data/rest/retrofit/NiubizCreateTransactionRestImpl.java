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
import lib.visanet.com.pe.visanetlib.data.model.request.TransactionRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.TransactionResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateTransactionAPI;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;

import okhttp3.Response;

/**
 * Sends create-transaction requests and reports each outcome to the handler exactly once.
 */
public class NiubizCreateTransactionRestImpl implements VisaNetCreateTransactionAPI {

    private static final String TAG = "VisaNetCreateTransactio";

    private U mRetrofit;
    private NiubizAPI mNiubizAPI;

    public NiubizCreateTransactionRestImpl(Context context) {
        // Falls back to the test environment when no endpoint is configured
        String routeBase = !VisaNetParameters.getEndpoint(context).equals("") ? VisaNetParameters.getEndpoint(context) : "https://api-test.example/";
        // The endpoint is read only while constructing, so changing it needs a new instance.
        T_2 retrofitBuilder = new T_2();
        retrofitBuilder.a(routeBase);
        a_2 addConverterFactory = a_2.c();
        retrofitBuilder.c.add(addConverterFactory);
        retrofitBuilder.c(VisaNetHttpConfiguration.getInstance(context).buildCustomHttpClient());
        mRetrofit = retrofitBuilder.b();
        mNiubizAPI = mRetrofit.b(NiubizAPI.class);

    }

    @Override
    public void createTransaction(Context context, TransactionRequest request, final NiubizObjectResponseHandler handler) {

        // Sends the session token, not the token the other calls use. It is read on each call, so
        // a refreshed value applies to the next request.
        e_2<TransactionResponse> call = mNiubizAPI.callCreateTransaction(VisaNetStorage.getSessionToken(context), request);
        call.G(new h_2<TransactionResponse>() {

            @Override
            public void onResponse(e_2<TransactionResponse> call, Q_2<TransactionResponse> response) {
                Response raw = response.a;
                Q_2<TransactionResponse> rsp = response;

                // Only a 2xx status reaches onSuccess; any other status goes to onError with that
                // code.
                if (raw.isSuccessful()) {
                    handler.onSuccess(rsp.b);
                } else {

                    try {
                        VisaNetError visaNetError = new VisaNetError(raw.code(), rsp.c.string());
                        handler.onError(visaNetError);
                    } catch (IOException e) {
                        // If reading rsp.c throws, the status code is kept and the exception
                        // message stands in for the text.
                        VisaNetError visaNetError = new VisaNetError(raw.code(), e.getMessage());
                        handler.onError(visaNetError);
                    }
                }
            }

            @Override
            public void onFailure(e_2<TransactionResponse> call, Throwable t) {
                t.printStackTrace();
                // Code 0 marks a failure with no HTTP status; the message may be null.
                VisaNetError visaNetError = new VisaNetError(0, t.getMessage());
                handler.onError(visaNetError);
            }
        });
    }


    @Override
    public void cancel() {
    }
}
