package lib.visanet.com.pe.visanetlib.data.repository;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.request.PagoEfectivoRequest;
import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;

/**
 * Requests a PagoEfectivo CIP (cash payment code). The outcome reaches the handler once.
 */
public interface VisaNetPagoEfectivoCipAPI {
    void createPagoEfectivo(Context context, PagoEfectivoRequest request, NiubizObjectResponseHandler handler);

    void cancel();
}
