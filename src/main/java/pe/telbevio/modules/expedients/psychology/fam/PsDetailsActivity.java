/*
 * Builds the detail screen for one psychology expedient: onCreate inflates a layout, checks each
 * required child view, wraps them in a CommentBinding, then sets up the toolbar, the attachment
 * list and the web view before queuing a detail request. The expedient id and the displayed name
 * come from the launching Intent's "idExPs" and "name" extras, each defaulting to an empty string.
 * downloadFile reads fileUrl and fileName, so both must hold the target before it is called; both
 * start empty. Back navigation, whether from the system back key or the toolbar up arrow, ends
 * with the same slide transition.
 */
package pe.telbevio.modules.expedients.psychology.fam;

import app.network.callbacks.ApiRequests;

import bindings.CommentBinding;

import adapters.AttachmentAdapter;

import views.ViewFinder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import psychology.AttendanceFragment;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;
import java.util.UUID;

import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.WebViewDef;
import pe.telbevio.tools.files.DownloadLauncher;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.cleaning.TaskCallback;
import app.helper.AppHelper;
import state.LoadState;
import com.android.volley.toolbox.JsonObjectRequest;

public class PsDetailsActivity extends BaseActivity {

    /**
     * Both start as empty strings and are read by downloadFile.
     */
    public String fileUrl = "";
    public String fileName = "";
    /**
     * Created in onCreate and shown just before the detail request is queued.
     */
    public ProgressDialog progressDialog;
    /**
     * Taken from the "idExPs" extra, or empty when that extra is absent, and passed as the id
     * argument of the detail request.
     */
    public String expedientId;

    /**
     * Assigned in onCreate only after every required view has been found, so it stays null if
     * onCreate throws; downloadFile casts its root to RelativeLayout, which holds because onCreate
     * builds the binding from the inflated root cast to RelativeLayout.
     */
    public CommentBinding binding;

    /**
     * Built in onCreate with an AttendanceFragment callback bound to this activity and attached to
     * the binding's RecyclerView.
     */
    public AttachmentAdapter adapter;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity is started; it requests several runtime permissions at once and hands the
     * result map to a new AttendanceFragment bound to this activity.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new AttendanceFragment(this));

    public static final int DEFAULT_CODE = 0;

    /**
     * Starts a direct download of the current fileUrl under fileName, passing the binding root as
     * the layout argument; calling it before onCreate has set binding would fail on the null
     * binding.
     */
    public final void downloadFile() {
        DownloadLauncher aux = new DownloadLauncher(this);
        aux.downloadFileUrlDirect(this.fileUrl, this.fileName, (RelativeLayout) this.binding.root);
    }

    @Override
    public final void onBackPressed() {
        // The transition is overridden after super.onBackPressed, so the finishing activity uses
        // the enter_from_right and exit_to_left animations instead of the default ones.
        super.onBackPressed();
        overridePendingTransition(pe.telbevio.R.anim.enter_from_right, pe.telbevio.R.anim.exit_to_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false; the root itself later becomes the
        // content view.
        View view = getLayoutInflater().inflate(2131558535, null, false);
        // Each lookup first stores its id here, so when a lookup fails and breaks out, this still
        // holds the id of the view that was missing.
        int missingId;
        // Looks up every required child view; the first one absent is reported by its resource name.
        bind: {
            missingId = 2131361908;
            // This view and the LinearLayout checked further down are only tested for presence;
            // their references are not kept.
            if ((AppBarLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131362419;
            if ((TextView) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131362481;
            WebViewDef webView = (WebViewDef) ViewFinder.findChildViewById(view, missingId);
            if (webView == null) break bind;
            missingId = 2131362648;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, missingId);
            if (list == null) break bind;
            missingId = 2131362852;
            TextView nameView = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (nameView == null) break bind;
            missingId = 2131362857;
            TextView titleView = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (titleView == null) break bind;
            missingId = 2131363040;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break bind;
            missingId = 2131363097;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (iconView == null) break bind;
            missingId = 2131363481;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, missingId);
            if (contentLayout == null) break bind;
            missingId = 2131364144;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, missingId);
            if (toolbar == null) break bind;

            // The cast assumes the inflated root is a RelativeLayout, the same assumption
            // downloadFile relies on.
            RelativeLayout root = (RelativeLayout) view;
            this.binding = new CommentBinding(root, webView, list, nameView, titleView, iconView, contentLayout,
                    toolbar, 9);
            setContentView(root);
            Objects.toString(UUID.randomUUID());

            // Replaces the static recipientStore shared with NewMessageActivity by a new LoadState
            // each time this screen is created, discarding whatever it held.
            NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);

            this.progressDialog = AppHelper.createProgressDialog(this);
            // setSupportActionBar must come first so that getSupportActionBar returns this
            // toolbar; requireNonNull throws a NullPointerException right away if no action bar is
            // installed, before the up arrow, which leads to onSupportNavigateUp, is enabled.
            setSupportActionBar(binding.toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            java.util.Objects.requireNonNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);

            Intent intent = getIntent();
            // Each extra is read twice, once for the null test and once for the value; for
            // example, an Intent carrying only "name" leaves expedientId as "".
            this.expedientId = intent.getStringExtra("idExPs") != null ? intent.getStringExtra("idExPs") : "";
            String familyName = intent.getStringExtra("name") != null ? intent.getStringExtra("name") : "";

            binding.nameText.setText(familyName);
            binding.titleText.setText("Expediente Psicológico");
            AppHelper.loadSchoolIcon(binding.iconImage, this);

            adapter = new AttachmentAdapter(this, 2, true, new AttendanceFragment(this));
            RecyclerView recyclerView = binding.recyclerView;
            // A LinearLayoutManager with no orientation argument lays the attachments out as a
            // vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setAdapter(adapter);
            WebViewDef webViewDef = (WebViewDef) binding.webView;
            // The settings below enable JavaScript and automatic image loading, use a
            // single-column layout, allow file access and default to UTF-8 text.
            webViewDef.getSettings().setJavaScriptEnabled(true);
            webViewDef.getSettings().setLoadsImagesAutomatically(true);
            webViewDef.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewDef.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webViewDef.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webViewDef.setHorizontalScrollBarEnabled(true);
            webViewDef.getSettings().setAllowFileAccess(true);
            webViewDef.getSettings().setDefaultTextEncodingName("utf-8");
            // A transparent background lets the screen behind the loaded content show through.
            webViewDef.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // Guarded so that show is not called on a dialog that is already visible.
            if(!progressDialog.isShowing()) progressDialog.show();

            // The request runs asynchronously and its result goes to the TaskCallback bound to
            // this activity, so onCreate returns before any detail data arrives.
            JsonObjectRequest jsonObjectRequest = ApiRequests.requestPsychologyDetail(new TaskCallback(this, 12), expedientId, true, getApplicationContext());
            CallbackHandler.getInstance(getApplicationContext()).addRequest(jsonObjectRequest);
            // The return skips the throw below, which can only be reached through a break out of
            // the bind block.
            return;
        }
        // All lookups come before any setup, so when this throws, neither the binding nor the
        // toolbar nor the request has been created yet.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The menu resource is inflated before delegating, so its items already exist when super
        // decides whether the panel is shown.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation reuses onBackPressed, so it gets the same slide transition as the back
        // key.
        onBackPressed();
        return false;
    }

}
