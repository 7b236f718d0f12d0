/*
 * Builds the fingerprint sign-in dialog and, when the device can take a fingerprint, starts a scan
 * whose success hands a decrypting cipher to FingerprintAuthCallback. loginActivity and
 * loginController must be set before the dialog is created: onCreateDialog uses loginActivity
 * directly and the callback reads loginController. The checks run in a fixed order: sensor
 * present, permission granted, a finger enrolled, a secure lock screen. The first failure only
 * writes a red message. When all of them pass, the keystore key is loaded or created, the cipher
 * is initialised and authentication starts with a CancellationSignal that onDestroy cancels.
 */
package app.dialogs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dispatch5.ViewClickHandler;
import app.helper.StoredPassword;
import app.login.ui.LoginResultCallback;
import pe.telbevio.login.LoginActivity;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends AppCompatDialogFragment {

    public LoginActivity loginActivity;
    public KeyStore keyStore;
    public Cipher cipher;
    public LoginResultCallback loginController;
    /**
     * Set only when onCreateDialog reaches the scan; onDestroy cancels it and clears it.
     */
    private CancellationSignal cancellationSignal;

    @Override
    public void onDestroy() {
        // Cancelling stops the scan, so the sensor no longer listens on behalf of a dialog that is
        // going away.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(2131558801, null);

        KeyguardManager keyguardManager = (KeyguardManager) loginActivity.getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) loginActivity.getSystemService(Context.FINGERPRINT_SERVICE);
        TextView passwordField = contentView.findViewById(2131363337);

        // Each failed check leaves keyStore and cipher untouched and starts no scan; the dialog is
        // still shown with its link.
        if (!fingerprintManager.isHardwareDetected()) {
            passwordField.setText("Tu dispositivo no tiene sensor de huella");
            passwordField.setTextColor(loginActivity.getResources().getColor(android.R.color.holo_red_light));
        } else if (ContextCompat.checkSelfPermission(loginActivity, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            passwordField.setText("La app no tiene los permisos para acceder al lector de huella");
            passwordField.setTextColor(loginActivity.getResources().getColor(android.R.color.holo_red_light));
            // The request goes through the activity, so the answer arrives in LoginActivity's
            // permission result callback with request code 120.
            ActivityCompat.requestPermissions(loginActivity, new String[]{Manifest.permission.USE_FINGERPRINT}, 120);
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            passwordField.setText("Tu no tienes una huella registrada");
            passwordField.setTextColor(loginActivity.getResources().getColor(android.R.color.holo_red_light));
        } else if (!keyguardManager.isKeyguardSecure()) {
            passwordField.setText("Tu no tienes bloqueo de pantalla activada");
            passwordField.setTextColor(loginActivity.getResources().getColor(android.R.color.holo_red_light));
        } else fingerprintSetup: {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String KEY_NAME = StoredPassword.FINGERPRINT_KEY;
            try {
                // load(null) is how the AndroidKeyStore provider is opened; it takes no stream or
                // password.
                keyStore.load(null);
                // The key pair is made at sign-out, where the password is kept encrypted under its
                // public key; with none kept yet, one is made here. Its private key needs user
                // authentication: usable only after the sensor accepts a finger.
                if (!keyStore.containsAlias(KEY_NAME)) {
                    StoredPassword.makeFingerprintKey();
                }
            } catch (Exception exc) {
                // Any keystore or key-generation failure ends dialog creation with an exception
                // instead of showing a message.
                throw new RuntimeException(exc);
            }

            try {
                // The transformation must match the padding and digest allowed in the key spec, or
                // init fails.
                cipher = Cipher.getInstance(StoredPassword.FINGERPRINT_CIPHER);
            } catch (NoSuchAlgorithmException |
                    NoSuchPaddingException e) {
                throw new RuntimeException("Failed to get Cipher", e);
            }

            PrivateKey key;
            try {
                keyStore.load(null);
                // Android keystore entries are read with a null password.
                key = (PrivateKey) keyStore.getKey(KEY_NAME, null);
                // Init succeeds before authentication; the cipher decrypts the kept password only
                // after a successful fingerprint (FingerprintAuthCallback).
                cipher.init(Cipher.DECRYPT_MODE, key, StoredPassword.OAEP);

            } catch (KeyPermanentlyInvalidatedException e) {
                // the key no longer works: no authentication is started
                break fingerprintSetup;
            } catch (KeyStoreException | CertificateException
                    | UnrecoverableKeyException | IOException
                    | NoSuchAlgorithmException | InvalidKeyException
                    | InvalidAlgorithmParameterException e) {
                throw new RuntimeException("Failed to init Cipher", e);
            }

            // Wrapping the cipher ties the scan to it: a matching finger authorises this cipher,
            // and the callback gets it back through the result.
            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);

            FingerprintAuthCallback auth_callback = new FingerprintAuthCallback(this, loginActivity, contentView);

            // A new signal is made for each created dialog, so onDestroy cancels exactly this
            // scan.
            cancellationSignal = new CancellationSignal();
            // authenticate requires the permission, so it is checked again just before the call;
            // the branch above already required it.
            if (ContextCompat.checkSelfPermission(auth_callback.activity, Manifest.permission.USE_FINGERPRINT)
                    == PackageManager.PERMISSION_GRANTED) {
                // Flags are 0 and the handler is null, so the callbacks are delivered on the main
                // thread.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, auth_callback, null);
            }
        }

        // Runs after every branch, so the link stays usable even when no scan was started; its
        // clicks go to ViewClickHandler with kind 24.
        TextView linkField = contentView.findViewById(2131362151);
        linkField.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkField.setOnClickListener(new ViewClickHandler(this, 24));
        builder.setView(contentView);

        return builder.create();
    }
}
