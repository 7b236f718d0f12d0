/*
 * Routes clicks on the login screen by the action number given at construction, reading and
 * changing the LoginActivity's fields. Actions 0 and 1 open LoginKinderName for a result, 2
 * switches from the school picker to the login form and fetches recovery types, 3 opens the
 * fingerprint dialog, 4 checks the form and schedules the login, and any other number sends a
 * password recovery request. Requests go onto the queue held by CallbackHandler.
 */
package app.login.ui;

import urls.UrlBuilder;

import app.network.callbacks.ApiRequests;
import app.dispatch5.RequestCallback;
import app.core3.CallbackHandler;
import app.dialogs.FingerprintDialogFragment;
import app.dispatch4.TaskRunnable;
import app.network.callbacks.RecoverCallback;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.login.LoginActivity;
import pe.telbevio.login.LoginKinderName;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.JsonObjectRequest;

// implements View.OnClickListener
public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (action) {
            case 0: {
                LoginActivity context = this.activity;
                // The window ignores touches from here on, so a second tap cannot start the picker
                // twice; the flag stays set until something clears it.
                context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The request code, 1234 here and 1235 for action 1, is the only thing that tells
                // the two results apart.
                context.startActivityForResult(new Intent(activity, LoginKinderName.class), 1234);

                break;
            }
            case 1: {
                LoginActivity context = this.activity;
                context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                context.startActivityForResult(new Intent(activity, LoginKinderName.class), 1235);

                break;
            }
            case 2: {
                LoginActivity context = this.activity;
                context.schoolPickerLayout.setVisibility(View.GONE);
                context.loginFormLayout.setVisibility(View.VISIBLE);
                Toolbar toolbar = (Toolbar) context.findViewById(2131364144);
                context.setSupportActionBar(toolbar);
                ActionBar supportActionBar = context.getSupportActionBar();
                // Throws NullPointerException if no action bar was installed from the toolbar,
                // before the up button is shown.
                Objects.requireNonNull(supportActionBar);
                supportActionBar.setDisplayHomeAsUpEnabled(true);

                // With no first school URL, only the layouts and toolbar change: no request is
                // sent and no progress dialog appears.
                if (!activity.schoolUrl1.isEmpty()) {
                    if (!context.progressDialog.isShowing()) {
                        context.progressDialog.show();
                    }

                    context.schoolSelectorView.setText(context.schoolName);

                    // Recovery types are asked from schoolUrl1, while the recovery request itself
                    // goes to selectedSchoolUrl.
                    JsonObjectRequest request = ApiRequests.requestRecoveryTypes(
                            new RequestCallback(context, 20),
                            activity.schoolUrl1);

                    CallbackHandler.getInstance(context.getApplicationContext())
                            .addRequest(request);
                }
                break;
            }
            case 3: {
                LoginActivity context = this.activity;
                LoginResultCallback listener = new LoginResultCallback(context);

                // The dialog gets a LoginResultCallback as loginController and the activity
                // directly, as fields rather than arguments.
                FingerprintDialogFragment dialog = new FingerprintDialogFragment();
                dialog.loginController = listener;
                dialog.loginActivity = context;
                dialog.show(context.getSupportFragmentManager(), FingerprintDialogFragment.class.getSimpleName());
                break;
            }
            case 4: {
                // The checks run in order and stop at the first failure: no school name shows a
                // toast, then a blank user and then a blank password mark their field; trimming
                // means "  " counts as blank.
                if (activity.schoolNameView.getText().toString().isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), "Seleccione un colegio", Toast.LENGTH_SHORT).show();
                } else {
                    if (activity.userInput.getText().toString().trim().isEmpty()) {
                        activity.userInput.setError("Campo vacío");
                    } else if (activity.passwordInput.getText().toString().trim().isEmpty()) {
                        activity.passwordInput.setError("Campo vacío");
                    } else if (activity.schoolId > 0) {
                        LoginActivity context = this.activity;
                        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        // The login task runs 500 ms later on this thread's Looper, with touches
                        // already blocked.
                        new Handler().postDelayed(new TaskRunnable(context, 19), 500L);
                    }
                }
                break;
            }
            default: {
                LoginActivity context = this.activity;
                if (context.validateInputs()) {
                    LoginResultCallback listener = new LoginResultCallback(context);

                    String urlBase = context.selectedSchoolUrl;
                    String val = context.typeRecoverer.getVal();
                    String txtEmail = context.passwordField.getText().toString();
                    final String baseRecover = "/LoginMobile/RecuperarContrasenia";

                    String url = UrlBuilder.buildUrl(urlBase, baseRecover);
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("TipVal", val);
                        jsonObject.put("Val", txtEmail);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("Access", e.toString());
                    }
                    Log.d("url", url);
                    Log.d("getRecover", jsonObject.toString());
                    // Volley sends this as POST because a JSON body is given; separate
                    // RecoverCallback instances handle success and error.
                    Request GetRequest = new JsonObjectRequest(
                            url, jsonObject,
                            new RecoverCallback(listener),
                            new RecoverCallback(listener));

                    // Each attempt waits 30 000 ms; with 3 retries and a backoff multiplier of 0
                    // the timeout stays at 30 s, so up to 4 attempts take at most about 120 s
                    // before the error reaches RecoverCallback.
                    GetRequest.setRetryPolicy(new DefaultRetryPolicy(
                            30 * 1000,
                            3,
                            0.0F
                    ));

                    CallbackHandler.getInstance(context.getApplicationContext())
                            .addRequest(GetRequest);
                }
                break;
            }

        }
    }
}
