package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.request.ValidateRequest;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Runs the MPI (3-D Secure) validation. The outcome reaches the handler once.
 */
public interface VisaNetMpiValidateAPI {
    void mpiValidate(Context context, ValidateRequest request, NiubizObjectResponseHandler handler);

    void cancel();
}
