/*
 * Base screen for the payment flow: on creation it clears the stored tokens, inflates the subclass
 * layout, checks the amount extras and then asks the presenter for a session token. When the token
 * callback arrives it starts TMX device profiling with that token and requests merchant data,
 * whose callback hands off to the subclass through onActivityReady. The profiling result arrives
 * later in profileResult through CompletionNotifier, and getAntifraud reads it to choose between a
 * filled or an empty CyberSource object. Every validation or presenter error ends the screen
 * through onError with RESULT_CANCELED.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.lexisnexisrisk.threatmetrix.TMXConfig;
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier;
import com.lexisnexisrisk.threatmetrix.TMXProfiling;
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle;
import com.lexisnexisrisk.threatmetrix.TMXProfilingOptions;
import com.lexisnexisrisk.threatmetrix.TMXStatusCode;

import app.ui.compat.HostActivity;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseView;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;

/**
 * Subclasses supply the layout and three hooks; onActivityCreated and onFindViews run in that
 * order during onCreate, before the session request starts.
 */
abstract class VisaNetBaseActivity extends HostActivity implements VisaNetBaseView {

    /**
     * Looked up by R.id.loading_view after setContentView; stays null if the subclass layout lacks
     * that id, which the progress and back handlers tolerate.
     */
    View loadingView;
    private static final String TAG = "VisaNetLib";
    /**
     * Fixed bill-to values copied into each CyberSource that getAntifraud builds after a
     * successful profile.
     */
    private static final String CYBERSOURCE_BILLTO_CITY = "Mountain View";
    private static final String CYBERSOURCE_BILLTO_COUNTRY = "US";
    private static final String CYBERSOURCE_BILLTO_STATE = "CA";
    private static final String CYBERSOURCE_BILLTO_POSTAL_CODE = "94043";
    private static final String CYBERSOURCE_BILLTO_STREET1 = "1295 Charleston Road";

    private static final String CYBERSOURCE_ORGID_PROD = "ORG_ID_PROD_PLACEHOLDER";
    private static final String CYBERSOURCE_ORGID_TEST = "ORG_ID_TEST_PLACEHOLDER";
    private static final String CYBERSOURCE_FP_SERVER = "fp.gateway.example";
    /**
     * Seconds; passed to setProfileTimeout and printed in the start log.
     */
    private static final int CYBERSOURCE_TIMEOUT = 10;

    /**
     * Written by initProfiling, overwritten by the profiling callback with the result's session
     * id, and reread from storage by getAntifraud before use.
     */
    private String cyberSourceSessionId;

    private TMXProfiling profile;
    /**
     * Null until CompletionNotifier.complete runs; checkProfile treats null as a failed profile.
     */
    private TMXProfilingHandle.Result profileResult;
    private VisaNetBaseActivityPresenter presenter;
    /**
     * Result-intent extra keys; onError puts its message under KEY_ERROR.
     */
    public static final String KEY_SUCCESS = "keySuccess";
    public static final String KEY_ERROR = "keyError";

    public VisaNetBaseActivity() {}

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing animation replaces the default one.
        overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    /**
     * Each launcher calls overridePendingTransition right after starting the activity, so the new
     * screen opens with the same grow animation that finish uses.
     */
    public static void startActivityForResultWithAnimation(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    public static void startActivityForResultWithAnimation(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode, null);
        // requireActivity throws if the fragment is detached, so call this only while it is
        // attached.
        fragment.requireActivity().overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    public static void startActivityWithAnimation(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    public abstract int getLayoutResource();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in onCreate, so this relies on onCreate having run past that
        // assignment.
        presenter.cancel();
    }

    @Override
    public CyberSource getAntifraud() {
        // The stored session token, not the callback's session id, becomes the fingerprint id
        // below.
        cyberSourceSessionId = VisaNetStorage.getSessionToken(this);

        // With no profiling result yet or a non-OK status an empty CyberSource is returned, so
        // callers always get a non-null object.
        if(checkProfile()) {
            CyberSource cyberSource = new CyberSource();
            cyberSource.setDeviceFingerprintId(cyberSourceSessionId);
            cyberSource.setBillTo_city(CYBERSOURCE_BILLTO_CITY);
            cyberSource.setBillTo_street1(CYBERSOURCE_BILLTO_STREET1);
            cyberSource.setBillTo_country(CYBERSOURCE_BILLTO_COUNTRY);
            cyberSource.setBillTo_state(CYBERSOURCE_BILLTO_STATE);
            cyberSource.setBillTo_postalCode(CYBERSOURCE_BILLTO_POSTAL_CODE);

            VisaNetLog.log("CyberSource -----------");
            VisaNetLog.log(cyberSource.toString());

            return cyberSource;
        } else {
            return new CyberSource();
        }
    }

    /**
     * Logs and classifies only: true just for TMX_OK; a missing result (profiling still running or
     * never started) and any other status both give false.
     */
    private boolean checkProfile(){
        if(profileResult != null){
            if(profileResult.getStatus().equals(TMXStatusCode.TMX_OK)){
                VisaNetLog.log("Profile sessionId: " + profileResult.getSessionID());
                VisaNetLog.log("CyberSource sessionId: " + cyberSourceSessionId);
                VisaNetLog.log("7.3-52");

                return true;
            } else {
                VisaNetLog.logError("CyberSource Profiling failed:" + profileResult.getStatus().getDesc());
                VisaNetLog.log("Forcing package scan");

                return false;
            }
        } else {
            VisaNetLog.logError("CyberSource Profiling failed!!!");
            VisaNetLog.log("Forcing package scan");

            return false;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing both tokens first keeps values from an earlier run out of storage until the
        // presenter stores new ones.
        VisaNetStorage.saveToken(this, "");
        VisaNetStorage.saveSessionToken(this, "");
        // Must precede findViewById below, or loadingView would be null.
        setContentView(getLayoutResource());
        initializeNetWorkLibrary();

        presenter = new VisaNetBaseActivityPresenter(this);

        loadingView = findViewById(R.id.loading_view);
        // Defaults to 0 when the extra is missing; 0 formats as "0", so only the integer check has
        // anything to test.
        double montoOri = getIntent().getDoubleExtra("amount",0);
        // The pattern keeps at most four decimals and drops trailing zeros, so 1234.5678 gives
        // "1234.5678" and splits into "1234" and "5678", which then fails the two-decimal check,
        // while 12.50 gives "12.5" and passes. More decimals are rounded first, so 1.123456
        // becomes "1.1235" and still fails.
        DecimalFormat formater = new DecimalFormat("#.####");
        String montoFormateado = formater.format(montoOri);
        String[] monto = montoFormateado.split("\\."); // You have to escape the dot with a backslash
        // onError finishes the activity but does not stop this method, so the hooks and the token
        // request below still run after a rejected amount; if both checks fail, the second
        // setResult replaces the first message.
        evaluateMonto(monto[0]);
        evaluateMonto1(monto);
        evaluateRecurrence();

        // Subclass hooks run before the token request is started.
        onActivityCreated();
        onFindViews();
        Log.i(TAG,"onCreate: CREAR SESSION");
        presenter.actionGetJWT();
    }

    /**
     * Rejects integer parts over ten characters, e.g. 12345678901 (eleven digits); a ten-digit
     * integer passes.
     */
    private void evaluateMonto(String monto){
        if(monto!=null) {
            String parteEnteraMonto = monto;
            if (parteEnteraMonto.length() > 10) {
                onError("Error en el formato del monto, máximo de 10 digitos permitidos");
            }
        }
    }
    /**
     * Runs only when the split found a decimal part; a whole amount gives a one-element array and
     * is skipped.
     */
    private void evaluateMonto1(String[] monto){
        if(monto.length>1) {
            String parteDecimal = monto[1];
            if (parteDecimal!=null) {
                if(parteDecimal.length()>2) {
                    onError("Error en el formato del monto, máximo de 2 decimales permitidos");
                }
            }
        }
    }
    /**
     * The recurrent checks run only when the recurrence flag is set; both may report an error,
     * each through onError.
     */
    private void evaluateRecurrence(){
        DecimalFormat formater = new DecimalFormat("#.####");
        if(VisaNetParameters.getRecurrence(getContext())){
            evaluateRecurrence1();
            evaluateRecurrence2();

        }
    }

    /**
     * Amounts of 1 or less skip validation entirely. Otherwise the same split is applied as for
     * the main amount; the early return means an integer-part error suppresses the decimal check,
     * e.g. 12345678901.999 reports only the digit error.
     */
    private void evaluateRecurrence1(){//monto recurrente
        DecimalFormat formater = new DecimalFormat("#.####");
        if(VisaNetParameters.getRecurrenceAmount(getContext())>1) {
            String montoF = formater.format(VisaNetParameters.getRecurrenceAmount(getContext()));
            String[] montoFormateado = montoF.split("\\."); // You have to escape the dot with a backslash
            String parteEnteraMonto = montoFormateado[0];
            if (parteEnteraMonto != null) {
                if (parteEnteraMonto.length() > 10) {
                    onError("Error en el formato del monto recurrente, máximo de 10 digitos permitidos");
                    return;
                }
            }
            if (montoFormateado.length > 1) {
                String parteDecimal = montoFormateado[1];
                if (parteDecimal != null) {
                    if (parteDecimal.length() > 2) {
                        onError("Error en el formato del monto recurrente, máximo de 2 decimales permitidos");
                    }
                }
            }
        }
    }
    /**
     * Same rules as evaluateRecurrence1, applied to the maximum recurrent amount with its own
     * messages.
     */
    private void evaluateRecurrence2(){//monto maximo recurrente
        DecimalFormat formater = new DecimalFormat("#.####");
        if(VisaNetParameters.getRecurrenceMaxAmount(getContext())>1) {
            String montoF = formater.format(VisaNetParameters.getRecurrenceMaxAmount(getContext()));
            String[] montoFormateado = montoF.split("\\."); // You have to escape the dot with a backslash
            String parteEnteraMonto = montoFormateado[0];
            if (parteEnteraMonto != null) {
                if (parteEnteraMonto.length() > 10) {
                    onError("Error en el formato del monto máximo recurrente, máximo de 10 digitos permitidos");
                    return;
                }
            }
            if (montoFormateado.length > 1) {
                String parteDecimal = montoFormateado[1];
                if (parteDecimal != null) {
                    if (parteDecimal.length() > 2) {
                        onError("Error en el formato del monto máximo recurrente, máximo de 2 decimales permitidos");
                    }
                }
            }
        }
    }
    public abstract void onFindViews();

    public abstract void onActivityCreated();

    public abstract void onActivityReady(MerchantResponse merchant);

    /**
     * Profiling uses the token read back from storage rather than the response argument; the
     * merchant request starts right after, without waiting for profiling to finish.
     */
    @Override
    public void onGetSessionTokenSuccess(SessionTokenResponse sessionToken) {
        initProfiling(VisaNetStorage.getSessionToken(this));
        presenter.actionGetMerchantData();
    }

    @Override
    public void onGetMerchant(MerchantResponse merchant) {
        onActivityReady(merchant);
    }

    @Override
    public void onError(String error) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(KEY_ERROR, error);
        setResult(Activity.RESULT_CANCELED,returnIntent);
        finish();
    }

    public void initializeNetWorkLibrary() {
    }

    /**
     * Stores the token, configures the shared TMX instance with the production org id, the
     * fingerprint server, the timeout and location services off, then starts profiling with the
     * same token as session id.
     */
    public void initProfiling(String token) {
        cyberSourceSessionId = token;
        Log.i(TAG, "initProfiling: initial");
        Log.i(TAG, "initProfiling: 7.3-52");

        VisaNetLog.log("VisaNet Version 10.0");
        VisaNetLog.log("CyberSource Version 7.3-52");
        VisaNetLog.log("Starting CyberSource profiling - Timeout " + CYBERSOURCE_TIMEOUT);

        profile = TMXProfiling.getInstance();
        TMXConfig config = new TMXConfig()
                .disableOption(4L)
                .setProfileTimeout(CYBERSOURCE_TIMEOUT, TimeUnit.SECONDS)
                .setRegisterForLocationServices(false)
                .setContext(getApplicationContext())
                .setOrgId(CYBERSOURCE_ORGID_PROD)
                .setFPServer(CYBERSOURCE_FP_SERVER);

        // init must come before doProfile, since profile is called on the instance configured
        // here.
        profile.init(config);
        doProfile(token);
    }

    /**
     * The profile call returns a handle at once; the result arrives later in
     * CompletionNotifier.complete, so profileResult may still be null when getAntifraud runs.
     */
    private void doProfile(String token) {
        VisaNetLog.log("Using: 7.3-52");
        TMXProfilingOptions options = new TMXProfilingOptions().setSessionID(token);

        VisaNetLog.log("Session Id: " + TMXProfiling.getInstance().profile(options,new CompletionNotifier()).getSessionID());
    }

    /**
     * Inner class so complete can write the activity's fields; the private constructor limits
     * creation to this activity.
     */
    public class CompletionNotifier implements TMXEndNotifier {
        private CompletionNotifier() {}

        @Override
        public void complete(TMXProfilingHandle.Result result) {
            VisaNetLog.log("Result Status => " + result.getStatus());
            VisaNetLog.log("Result ID=> " + result.getSessionID());
            // Stores the result for checkProfile; a non-OK status is stored too and makes
            // getAntifraud return an empty object.
            cyberSourceSessionId = result.getSessionID();
            profileResult = result;
        }
    }

    /**
     * Both progress methods do nothing when the layout has no loading view.
     */
    @Override
    public void showProgressIndicator() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressIndicator() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = VisaNetUtil.instanceOfInputMethodManager(getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onBackPressed() {
        // Back is ignored unless the loading view is GONE, including while it is INVISIBLE, so a
        // request in progress cannot be abandoned.
        // A layout without the loading view shows no request, so there back always works.
        if(loadingView == null || loadingView.getVisibility() == View.GONE) super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
