/*
 * Opens a web page for answering an exam, viewing exam results or answering a survey, chosen by
 * the intent's "id" extra. onCreate reads the extras, shows a spinner dialog, and builds a school
 * URL with device, user and person identifiers. It loads that URL in a WebView created in code and
 * added to a container in the layout. The page can reach an ExamJsInterface holding this activity
 * under the name "Android"; onDestroy removes that interface, then detaches and destroys the
 * WebView.
 */
package pe.telbevio.profile.student.course.detail.exam;

import app.library.WebChromeHandler;

import app.helper.AppHelper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.util3.AppHelpers;

import java.util.Objects;

import examweb.ExamJsInterface;

import pe.telbevio.R;

import app.ui.workshop.DispatchingWebViewClient;

import app.core3.BaseActivity;

public class ExamActivity extends BaseActivity {

    public WebView webView;
    public ProgressDialog progressDialog;
    /**
     * Holds the same mode value as the local courseId read from the "id" extra.
     */
    public String examId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        TextView txtExam = findViewById(2131364113);
        TextView txtCourse = findViewById(2131363998);

        String courseId;
        Intent intent = getIntent();
        // Each missing extra falls back to an empty string, so the comparisons and concatenations
        // below never see null.
        if(intent.getStringExtra("id") != null){
            courseId = Objects.requireNonNull(intent.getStringExtra("id"));
        }else{
            courseId = "";
        }

        examId = courseId;

        String courseJson = "";
        if(intent.getStringExtra("GC") != null) {
            courseJson = Objects.requireNonNull(intent.getStringExtra("GC"));
        }
        String courseTitle = "";
        if(intent.getStringExtra("course")!=null) {
            courseTitle = Objects.requireNonNull(intent.getStringExtra("course"));
        }

        int colorPrimary = AppHelper.resolveAttrResourceId(this,R.attr.colorPrimary);
        // The second argument is the dialog's theme resource id, resolved from the colorPrimary
        // attribute through AppHelper.
        progressDialog = new ProgressDialog(ExamActivity.this,colorPrimary);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.title_progress_dialog));
        progressDialog.setMessage(getResources().getString(R.string.body_progress_dialog));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // Shown before the page starts loading, and cancellable so the user can close it.
        progressDialog.show();

        String url = "";
        // The mode is matched ignoring case: "init" answers an exam, "ver" shows results and
        // "question" answers a survey. Any other value leaves url empty and the title text
        // unchanged.
        if(courseId.equalsIgnoreCase("init")){
            txtExam.setText("Responder Examen");
            // The GC extra goes into the query as GC here and in the results URL, and as E in the
            // survey URL.
            url = AppHelpers.getUrlSchool2(getApplicationContext())+ "/Examen/Respuesta/Index?M="+ new AppHelper(getApplicationContext()).getDeviceInfo().getId()+"&U="+AppHelpers.getUser(getApplicationContext())+"&P="+AppHelpers.getIdPeople(getApplicationContext())+"&GC="+courseJson+"&C=null&Confirmado=false";
        }else{
            if(courseId.equalsIgnoreCase("ver")){
                txtExam.setText("Resultados del Examen");
                url = AppHelpers.getUrlSchool2(getApplicationContext())+ "Examen/Revision/ResultadoExamen?GC="+courseJson+"&P="+AppHelpers.getIdPeople(getApplicationContext())+"&SinLayout=true";
            }else{
                if(courseId.equalsIgnoreCase("question")){
                    txtExam.setText("Responder Encuesta");
                    url = AppHelpers.getUrlSchool2(getApplicationContext())+ "/Encuesta/Respuesta/Index?M="+ new AppHelper(getApplicationContext()).getDeviceInfo().getId()+"&U="+AppHelpers.getUser(getApplicationContext())+"&P="+AppHelpers.getIdPeople(getApplicationContext())+"&E="+courseJson+"&C=null";
                }
            }
        }
        txtCourse.setText(AppHelper.toTitleCase(courseTitle));

        try {
            // If constructing with the activity context throws, the WebView is built from the
            // application context instead.
            webView = new WebView(this);
        } catch (Exception e) {
            webView = new WebView(getApplicationContext());
        }

        ViewGroup layout = (LinearLayout) findViewById(R.id.content_activity_exam_wv);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the page to reach the "Android" interface added below.
        // File access and cross access from file URLs are switched off, while content access stays
        // on.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        ExamJsInterface jsObject = new ExamJsInterface();
        jsObject.activity = this;
        // Pages loaded in this WebView reach this object under the name Android, and the object
        // keeps a reference to this activity.
        webView.addJavascriptInterface(jsObject, "Android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true); // Por defecto
        }

        // Theme indices 1 and 3 force dark rendering of the page on Android 10 and later; every
        // other index forces it off.
        if(getThemeIndex() == 1 || getThemeIndex() == 3){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //noinspection deprecation
                settings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //noinspection deprecation
                settings.setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Above Lollipop, compatibility mode lets an HTTPS page load some insecure subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // The logged value is the URL followed by a trailing "k".
        Log.d("url",url+ "k");
        webView.setWebChromeClient(new WebChromeHandler(this, 5));
        webView.setWebViewClient(new DispatchingWebViewClient(this, 5));
        // The URL is loaded before the WebView is attached to the layout; the two clients set just
        // above receive its callbacks.
        webView.loadUrl(url);
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Added with MATCH_PARENT in both directions, so the WebView fills the container.
        layout.addView(webView,params);

    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onBackPressed() {
        try {

            // A NullPointerException thrown during back handling or the transition is logged
            // instead of crashing the app.
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_back_1, R.anim.slide_back_out_4);
        }catch (NullPointerException ns){
            Log.d("ERROR","onBackPressed: "+ns.toString());
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up behaves like back, including the slide animation.
        onBackPressed();
        return false;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Removing the interface before destroy means the page can no longer reach the object
            // that holds this activity.
            webView.removeJavascriptInterface("Android");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            // Cleared so later code sees null rather than a destroyed WebView.
            webView = null;
        }
        super.onDestroy();
    }
}
