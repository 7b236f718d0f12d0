package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;

/**
 * The payment screen as its presenter sees it: progress, keyboard, the anti-fraud data, and the
 * outcomes of the session-token and merchant calls.
 */
public interface VisaNetBaseView {
    Context getContext();

    CyberSource getAntifraud();

    void onGetSessionTokenSuccess(SessionTokenResponse sessionToken);

    void onGetMerchant(MerchantResponse merchant);

    void onError(String error);

    void showProgressIndicator();

    void hideProgressIndicator();

    void hideSoftKeyboard();
}
