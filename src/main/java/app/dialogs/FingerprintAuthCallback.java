/*
 * Receives the outcome of a fingerprint scan started by FingerprintDialogFragment and writes each
 * status into the dialog's status text view. On success it turns the unlocked cipher into a
 * sign-in. The dialog fragment, its LoginActivity and the inflated dialog view are handed in at
 * construction and kept final. The success path reads the saved school settings and the stored
 * user, decrypts the stored password with the authenticated cipher, calls attemptLogin and then
 * dismisses the dialog. Errors, help hints and rejected fingers only turn the status text red and
 * leave the dialog open.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.helper.StoredPassword;
import app.login.ui.LoginResultCallback;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.tools.constructors.School;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    public final FingerprintDialogFragment dialog;
    public final LoginActivity activity;
    public final View rootView;

    public FingerprintAuthCallback(FingerprintDialogFragment dialogFragment, LoginActivity login, View root) {
        this.dialog = dialogFragment;
        this.activity = login;
        this.rootView = root;
    }

    /**
     * Writes message into the status view found inside rootView; isSuccess picks the colour, a
     * resource colour for true and the platform's light red for false. Because isSuccess is a
     * boxed Boolean, a null argument throws when it is unboxed in the if.
     */
    public final void showStatus(String message, Boolean isSuccess) {
        TextView status = this.rootView.findViewById(2131363337);
        status.setText(message);
        if(isSuccess) {
            status.setTextColor(ContextCompat.getColor(activity, 2131099763));
        } else {
            status.setTextColor(ContextCompat.getColor(activity, android.R.color.holo_red_light));
        }

    }

    // Implement the authentication callback functions
    @Override
    public final void onAuthenticationError(int errMsgId,
                                      CharSequence errString) {
        // Unrecoverable errors, such as a cancelled scan, end the scan on the platform side; here
        // only the text changes and the dialog stays open.
        this.showStatus("Error de autenticación: "+errString,false);
    }

    @Override
    public final void onAuthenticationHelp(int helpMsgId,
                                     CharSequence helpString) {
        this.showStatus("Ayuda para "+helpString,false);
    }

    @Override
    public final void onAuthenticationFailed() {
        // A finger was read but not matched; the sensor keeps listening, so the user can retry
        // without reopening the dialog.
        this.showStatus("Proceso de autenticación fallida.",false);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        showStatus("Autenticación con éxito.",true);

        // School data is read from "pref_user". The user ("us", kept at sign-out), the opt-in flag
        // and the password kept at sign-out ("ps", which only the cipher this fingerprint unlocked
        // decrypts) come from "_pref_sys".
        LoginResultCallback controller = this.dialog.loginController;
        SharedPreferences prefs = controller.activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE);

        String username = controller.activity.getSharedPreferences("_pref_sys", Context.MODE_PRIVATE).getString("us","");
        String url1 = prefs.getString("urlSchool","");
        String url2 = prefs.getString("urlSchool2","");
        String url3 = prefs.getString("urlSchool3","");
        String info = prefs.getString("schoolInfo","");
        String tag = prefs.getString("schoolTag","");
        boolean showDebit = prefs.getBoolean("showDebit",false);
        boolean facElectronic = prefs.getBoolean("facElectronic",false);

        prefs = controller.activity.getSharedPreferences("_pref_sys", Context.MODE_PRIVATE);
        // The opt-in flag is keyed per user, e.g. user u1 reads "fp_u1_enabled"; an empty stored
        // user reads "fp__enabled".
        if(prefs.getBoolean("fp_"+username+"_enabled",false)) {
            // The crypto object carries the cipher that the dialog set up for decryption, now
            // authorised by the scan. The School is built from the pref_user values read above.
            controller.activity.attemptLogin(username, StoredPassword.openWithFingerprint(result.getCryptoObject().getCipher(), prefs.getString("ps","")), new School(info,tag,url1,url2,url3,showDebit,facElectronic));
        } else {
            Toast.makeText(controller.activity.getApplicationContext(),"No activado el inicio de sesión con huella dactilar",Toast.LENGTH_SHORT).show();
        }

        // Runs on both branches, after attemptLogin or after the toast.
        this.dialog.dismiss();
    }
}
