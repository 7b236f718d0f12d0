/*
 * Shows a PDF named by the "URL" and "name" extras by loading it into a WebView through the Google
 * Docs viewer page. onCreate binds the views, sets the toolbar as the action bar, shows a progress
 * dialog and requests both storage permissions when either is missing. It then configures the
 * WebView and starts the load. Clicks on the floating button, chrome events and page-loading
 * events go to handler objects built here. Back and up both leave through onBackPressed with a
 * slide animation.
 */
package pe.telbevio.gallery;

import app.library.WebChromeHandler;

import views.ViewFinder;

import viewer.PdfVisorBinding;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import contracts.ResultContract;

import debit.ui.CompetenceSwipeAction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dispatch5.ViewClickHandler;

import app.helper.AppHelper;

import java.util.Objects;

import app.callback3.DispatchingCallback;

import app.core3.BaseActivity;

import androidx.core.content.ContextCompat;

import pe.telbevio.R;

/**
 * PDF viewer screen; the public fields let the handler objects built with `this` read its state.
 */
public class PDFVisor extends BaseActivity {
    public PdfVisorBinding binding;
    public ProgressDialog progressDialog;
    /**
     * Both values come from intent extras in onCreate and stay null until then.
     */
    public String pdfUrl;
    public String pdfName;
    /**
     * Assigned in onCreate, which runs before the activity reaches STARTED, so registration there
     * is allowed.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Covers deprecated calls such as the one-argument Resources.getColor used below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558532, null, false);
        // Each required view is looked up in turn; the first missing one is reported below
        int missingId = 2131361908;
        // Same lookup chain as the other screens. The AppBarLayout and the LinearLayout are only
        // checked for presence; the rest go into the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361908) != null) {
            missingId = 2131362075;
            FloatingActionButton actionButton = (FloatingActionButton) ViewFinder.findChildViewById(root, 2131362075);
            if (actionButton != null) {
                missingId = 2131362857;
                TextView titleText = (TextView) ViewFinder.findChildViewById(root, 2131362857);
                if (titleText != null) {
                    missingId = 2131363040;
                    if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363040) != null) {
                        missingId = 2131363620;
                        WebView webView = (WebView) ViewFinder.findChildViewById(root, 2131363620);
                        if (webView != null) {
                            missingId = 2131363991;
                            TextView nameText = (TextView) ViewFinder.findChildViewById(root, 2131363991);
                            if (nameText != null) {
                                missingId = 2131364144;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364144);
                                if (toolbar != null) {
                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                    binding = new PdfVisorBinding(rootLayout, actionButton, titleText, webView, nameText, toolbar);
                                    setContentView(rootLayout);
                                    setContentView((RelativeLayout) binding.root);
                                    setSupportActionBar((Toolbar) binding.toolbar);
                                    ActionBar actionBar = getSupportActionBar();
                                    Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

                                    progressDialog = AppHelper.createProgressDialog(this);
                                    // Shown every time the screen is created, before any loading
                                    // starts.
                                    progressDialog.show();

                                    // The launcher pairs ResultContract(2) with a
                                    // DispatchingCallback built on this activity, which receives
                                    // the permission outcome.
                                    permissionLauncher = registerForActivityResult(
                                            (androidx.activity.result.contract.ActivityResultContract) new ResultContract(2),
                                            new DispatchingCallback(this, 14));
                                    // Asks when either storage permission is missing. Loading
                                    // continues below without waiting for the answer.
                                    if (
                                            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                    != PackageManager.PERMISSION_GRANTED
                                                    ||
                                                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                            != PackageManager.PERMISSION_GRANTED
                                    ) {
                                        String[] permissions = {
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                        };
                                        permissionLauncher.launch(permissions);

                                    }
                                    // A missing "URL" extra leaves pdfUrl null, and the viewer
                                    // URL then carries an empty address in its place.
                                    // JavaScript is enabled for the viewer page.
                                    // Built-in zoom gives pinch zoom with the on-screen buttons
                                    // hidden, and overview mode fits the page to the view width.
                                    // Cache, history and form data are cleared so each open starts
                                    // fresh.
                                    pdfUrl = getIntent().getStringExtra("URL");
                                    // The name goes under a fixed "Visor de PDF" title; an absent
                                    // extra leaves it null.
                                    pdfName = getIntent().getStringExtra("name");
                                    ((TextView) binding.titleText).setText("Visor de PDF");
                                    ((TextView) binding.nameText).setText(pdfName);
                                    ((WebView) binding.webView).getSettings().setJavaScriptEnabled(true);
                                    ((WebView) binding.webView).getSettings().setBuiltInZoomControls(true);
                                    ((WebView) binding.webView).getSettings().setDisplayZoomControls(false);
                                    ((WebView) binding.webView).getSettings().setLoadWithOverviewMode(true);
                                    ((WebView) binding.webView).clearCache(true);
                                    ((WebView) binding.webView).clearHistory();
                                    ((WebView) binding.webView).clearFormData();
                                    ((FloatingActionButton) binding.actionButton).setOnClickListener(new ViewClickHandler(this, 10));
                                    ((WebView) binding.webView).setWebChromeClient(new WebChromeHandler(this, 7));
                                    ((WebView) binding.webView).setWebViewClient(new CompetenceSwipeAction(2));
                                    ((WebView) binding.webView).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                    final String googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(Objects.toString(pdfUrl, ""));
                                    // Logs the final viewer URL under the tag "TEC".
                                    Log.d("TEC",googleDocsUrl);
                                    ((WebView) binding.webView).loadUrl(googleDocsUrl);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    /**
     * The menu is inflated each time the panel is created; super then decides whether it shows.
     */
    @Override
    public final boolean onCreatePanelMenu(final int featureId, final Menu menu) {
        getMenuInflater().inflate(R.menu.pdf_visor_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Calls this class's own onBackPressed, so the up arrow gets the same slide animation as the
     * back button.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_left,R.anim.slide_out_right);
    }
}
