package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.request.CheckRequest;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Runs the MPI (3-D Secure) check. The outcome reaches the handler once.
 */
public interface VisaNetMpiCheckAPI {
    void mpiCheck(Context context, CheckRequest request, NiubizObjectResponseHandler handler);

    void cancel();
}
