/*
 * Runs the login screen, which swaps between two layouts: a school picker panel and a login form.
 * onCreate wires both, restores the last school and user from the "pref_user" preferences, and
 * builds a blocking progress dialog. Results from launched screens arrive in onActivityResult:
 * code 1234 replaces the stored school, and code 1235 fills the form's school selector and, while
 * the form is showing, fetches recovery types from that school's server. attemptLogin posts the
 * credentials as JSON to the chosen school's first URL through the shared request queue. The
 * outcome goes to a coordinator that receives the same preferences editor as the success handler.
 */
package pe.telbevio.login;

import pe.telbevio.R;
import app.auth.CallbackDispatcher;

import urls.UrlBuilder;

import app.network.callbacks.ApiRequests;

import remote.RemoteApp;
import remote.RemoteSession;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import maps.delegate.DrawableLoader;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.School;
import pe.telbevio.tools.constructors.TypeRecover;

import adapters.RecoveryTypeAdapter;

import app.dispatch5.RequestCallback;

import app.helper.AppHelper;

import handlers.LoginSuccessHandler;

import input.EditorActionDispatcher;

import listeners.ResponseListener;

import settings.RemoteSettings;

import app.util4.AppUtils;

import widgets.ViewClickDispatcher;

import app.ui3.LoginCoordinator;

import app.login.ui.LoginClickListener;
import app.login.ui.LoginResultCallback;

import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.core3.CallbackHandler;

public class LoginActivity extends BaseActivity {

    /**
     * The picker panel and the login form are shown one at a time; onBackPressed and the 1235
     * result path read the picker's visibility to tell which one is on screen.
     */
    public RelativeLayout loginFormLayout;
    public LinearLayout userLayout;
    public ProgressDialog progressDialog;
    public RelativeLayout schoolPickerLayout;
    public EditText userInput;
    public EditText passwordInput;
    public TextInputEditText passwordField;
    public TextView schoolNameView;
    public TextView schoolSelectorView;
    public Spinner userTypeSpinner;
    public UserPreferences loginHelper;
    public RemoteSession sessionManager;
    public RecoveryTypeAdapter configStore;

    /**
     * -1 means no school chosen; a 1234 result stores the school's real id, while restoring a
     * saved school in onCreate only sets it to 1.
     */
    public int schoolId = -1;
    /**
     * Empty strings, not null, mean unset, so the isEmpty checks below work without null guards.
     */
    public String schoolUrl1 = "";
    public String schoolUrl2 = "";
    public String schoolUrl3 = "";
    /**
     * Set only from a 1235 result and used as the server for the recovery-type request; it is
     * separate from schoolUrl1, which login uses.
     */
    public String selectedSchoolUrl = "";
    public String schoolName = "";
    public String schoolTag = "";
    public boolean showDebit = false;
    public boolean facElectronic = false;
    /**
     * Static, so one flag is shared by every instance of this activity.
     */
    public static boolean loginInProgress = false;
    public int accentColor;
    public TypeRecover typeRecoverer;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The dialog and the untouchable window flag are cleared for every result, including
        // cancelled ones and unknown codes, so the screen does not stay blocked after a launched
        // screen returns.
        if (progressDialog != null) progressDialog.dismiss();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The inverted check lets only the 1234 success case fall through past the return; every
        // other combination is handled inside or ignored.
        if (requestCode != 1234 || resultCode != RESULT_OK) {
            if (requestCode == 1235 && resultCode == RESULT_OK) {
                // A missing "data" extra becomes an empty string rather than null before Gson
                // parsing.
                String payload = result.getStringExtra("data") != null ? result.getStringExtra("data") : "";
                School school = new Gson().fromJson(payload, School.class);
                schoolSelectorView.setText(school.getName());
                selectedSchoolUrl = school.getUrl1();
                // A GONE picker means the login form is on screen: the dialog is shown and
                // recovery types are requested from the chosen server, with the reply handled by
                // RequestCallback tag 20. Otherwise the picker label is refreshed and the form is
                // validated right away.
                if (schoolPickerLayout.getVisibility() == View.GONE) {
                    if (!progressDialog.isShowing()) progressDialog.show();
                    JsonObjectRequest req = ApiRequests.requestRecoveryTypes(new RequestCallback(this, 20), selectedSchoolUrl);
                    CallbackHandler.getInstance(getApplicationContext()).addRequest(req);
                } else {
                    schoolNameView.setText(schoolName);
                    if (progressDialog != null) progressDialog.dismiss();
                    validateInputs();
                }
            }
            return;
        }
        String payload = result.getStringExtra("data") != null ? result.getStringExtra("data") : "";
        School school = new Gson().fromJson(payload, School.class);
        // All school fields are overwritten together so the URLs, tag and flags belong to the same
        // school; nothing is written to preferences here.
        schoolId = school.getId();
        schoolName = school.getName();
        schoolTag = school.getTag();
        schoolUrl1 = school.getUrl1();
        schoolUrl2 = school.getUrl2();
        schoolUrl3 = school.getUrl3();
        showDebit = school.isShowDebit();
        facElectronic = school.isFacElectronic();
        schoolNameView.setText(school.getName());
    }

    @Override
    public final void onBackPressed() {
        // From the login form, Back returns to the picker instead of leaving; from the picker it
        // falls through to the default behaviour.
        if (schoolPickerLayout.getVisibility() == View.GONE) {
            loginFormLayout.setVisibility(View.GONE);
            schoolPickerLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Returns false after handling navigation itself, so the toolbar Up arrow behaves exactly
        // like Back.
        return false;
    }

    public final void attemptLogin(final String username, final String password, final School school) {
        // Shown before the request and not dismissed in this method.
        if (!progressDialog.isShowing()) progressDialog.show();

        // One editor is shared by the success handler and the coordinator, so what each writes
        // lands in the same pending edit.
        final SharedPreferences.Editor prefs = getSharedPreferences("pref_user", MODE_PRIVATE).edit();

        LoginSuccessHandler onSuccess = new LoginSuccessHandler(this, prefs, school, username, password);
        LoginCoordinator coordinator = new LoginCoordinator(prefs, password, this, onSuccess, 3);

        // Only the school's first URL is used for login; UrlBuilder joins that base with the fixed
        // "/LoginMobile/Acceso2025" path.
        String url = UrlBuilder.concat(school.getUrl1(), "/LoginMobile/Acceso2025");
        JSONObject jsonPayload = new JSONObject();
        // If a put fails the error is only logged, and the request is still sent with whatever
        // keys were added.
        try {
            jsonPayload.put("U", username);
            jsonPayload.put("C", password);
        } catch (JSONException e) {

            e.printStackTrace();
            Log.e("Access", e.toString());
        }
        Log.e("LOGIN", url);


        // The response listener and the error dispatcher both feed the same coordinator, so
        // success and failure are resolved in one place; the username also goes to the response
        // side.
        JsonObjectRequest request = new JsonObjectRequest(url, jsonPayload, new ResponseListener(7, coordinator, username), new CallbackDispatcher(coordinator, 15));

        // 30 s timeout, 3 retries, no backoff multiplier
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
        // With the policy set above, each of up to four attempts (one plus three retries) waits 30
        // s, since a zero multiplier leaves the timeout unchanged, so an unresponsive server can
        // keep the dialog up for about 120 s.
        CallbackHandler.getInstance(getApplicationContext()).addRequest(request);
    }

    /**
     * Checks the school selector first and stops at the first empty field, so only one error shows
     * at a time; values are trimmed, so whitespace-only input fails. Returns true only when both
     * hold text, clearing earlier errors on the way.
     */
    public final boolean validateInputs() {
        String school = schoolSelectorView.getText().toString().trim();
        if (school.isEmpty()) {
            schoolSelectorView.setError("vacío");
            return false;
        } else {
            schoolSelectorView.setError(null);
        }

        String pass = passwordField.getText().toString().trim();
        if (pass.isEmpty()) {
            passwordField.setError("vacío");
            return false;
        } else {
            passwordField.setError(null);
        }

        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        schoolPickerLayout = findViewById(R.id.schoolPickerLayout);
        loginFormLayout = findViewById(R.id.login_layout);
        accentColor = AppUtils.resolveViewColor(loginFormLayout, R.attr.view_change_color);
        int theme = AppHelper.resolveAttrResourceId(this, R.attr.custom_alert_dialog);
        // Indeterminate and not cancelable, so the user cannot dismiss it; it is closed by code,
        // as onActivityResult does.
        progressDialog = new ProgressDialog(this,theme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Conectando con el servidor");
        progressDialog.setMessage(getResources().getString(R.string.loading_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        loginHelper = new UserPreferences(this);
        // ensureActive is called before the session is built from the app's config.
        RemoteApp firebase = RemoteApp.getDefault();
        firebase.ensureActive();
        sessionManager = new RemoteSession(firebase.config, RemoteSettings.DEFAULT);

        CardView registerCard = findViewById(R.id.registerCard);
        registerCard.setOnClickListener(new LoginClickListener(this, 0));

        TextView termsText = findViewById(R.id.termsLabel);
        // Html.fromHtml turns the anchor into a link span; LinkMovementMethod is what makes that
        // span react to taps.
        String termsHtml = "Si continúas e inicias sesión, indicas que aceptas nuestras <a href='https://www.school-app.example/politica-de-privacidad.html'>Políticas de privacidad</a>.";
        termsText.setText(Html.fromHtml(termsHtml));
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setLinksClickable(true);

        // Both layouts contain a view with id schoolSelectorField, so each lookup is scoped to its
        // parent layout to get that layout's own view.
        userInput = (EditText) schoolPickerLayout.findViewById(R.id.userInput);
        schoolNameView = (TextView) schoolPickerLayout.findViewById(R.id.schoolSelectorField);
        passwordInput = (EditText) schoolPickerLayout.findViewById(R.id.passwordInput);
        ImageView logo = (ImageView) schoolPickerLayout.findViewById(R.id.logoImg);
        CardView loginBtn = (CardView) schoolPickerLayout.findViewById(R.id.loginBtn);
        ImageView infoIcon = (ImageView) schoolPickerLayout.findViewById(R.id.infoIcon);
        CardView appSchoolCard = (CardView) schoolPickerLayout.findViewById(R.id.schoolCard);
        CardView flyerCard = (CardView) schoolPickerLayout.findViewById(R.id.flyerBtn);

        userLayout = (LinearLayout) loginFormLayout.findViewById(R.id.userLayout);
        passwordField = (TextInputEditText) loginFormLayout.findViewById(R.id.userField);
        schoolSelectorView = (TextView) loginFormLayout.findViewById(R.id.schoolSelectorField);

        getIntent().getExtras();

        passwordInput.setOnEditorActionListener(new EditorActionDispatcher(loginBtn, 2));

        // Restores the last school saved under "pref_user"; missing keys fall back to empty
        // strings and false.
        SharedPreferences prefs = getSharedPreferences("pref_user", MODE_PRIVATE);
        schoolUrl1 = prefs.getString("urlSchool", "");
        schoolName = prefs.getString("schoolInfo", "");
        schoolUrl3 = prefs.getString("urlSchool3", "");
        schoolUrl2 = prefs.getString("urlSchool2", "");
        schoolTag = prefs.getString("schoolTag", "");
        showDebit = prefs.getBoolean("showDebit", false);
        facElectronic = prefs.getBoolean("facElectronic", false);
        schoolSelectorView.setOnClickListener(new LoginClickListener(this, 1));
        CardView flyerLoginCard = (CardView) loginFormLayout.findViewById(R.id.flyerBtn_login);
        ImageView expandSchoolBtn = (ImageView) loginFormLayout.findViewById(R.id.expanSchool);
        // mutate gives this ImageView its own drawable state, so the white tint does not spread to
        // other users of the same resource drawable.
        Drawable arrowDrawable = expandSchoolBtn.getDrawable().mutate();
        arrowDrawable.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        expandSchoolBtn.setImageDrawable(arrowDrawable);

        userTypeSpinner = (Spinner) loginFormLayout.findViewById(R.id.userSpinner);

        String savedUser = prefs.getString("user", "");

        // A saved first URL counts as a chosen school; schoolId becomes the marker 1, not the
        // school's real id.
        if (!schoolUrl1.isEmpty()) {
            schoolId = 1;
            schoolNameView.setText(schoolName);
        }

        userInput.setText(savedUser);

        appSchoolCard.setOnClickListener(new LoginClickListener(this, 2));
        flyerCard.setOnClickListener(new LoginClickListener(this, 3));
        findViewById(R.id.mobilityCard).setOnClickListener(v -> startActivity(new Intent(this, pe.telbevio.profile.mobility.login.LoginMobility.class)));
        infoIcon.setOnClickListener(new ViewClickDispatcher(29, this, infoIcon));
        loginBtn.setOnClickListener(new LoginClickListener(this, 4));
        flyerLoginCard.setOnClickListener(new LoginClickListener(this, 5));
    }
    /**
     * Initialised as a field so registration happens during construction, before the activity is
     * created, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher schoolResultLauncher =
            registerForActivityResult(new app.contracts.SpeechRecognitionContract(0), new LoginResultCallback(this));

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Inflates menu_camera before delegating, so the base class sees the filled menu.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_camera, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }
}
