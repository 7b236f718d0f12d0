package handlers;

import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.Toast;

import loginui.LoginView;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.tools.constructors.School;

/**
 * What one sign-in attempt needs once the server has answered: the login screen, the pref_user
 * editor the session is written with, the chosen school, and the code and password typed. A
 * failure is shown on the login screen.
 */
public final class LoginSuccessHandler implements LoginView {
    public final LoginActivity activity;
    public final SharedPreferences.Editor editor;
    public final School school;
    public final String code;
    public final String password;

    public LoginSuccessHandler(LoginActivity activity, SharedPreferences.Editor editor, School school, String code, String password) {
        this.activity = activity;
        this.editor = editor;
        this.school = school;
        this.code = code;
        this.password = password;
    }

    @Override
    public void onError(String message) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        LoginActivity.loginInProgress = false;
        if (message != null && !message.trim().isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
