/*
 * Click listener that shows a login help dialog over the target activity whatever its kind is,
 * since kind 29 falls through to the default branch.
 */
package widgets;

import android.app.AlertDialog;
import android.view.View;

import pe.telbevio.login.LoginActivity;

/**
 * Clicks on small helper views; kind 29 (the info icon of the login screen) explains which
 * credentials to use.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final View view;

    public ViewClickDispatcher(int kind, Object target, View view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        switch (kind) {
            // Kind 29 and every other kind run the same code, so the value of kind does not change
            // what a click does.
            case 29:
            default: {
                // Target must be a LoginActivity for any kind, or this cast throws
                // ClassCastException; the dialog's accept button has no listener, so it only
                // closes the dialog.
                LoginActivity activity = (LoginActivity) target;
                new AlertDialog.Builder(activity)
                        .setTitle("Ingreso")
                        .setMessage("Ingresa con el usuario y la contraseña que te entregó tu colegio. "
                                + "Si no los recuerdas, usa la opción de recuperar contraseña.")
                        .setPositiveButton("Aceptar", null)
                        .show();
                break;
            }
        }
    }
}
