/*
 * Handles clicks for the LoginMobility screen, with the mode given at construction choosing the
 * action. Mode 0 opens LoginKinderName through the screen's callbackLauncher. Mode 1 checks the
 * login form and, once it is filled, schedules the next step. Any other mode opens
 * RegisterMobility through resultLauncher. Each branch reads or drives state held by the shared
 * LoginMobility instance, such as its binding and its window.
 */
package app.login.click;

import pe.telbevio.R;
import bindings.CommentBinding;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dispatch4.TaskRunnable;

import text.StringHelpers;

import pe.telbevio.login.LoginKinderName;
import pe.telbevio.profile.mobility.login.LoginMobility;
import pe.telbevio.profile.mobility.login.RegisterMobility;

public final class LoginMobilityClickHandler implements View.OnClickListener {
    public final LoginMobility loginMobility;

    /**
     * This is fixed per instance; 0 and 1 select their own branches, and every other value falls
     * to the default branch.
     */
    public final int mode;

    public LoginMobilityClickHandler(LoginMobility parentObject, int mode) {
        this.mode = mode;
        this.loginMobility = parentObject;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Intent intent2;
        LoginMobility mobility = this.loginMobility;
        switch (mode) {
            case 0:
                int ignored = LoginMobility.DEFAULT_INT;

                // Makes the window ignore touches before the new screen is launched, so further
                // taps do not reach it during the transition.
                mobility.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                intent = new Intent(
                        mobility.getApplicationContext(),
                        LoginKinderName.class
                );
                mobility.callbackLauncher.launch(intent);
                mobility.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 1:
                CommentBinding binding = mobility.binding;
                // Non-empty nameText is taken as a chosen school; empty text goes to the snackbar
                // branch at the end.
                String obj = String.valueOf(binding != null ? binding.nameText.getText() : null);
                if (obj.length() > 0) {
                    binding = mobility.binding;
                    obj = String.valueOf(binding != null ? binding.userEdit.getText() : null);
                    // The text is trimmed before the test, so a user name of only spaces counts as
                    // empty and gets the error.
                    obj = StringHelpers.trim(obj).toString();
                    if (obj.length() == 0) {
                        binding = mobility.binding;
                        if (binding != null) binding.userEdit.setError("Campo vacío");
                    } else {
                        binding = mobility.binding;
                        obj = String.valueOf(binding != null ? binding.passwordEdit.getText() : null);
                        obj = StringHelpers.trim(obj).toString();
                        if (obj.length() == 0) {
                            binding = mobility.binding;
                            if (binding != null) binding.passwordEdit.setError("Campo vacío");
                        } else {
                            // With all three fields filled, touches are blocked and TaskRunnable
                            // with code 2 runs on the main thread after 500 ms.
                            mobility.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new TaskRunnable(mobility, 2), 500);
                        }
                    }
                } else {
                    binding = mobility.binding;
                    CoordinatorLayout v = null;
                    // The snackbar is anchored to the binding's root, or to null when there is no
                    // binding.
                    if (binding != null) v = (CoordinatorLayout) binding.root;
                    mobility.showSnackbar(v, "Seleccione un colegio");
                }
                return;
            default:
                int ignoredDefault = LoginMobility.DEFAULT_INT;
                intent2 = new Intent(mobility.getApplicationContext(), RegisterMobility.class);
                // Opens RegisterMobility for a result, with the same slide animation as mode 0.
                mobility.resultLauncher.launch(intent2);
                mobility.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
        }
    }
}
