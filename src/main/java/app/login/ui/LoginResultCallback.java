/*
 * Receives the result of a login sub-screen and, when it returns RESULT_OK, logs in with the
 * returned code and password against the school stored in "pref_user". It can also open
 * LoginMessageActivity in one of two modes.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

import pe.telbevio.login.LoginActivity;
import pe.telbevio.login.LoginMessageActivity;
import pe.telbevio.tools.constructors.School;

import app.core3.UserPreferences;

import androidx.activity.result.ActivityResult;

public final class LoginResultCallback implements ActivityResultCallback {
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result must be a results.IntentResult; any other object throws ClassCastException
        // here.
        results.IntentResult res = (results.IntentResult) result;

        LoginActivity activity = this.activity;
        if (res.getResultCode() == Activity.RESULT_OK) {
            UserPreferences preferences = new UserPreferences(activity.getApplicationContext());
            Intent data = res.getData();
            SharedPreferences prefs;
            // Java evaluates arguments left to right, so prefs is assigned in the school-tag
            // argument before the urlSchool3 argument reads it. The two URLs come through
            // getSchoolUrl and getSchoolUrl2, which add a trailing slash.
            activity.attemptLogin(data.getStringExtra("code"), data.getStringExtra("pass"), new School(preferences.getSchool(), (prefs = preferences.prefs) == null ? "" : prefs.getString("schoolTag", ""), preferences.getSchoolUrl(), preferences.getSchoolUrl2(), prefs != null ? prefs.getString("urlSchool3", "") : "", false, false));

        }
    }

    public void showMessageActivity(int type) {

        Context context = this.activity;
        // Only type 1 sends 1; any other value, such as 5, sends 0.
        if(type == 1){
            Intent i = new Intent(context, LoginMessageActivity.class);
            i.putExtra("type", 1);
            context.startActivity(i);
        }else{
            Intent i = new Intent(context, LoginMessageActivity.class);
            i.putExtra("type", 0);
            context.startActivity(i);
        }
    }
}
