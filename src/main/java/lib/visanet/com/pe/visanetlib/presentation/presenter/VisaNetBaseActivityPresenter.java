/*
 * Builds a session-token request from the launching screen's amount and the stored user
 * parameters, sends it, and on success stores the session key before handing the response to the
 * view. A separate call fetches the merchant configuration. Each call shows the view's progress
 * indicator before sending and hides it when an answer arrives. The shared cancelled flag, set by
 * cancel(), makes every later callback return at once, so the view gets neither the hide nor an
 * outcome.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import android.app.Activity;
import android.content.Context;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.model.request.SessionTokenRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetConfigurationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetCreateSessionTokenAPI;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizConfigurationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizCreateSessionTokenRestImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;

/**
 * Drives the start of the payment screen: asks the gateway for the session token (stored for the
 * later calls), then for the merchant's configuration. Any failure goes to view.onError; after
 * cancel() no outcome reaches the view.
 */
public class VisaNetBaseActivityPresenter {
    /**
     * Sent as the channel of every session-token request built here.
     */
    private static final String CHANNEL = "mobile";

    private final VisaNetBaseView view;
    private final VisaNetCreateSessionTokenAPI sessionTokenApi;
    private final VisaNetConfigurationAPI configurationApi;
    /**
     * Set only by cancel() and never cleared, so a presenter stays silent once cancelled and a new
     * one is needed to start over.
     */
    private boolean cancelled;

    public VisaNetBaseActivityPresenter(VisaNetBaseView view) {
        this.view = view;
        // Both clients are built from the view's context in the constructor, so getContext() must
        // already work when the presenter is created.
        this.sessionTokenApi = new NiubizCreateSessionTokenRestImpl(view.getContext());
        this.configurationApi = new NiubizConfigurationRestImpl(view.getContext());
    }

    public void actionGetJWT() {
        final Context context = view.getContext();
        // The amount comes from the launching intent's "amount" extra. An Activity started with
        // 25.5 sends 25.5, while a missing extra or a context that is not an Activity sends 0.
        double amount = context instanceof Activity ? ((Activity) context).getIntent().getDoubleExtra("amount", 0) : 0;
        SessionTokenRequest request = new SessionTokenRequest();
        request.setAmount(amount);
        request.setChannel(CHANNEL);
        request.setUserToken(VisaNetParameters.getUserToken(context));
        request.setRecurrenceMaxAmount(VisaNetParameters.getRecurrenceMaxAmount(context));
        view.showProgressIndicator();
        sessionTokenApi.createSessionToken(context, request, new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object response) {
                // Checked before touching the view, so a response that lands after cancel()
                // changes nothing, not even the progress indicator.
                if (cancelled) return;
                view.hideProgressIndicator();
                SessionTokenResponse sessionToken = (SessionTokenResponse) response;
                // A reply without a session key counts as a failure: nothing is stored and the
                // view gets the error text instead of the token.
                if (sessionToken == null || sessionToken.getSessionKey() == null) {
                    view.onError("No se pudo crear la sesión de pago");
                    return;
                }
                // Stored before the view is told, so any call the view starts from
                // onGetSessionTokenSuccess can already read the key.
                VisaNetStorage.saveSessionToken(context, sessionToken.getSessionKey());
                view.onGetSessionTokenSuccess(sessionToken);
            }

            @Override
            public void onError(VisaNetError error) {
                if (cancelled) return;
                view.hideProgressIndicator();
                VisaNetLog.logError(error.toString());
                view.onError(error.getMessage());
            }
        });
    }

    public void actionGetMerchantData() {
        view.showProgressIndicator();
        configurationApi.configurationMerchant(view.getContext(), new NiubizObjectResponseHandler() {
            @Override
            public void onSuccess(Object response) {
                if (cancelled) return;
                view.hideProgressIndicator();
                if (response == null) {
                    view.onError("No se pudo obtener la configuración del comercio");
                    return;
                }
                view.onGetMerchant((MerchantResponse) response);
            }

            @Override
            public void onError(VisaNetError error) {
                if (cancelled) return;
                view.hideProgressIndicator();
                VisaNetLog.logError(error.toString());
                view.onError(error.getMessage());
            }
        });
    }

    public void cancel() {
        // The flag is raised before the clients are cancelled, so a callback delivered during
        // cancellation already sees it.
        cancelled = true;
        sessionTokenApi.cancel();
        configurationApi.cancel();
    }
}
