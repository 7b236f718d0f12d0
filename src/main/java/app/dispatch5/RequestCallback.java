/*
 * Turns a list reply into the login screen's spinner state. onResults ends the wait and wraps the
 * list in an adapter that the screen keeps. It also keeps the screen's chosen recovery type in
 * step with the spinner. onError ends the wait and shows the message. Both methods cast target to
 * LoginActivity.
 */
package app.dispatch5;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;

import adapters.RecoveryTypeAdapter;
import app.callback.RecoveryTypesListener;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.tools.constructors.TypeRecover;

/**
 * Receives list replies for a screen. Kind 20: the ways a password can be recovered at the chosen
 * school (/LoginMobile/ListarRecuperarPor), shown in the login screen's type spinner; the
 * selected one is what the recovery request sends.
 */
public final class RequestCallback implements RecoveryTypesListener {
    public final Object target;
    public final int kind;

    public RequestCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResults(List results) {
        switch (kind) {
            case 20:
            // Every kind, not only 20, takes this branch, so target must be a LoginActivity
            // whatever the kind.
            default: {
                LoginActivity activity = (LoginActivity) target;
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                // The cast does not check the elements; each one is assumed to be a TypeRecover.
                List<TypeRecover> types = (List<TypeRecover>) results;
                RecoveryTypeAdapter adapter = new RecoveryTypeAdapter(activity, types);
                activity.configStore = adapter;
                activity.userTypeSpinner.setAdapter(adapter);
                activity.userTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes types, the same list the adapter shows.
                        activity.typeRecoverer = types.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        activity.typeRecoverer = null;
                    }
                });
                // The first type is set here so the screen has one before any selection callback
                // arrives; an empty list leaves the earlier value in place.
                if (!types.isEmpty()) {
                    activity.typeRecoverer = types.get(0);
                }
                break;
            }
        }
    }

    @Override
    public void onError(String message) {
        LoginActivity activity = (LoginActivity) target;
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
