/*
 * Shows the details of one academic activity. onCreate inflates the layout, checks that every
 * required view exists and binds them. It then shows a progress dialog and posts a JSON request to
 * the school server for the activity named by the "idGesAca" extra. Both the success and the error
 * listener of that request feed one TaggedCallback built on this activity, so the response is
 * handled outside this file through the public fields and getProgress. Downloads need pendingFile
 * set first, then checkPermissionsAndDownload either starts the download or asks for storage
 * permissions; that answer goes to the callback registered in permissionLauncher.
 */
package pe.telbevio.activityCalendar;

import urls.UrlBuilder;

import app.network.callbacks.PublicationsCallback;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.AppBarLayout;

import app.callback2.TaggedCallback;

import app.callback3.DispatchingCallback;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.helper.AppHelper;

import app.model.FileAttachment;

import app.ui3.DashboardBinding;

import pe.telbevio.tools.WebViewDef;
import pe.telbevio.tools.files.DownloadLauncher;

import androidx.core.content.ContextCompat;

import views.ViewFinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the detail screen. Its state is kept in public fields so the helper objects given
 * `this` (the permission callback, the request sink) can reach it.
 */
public class DetailsCalendarActivity  extends BaseActivity {
    /** The value an absent number stands for. */
    public static final int DEFAULT_INT = 0;
    /**
     * Null until onCreate has found every required view; all view access below goes through it.
     */
    public DashboardBinding binding;
    /**
     * Created in onCreate and read by downloadFile and the request setup, so neither may run
     * before onCreate. It supplies both school base URLs, the person id and the token.
     */
    public UserPreferences session;
    /**
     * Shown just before the request is queued; getProgress hands it to the response callback.
     */
    public ProgressDialog progressDialog;
    public long startTime = 0;
    /**
     * Holds "" until onCreate replaces it with the "idGesAca" extra, which is null when the intent
     * lacks that extra. It is sent as IdActAca.
     */
    public String activityId = "";
    /**
     * The file to download next. It must be set before checkPermissionsAndDownload runs, and
     * downloadFile clears it after one use.
     */
    public FileAttachment pendingFile = null;
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED as the Activity Result API requires. The map of
     * permission to grant result goes to a DispatchingCallback built on this activity.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            (androidx.activity.result.ActivityResultCallback) new DispatchingCallback(this, 1));

    public final void downloadFile() {
        new DownloadLauncher(this).downloadFileUrlDirect(session.getSchoolUrl2()+pendingFile.getUrl(),pendingFile.getNom(),(RelativeLayout) binding.dashboardRoot);
        // Clearing it ties each pendingFile to a single download; a new file must be set before
        // the next call.
        pendingFile = null;

    }
    public final void checkPermissionsAndDownload() {
        // From API 33 (TIRAMISU) up, the download starts without asking for the legacy storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFile();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Below API 33, the download starts at once only when both read and write storage are
            // already granted.
            downloadFile();
        } else {
            // If either permission is missing, both are requested together. No download starts
            // here; the outcome goes to the launcher's callback.
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            permissionLauncher.launch(permissions);
        }
    }
    /**
     * Builds the screen and starts the detail request, or throws NullPointerException naming the
     * first required view the layout lacks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, so the returned view is the layout's own root;
        // it becomes the content view only after all checks pass.
        View root = getLayoutInflater().inflate(2131558469, null, false);
        // Each required view is looked up in turn; the first missing one is reported below
        int missingId = 2131361908;
        // Some views are only checked for presence and not kept, e.g. this AppBarLayout. Trace: if
        // it is found but the next LinearLayout is not, missingId still holds 2131362344 when
        // control falls through to the throw.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361908) != null) {
            missingId = 2131362344;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362344);
            if (linearLayout != null) {
                missingId = 2131362345;
                if ((NestedScrollView) ViewFinder.findChildViewById(root, 2131362345) != null) {
                    missingId = 2131362419;
                    TextView textView = (TextView) ViewFinder.findChildViewById(root, 2131362419);
                    if (textView != null) {
                        missingId = 2131362655;
                        LinearLayout secondLinearLayout = (LinearLayout) ViewFinder.findChildViewById(root, 2131362655);
                        if (secondLinearLayout != null) {
                            missingId = 2131363040;
                            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363040) != null) {
                                missingId = 2131363055;
                                if ((TextView) ViewFinder.findChildViewById(root, 2131363055) != null) {
                                    missingId = 2131363097;
                                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, 2131363097);
                                    if (imageView != null) {
                                        missingId = 2131363246;
                                        TextView secondTextView = (TextView) ViewFinder.findChildViewById(root, 2131363246);
                                        if (secondTextView != null) {
                                            missingId = 2131363682;
                                            TextView thirdTextView = (TextView) ViewFinder.findChildViewById(root, 2131363682);
                                            if (thirdTextView != null) {
                                                missingId = 2131363683;
                                                CardView cardView = (CardView) ViewFinder.findChildViewById(root, 2131363683);
                                                if (cardView != null) {
                                                    missingId = 2131363991;
                                                    if ((TextView) ViewFinder.findChildViewById(root, 2131363991) != null) {
                                                        missingId = 2131364119;
                                                        TextView fourthTextView = (TextView) ViewFinder.findChildViewById(root, 2131364119);
                                                        if (fourthTextView != null) {
                                                            missingId = 2131364144;
                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364144);
                                                            if (toolbar != null) {
                                                                missingId = 2131364258;
                                                                WebViewDef webView = (WebViewDef) ViewFinder.findChildViewById(root, 2131364258);
                                                                if (webView != null) {
                                                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                                                    // The arguments are the root plus the views kept
                                                                    // from the chain, in a fixed order. Swapping two of
                                                                    // the same type would bind the wrong view without
                                                                    // any error.
                                                                    binding = new DashboardBinding(rootLayout, linearLayout, textView,
                                                                            secondLinearLayout, imageView, secondTextView, thirdTextView,
                                                                            cardView, fourthTextView, toolbar, webView);
                                                                    setContentView(rootLayout);
                                                                    // tileCardSix is the toolbar passed tenth above and
                                                                    // becomes the action bar. requireNonNull then fails
                                                                    // at once if no action bar resulted.
                                                                    setSupportActionBar((Toolbar) binding.tileCardSix);
                                                                    ActionBar actionBar = getSupportActionBar();
                                                                    Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

                                                                    activityId = getIntent().getStringExtra("idGesAca");
                                                                    // The "title" extra is shown as the subtitle; an
                                                                    // absent extra gives null, which clears the text.
                                                                    binding.dashboardSubtitle.setText(getIntent().getStringExtra("title"));

                                                                    session = new UserPreferences(this);

                                                                    progressDialog = AppHelper.createProgressDialog(this);
                                                                    AppHelper.loadSchoolIcon((ImageView) binding.dashboardIcon, this);

                                                                    // The guard keeps show from being called on a dialog
                                                                    // that is already visible.
                                                                    if (!progressDialog.isShowing()) {
                                                                        progressDialog.show();
                                                                    }
                                                                    // One sink shared by the success and error
                                                                    // listeners, so both outcomes reach the same
                                                                    // handler.
                                                                    TaggedCallback callbacksSink = new TaggedCallback(this, 14);


                                                                    String urlBase = session.getSchoolUrl();

                                                                    String idAc = activityId;
                                                                    String idPer = session.getPeopleId();
                                                                    String tk = session.getToken();

                                                                    String llamadas = "/Gestion/GestionAcademicaMobile/ObtenerActividadAcademica";
                                                                    String url = UrlBuilder.concat(urlBase,llamadas);
                                                                    // The request body carries three fields: IdActAca
                                                                    // (activity id), IdPerLog (person id) and TK
                                                                    // (session token).
                                                                    JSONObject json=new JSONObject();
                                                                    try {
                                                                        json.put("IdActAca",idAc);
                                                                        json.put("IdPerLog",idPer);
                                                                        json.put("TK",tk);
                                                                    } catch (JSONException e) {
                                                                        Log.e("CalendarActivity",e.toString());
                                                                        e.printStackTrace();
                                                                    }

                                                                    Log.d("CalendarActivityDetails",url);

                                                                     // Volley sends this as a POST because the body is
                                                                     // non-null. Separate PublicationsCallback objects
                                                                     // serve as success listener and error listener, both
                                                                     // wrapping the same sink.
                                                                     Request jsonObjectRequest = new JsonObjectRequest(
                                                                            url, json,
                                                                            new PublicationsCallback(callbacksSink),
                                                                            new PublicationsCallback(callbacksSink)
                                                                    );
                                                                    // 30000 ms timeout, 3 retries, backoff multiplier 0
                                                                    // so the timeout never grows. That gives up to 4
                                                                    // attempts of 30 s, about 2 minutes at worst, before
                                                                    // the error listener runs.
                                                                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000,3,0f));
                                                                    // The shared request queue is obtained with the
                                                                    // application context rather than the activity.
                                                                    CallbackHandler.getInstance(getApplicationContext()).addRequest(jsonObjectRequest);
                                                                    // Leaving here skips the throw below, so the throw
                                                                    // runs only when a lookup in the chain failed.
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" text for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    /**
     * The toolbar's up arrow behaves like back and closes the screen; the method then returns
     * false.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return false;
    }

    /** The loading dialog, under the name the detail callback (TaggedCallback kind 14) reads. */
    public ProgressDialog getProgress() {
        return progressDialog;
    }
}
