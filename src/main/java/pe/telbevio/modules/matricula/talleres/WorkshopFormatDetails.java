/*
 * Shows one workshop format. onCreate checks and binds the layout and takes a WorkshopFormSummary
 * stored under "_data_format" from TaggedDispatcher. It shows the summary's title and renders its
 * HTML content in a themed WebView page. The attachment card is wired only for "_MATRICULA" (code
 * 0) or "_ADJUNTO" (code 1) types, each through a FormatClickListener. prepareDownload sets
 * fileUrl and fileName, then downloads at once on Android 13 and up or when both storage
 * permissions are held. Otherwise it requests them through permissionLauncher, whose result goes
 * to CallbackDispatcher. downloadFile only reads those two fields, so prepareDownload decides what
 * it fetches.
 */
package pe.telbevio.modules.matricula.talleres;

import app.auth.CallbackDispatcher;

import app.binding.FormatClickListener;

import app.sort.SystemData;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import pe.telbevio.R;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary;
import pe.telbevio.tools.files.DownloadLauncher;

import app.core3.BaseActivity;

import views.ViewFinder;

import app.helper.AppHelper;

import app.util3.AppHelpers;

import util.AppStrings;

import app.dispatch6.TaggedDispatcher;

public class WorkshopFormatDetails extends BaseActivity {
    public static final int DEFAULT_CODE = 0x00;
    public SystemData binding;
    public ProgressDialog progressDialog;
    /**
     * These defaults stay in place until prepareDownload overwrites both fields.
     */
    public String fileUrl = "";
    public String fileName = "default.pdf";

    /**
     * Created as a field initializer so it is registered before onCreate, as the Activity Result
     * API requires. Results go to CallbackDispatcher with code 3.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            (androidx.activity.result.contract.ActivityResultContract) new ActivityResultContracts.RequestMultiplePermissions(),
            new CallbackDispatcher(this, 3));

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through onBackPressed so it gets the same exit animation.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Calls finish directly instead of the base back handling, then applies the left/right
        // transition to the closing activity.
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same lookup chain as the enrollment screen. missingId tracks the view being looked up,
        // so a null result drops to the throw at the end naming that view.
        View view = getLayoutInflater().inflate(2131558574, null, false);
        int missingId = 2131361908;
        if ((AppBarLayout) ViewFinder.find(view, 2131361908) != null) {
            missingId = 2131361978;
            CardView attachmentCard = (CardView) ViewFinder.find(view, 2131361978);
            if (attachmentCard != null) {
                missingId = 2131362417;
                WebView webView = (WebView) ViewFinder.find(view, 2131362417);
                if (webView != null) {
                    missingId = 2131362857;
                    TextView titleText = (TextView) ViewFinder.find(view, 2131362857);
                    if (titleText != null) {
                        missingId = 2131363040;
                        if ((LinearLayout) ViewFinder.find(view, 2131363040) != null) {
                            missingId = 2131363097;
                            ImageView icon = (ImageView) ViewFinder.find(view, 2131363097);
                            if (icon != null) {
                                missingId = 2131364109;
                                TextView descriptionText = (TextView) ViewFinder.find(view, 2131364109);
                                if (descriptionText != null) {
                                    missingId = 2131364144;
                                    Toolbar toolbar = (Toolbar) ViewFinder.find(view, 2131364144);
                                    if (toolbar != null) {
                                        // The inflated root must be a RelativeLayout for this cast
                                        // and the later binding.root casts.
                                        binding = new SystemData((RelativeLayout) view, attachmentCard, webView,
                                                titleText, icon, descriptionText, toolbar);
                                        progressDialog = AppHelper.createProgressDialog(this);
                                        setContentView((RelativeLayout) binding.root);
                                        setSupportActionBar(binding.toolbar);
                                        ActionBar actionBar = getSupportActionBar();
                                        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
                                        AppHelper.loadSchoolIcon(binding.icon, WorkshopFormatDetails.this);
                                        SharedPreferences prefs = getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                                        // A WorkshopFormSummary must be stored under
                                        // "_data_format" before this activity starts, because
                                        // every branch below reads it.
                                        WorkshopFormSummary workshoFormat =
                                                (WorkshopFormSummary) TaggedDispatcher.take("_data_format");
                                        binding.titleText.setText(workshoFormat.getTit().trim());
                                        // The type comparison ignores case. For example,
                                        // "_Adjunto" fails this test, matches "_ADJUNTO" in the
                                        // else branch and wires the card with code 1. Any other
                                        // type hides the card.
                                        if (workshoFormat.getTipFor().equalsIgnoreCase("_MATRICULA")) {
                                            // In both branches the description view stays GONE
                                            // while its text is still set to the title-cased
                                            // title.
                                            binding.descriptionText.setVisibility(View.GONE);
                                            (binding.descriptionText)
                                                    .setText(AppHelper.toTitleCase(workshoFormat.getTit().trim()));
                                            binding.attachmentCard.setVisibility(View.VISIBLE);
                                            (binding.attachmentCard)
                                                    .setOnClickListener(new FormatClickListener(this, workshoFormat, DEFAULT_CODE));
                                        } else {
                                            binding.descriptionText.setVisibility(View.GONE);
                                            (binding.descriptionText)
                                                    .setText(AppHelper.toTitleCase(workshoFormat.getTit().trim()));
                                            if (workshoFormat.getTipFor().equalsIgnoreCase("_ADJUNTO")) {
                                                binding.attachmentCard.setVisibility(View.VISIBLE);
                                                (binding.attachmentCard)
                                                        .setOnClickListener(new FormatClickListener(this, workshoFormat, 1));
                                            } else {
                                                binding.attachmentCard.setVisibility(View.GONE);
                                            }
                                        }

                                        // JavaScript and automatic window opening are enabled so
                                        // embedded content can run. A single-column layout and
                                        // UTF-8 suit the injected HTML, and file access is
                                        // allowed.
                                        binding.webView.getSettings().setJavaScriptEnabled(true);
                                        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                        binding.webView.getSettings()
                                                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                        binding.webView.getSettings().setAllowFileAccess(true);
                                        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
                                        // Builds the base from "urlSchool2", not the "urlSchool"
                                        // key used by the enrollment screen. The literal default
                                        // is kept when prefs is null or the stored value is at
                                        // most one character. Otherwise "/" is appended unless
                                        // AppStrings.tailEquals(urlSchool, 1, "/") holds.
                                        String baseUrl = "https://google.com/";
                                        if (prefs != null) {
                                            String urlSchool;
                                            if (prefs.getString("urlSchool2", "https://google.com/") != null) {
                                                urlSchool = AppStrings.prefString(prefs, "urlSchool2", "https://google.com/");
                                            } else {
                                                urlSchool = "https://google.com/";
                                            }
                                            if (urlSchool.length() > 1) {
                                                baseUrl = !AppStrings.tailEquals(urlSchool, 1, "/")
                                                        ? urlSchool.concat("/") : urlSchool;
                                            }
                                        }
                                        // Relative links and images in the content resolve against
                                        // baseUrl. Text color comes from the theme's
                                        // colorTextBase, and images and tables are capped at full
                                        // width. Iframes inside .video-container span the width at
                                        // a height of 50vw, so a 400px-wide viewport gives them
                                        // 200px. getCon() is inserted as raw HTML, and the history
                                        // URL is null.
                                        binding.webView.loadDataWithBaseURL(baseUrl,
                                                "<html><head><style>"
                                                        + "*{color:" + AppHelper.resolveThemeColor(this, R.attr.colorTextBase) + "}"
                                                        + "img{display: inline;height: auto !important;max-width: 100% !important;}"
                                                        + "table{display: inline;height: auto !important;max-width: 100% !important;}"
                                                        + "td,th {width: initial !important;}" + ".video-container"
                                                        + " {position: relative; padding-bottom: 0% !important;"
                                                        + " padding-top: 0px !important; height: auto; overflow: hidden;}" + ".video-container"
                                                        + " iframe {position: relative; top:0; left: 0;"
                                                        + " right:0; width: 100% !important; height:50vw !important;}"
                                                        + "</style></head><body>"
                                                        + " <div class=\"video-container\">" + workshoFormat.getCon() + "</div>" + "</body></html>",
                                                "text/html", "UTF-8", null);
                                        (binding.webView)
                                                .setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fetches whatever fileUrl and fileName hold at call time and passes the root layout to
     * DownloadLauncher.
     */
    public final void downloadFile() {
        DownloadLauncher pdfDownloader =
                new DownloadLauncher(this);
        pdfDownloader.downloadFileUrlDirect(fileUrl, fileName, (RelativeLayout) binding.root);
    }

    public final void prepareDownload(String idRecibo, String name) {
        // The receipt id is appended to the school URL. For example, idRecibo "57" gives
        // getUrlSchool2(this) + "/Archivos.ashx?T=IX&ID=57".
        fileUrl = AppHelpers.getUrlSchool2(this) + "/Archivos.ashx?T=IX&ID=" + idRecibo;
        fileName = name;
        // The progress dialog is closed before either the download starts or the permission prompt
        // appears.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        // From API 33 (TIRAMISU) the runtime storage permissions are not checked, and the download
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadFile();
        } else {
            // Both storage permissions must be granted. If either is missing, both are requested
            // together, and what happens next is left to the launcher's CallbackDispatcher.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                downloadFile();
            } else {
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                permissionLauncher.launch(permissions);
            }
        }
    }
}
