/*
 * Shows a class's publications screen. onCreate checks the required child views of the inflated
 * layout, builds the binding, fills the header texts and a WebView from intent extras, and
 * attaches a scrollable TabLayout to a ViewPager with PublicationPagerAdapter. The presenter wraps
 * the injected ClassPublicationHolder. Each onResume points the presenter at this activity, shows
 * the loading dialog, cancels any earlier request and clears cache. It then subscribes a
 * SwitchObserver to the holder's fetchActivities call for activityId and studentId. onStop cancels
 * that request through the same presenter.subscription and hides the dialog.
 */
package pe.telbevio.modules.courses.student.details.myClass.publicationsMyClass;

import urls.UrlBuilder;

import app.attendance.SwitchObserver;

import app.network.callbacks.ApiRequests;

import app.calendar2.DelegateHolder;

import app.core.TaggedHolder;

import app.response.ResponseMapper;

import publication.ClassPublicationHolder;
import publication.PublicationPagerAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.util3.AppHelpers;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Objects;

import manual.ActivityManualBinding;

import pe.telbevio.modules.http.header.PublicationsHeader;
import pe.telbevio.modules.root.App;
import pe.telbevio.tools.WebViewDef;
import pe.telbevio.tools.constructors.courses.Course;

import app.core3.BaseActivity;

import schedulers.SchedulerProvider;

import app.helper.AppHelper;

import views.ViewFinder;
import pe.telbevio.R;

public class PublicationsMyClassActivity extends BaseActivity {

    public PublicationPagerAdapter pagerAdapter;
    public ProgressDialog loadingDialog;
    /**
     * Set in onCreate from the "id" extra and sent with studentId in every onResume request.
     */
    public String activityId;
    public String studentId;
    /**
     * Never null after onCreate, because a missing "course" extra becomes an empty string.
     */
    public String courseJson;
    /**
     * Emptied at the start of every onResume, before the new request is made.
     */
    public HashMap<String, Object> cache;

    public ActivityManualBinding binding;
    /**
     * Wraps the injected holder in two layers; its first field is set to this activity on each
     * resume, and its subscription holds the current request.
     */
    public TaggedHolder presenter;

    /** The loading dialog (its presenter's observer reads it by this name). */
    public ProgressDialog getProgressDialog() {
        return loadingDialog;
    }

    @Override
    public final void restart() {
        // Instead of reloading, restart ends the session through ApiRequests.logout with this
        // activity.
        ApiRequests.logout(this);
    }

    @Override
    public final void onBackPressed() {
        // finish() is used without super.onBackPressed, and then the slide animations replace the
        // default closing transition.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedArg) {
        super.onCreate(savedArg);
        // Built before the layout checks, so the presenter exists even if a missing view makes
        // onCreate throw.
        presenter = new TaggedHolder(new DelegateHolder(((App) getApplication()).appComponent.classPublicationHolderProvider.get(), 9), 8);

        // Each check below moves missingId to the next view's ID before the lookup, so the first
        // absent view's ID is the one reported.
        View view = getLayoutInflater().inflate(2131558536, null, false);
        // Id of the view being checked, reported if it is missing from the layout
        int missingId = 2131361909;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361909) != null) {
            missingId = 2131361948;
            if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361948) != null) {
                missingId = 2131361961;
                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131361961) != null) {
                    missingId = 2131362282;
                    TextView classText = (TextView) ViewFinder.findChildViewById(view, 2131362282);
                    if (classText != null) {
                        missingId = 2131362342;
                        if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131362342) != null) {
                            missingId = 2131362481;
                            WebViewDef descriptionWeb = (WebViewDef) ViewFinder.findChildViewById(view, 2131362481);
                            if (descriptionWeb != null) {
                                missingId = 2131362485;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362485) != null) {
                                    missingId = 2131363040;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                                        missingId = 2131363097;
                                        ImageView schoolIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                                        if (schoolIcon != null) {
                                            missingId = 2131363479;
                                            ViewPager pager = (ViewPager) ViewFinder.findChildViewById(view, 2131363479);
                                            if (pager != null) {
                                                missingId = 2131363606;
                                                TextView parentsText = (TextView) ViewFinder.findChildViewById(view, 2131363606);
                                                if (parentsText != null) {
                                                    missingId = 2131363998;
                                                    TextView teacherText = (TextView) ViewFinder.findChildViewById(view, 2131363998);
                                                    if (teacherText != null) {
                                                        missingId = 2131364019;
                                                        TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(view, 2131364019);
                                                        if (tabs != null) {
                                                            missingId = 2131364079;
                                                            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131364079) != null) {
                                                                missingId = 2131364113;
                                                                TextView courseText = (TextView) ViewFinder.findChildViewById(view, 2131364113);
                                                                if (courseText != null) {
                                                                    missingId = 2131364144;
                                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                                                    if (toolbar != null) {
                                                                        // Reached only when every checked view exists; the
                                                                        // root must be a CoordinatorLayout for this cast.
                                                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                                                        binding = new ActivityManualBinding(root, classText, descriptionWeb, schoolIcon, pager, parentsText, teacherText, tabs, courseText, toolbar);
                                                                        setContentView(root);

                                                                        setSupportActionBar(binding.toolbar);
                                                                        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                                                                        // Created here but first shown in onResume; onStop
                                                                        // relies on it being non-null.
                                                                        loadingDialog = AppHelper.createProgressDialog(this);
                                                                        cache = new HashMap();
                                                                        // TabLayout follows the pager, so setting the
                                                                        // adapter afterwards still fills the tabs.
                                                                        binding.tabs.setupWithViewPager(binding.pager);
                                                                        binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

                                                                        pagerAdapter = new PublicationPagerAdapter(getSupportFragmentManager());
                                                                        binding.pager.setAdapter(pagerAdapter);

                                                                        Intent intent = getIntent();
                                                                        activityId = intent.getStringExtra("id");
                                                                        String description = intent.getStringExtra("description");
                                                                        String manual = intent.getStringExtra("parents");
                                                                        String alu = intent.getStringExtra("alu");
                                                                        studentId = intent.getStringExtra("idAlu");
                                                                        String clase = intent.getStringExtra("class");
                                                                        // A missing extra gives an empty string, which Gson
                                                                        // parses to a null Course.
                                                                        courseJson = intent.getStringExtra("course") != null ? intent.getStringExtra("course") : "";

                                                                        // A null course skips the course name and leaves the
                                                                        // teacher text empty.
                                                                        Course course = new Gson().fromJson(courseJson, Course.class);

                                                                        // The parents extra is parsed as HTML before it is
                                                                        // shown.
                                                                        if (manual != null)
                                                                            binding.parentsText.setText(Html.fromHtml(manual));
                                                                        if (course != null)
                                                                            binding.courseText.setText(course.getCur());
                                                                        // The alu extra only acts as a switch: its value is
                                                                        // never shown. The teacher name comes from
                                                                        // course.getPro(), or an empty string when course is
                                                                        // null.
                                                                        if (alu != null)
                                                                            binding.teacherText.setText(course != null ? course.getPro() : "");

                                                                        if (description != null) {
                                                                            // JavaScript and automatic windows are enabled for
                                                                            // embedded content, while file and content access
                                                                            // stay off and media playback waits for a user
                                                                            // gesture.
                                                                            binding.descriptionWeb.getSettings().setJavaScriptEnabled(true);
                                                                            binding.descriptionWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                                                            binding.descriptionWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                                                            binding.descriptionWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                                                            binding.descriptionWeb.getSettings().setAllowFileAccess(false);
                                                                            binding.descriptionWeb.getSettings().setAllowContentAccess(false);
                                                                            binding.descriptionWeb.getSettings().setMediaPlaybackRequiresUserGesture(true);
                                                                            binding.descriptionWeb.getSettings().setDefaultTextEncodingName("utf-8");

                                                                            // Wraps the description in a page whose style sets
                                                                            // all text to the theme's primary text color and
                                                                            // scales images and tables to the page width.
                                                                            // Iframes inside the video-container div get full
                                                                            // width and a height of half the viewport width. The
                                                                            // null base URL means relative links have no base.
                                                                            binding.descriptionWeb.loadDataWithBaseURL(null, "<html><head><style>" + "*{color:" + AppHelper.resolveThemeColor(this, R.attr.mainTextPrimary) + "; font-family: sans-serif}" + "img{display: inline;height: auto !important;max-width: 100% !important;}" + "table{display: inline;height: auto !important;max-width: 100% !important;}" + "td,th {width: initial !important;}" + ".video-container {position: relative; padding-bottom: 0% !important; padding-top: 0px !important; height: auto; overflow: hidden;}" + ".video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}" + "</style></head><body> <div class=\"video-container\">" + description + "</div></body></html>", "text/html", "UTF-8", null);

                                                                            // Transparent so the activity background shows
                                                                            // behind the page.
                                                                            binding.descriptionWeb.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                                                                        }

                                                                        if (clase != null) {
                                                                            // Trimmed and upper-cased, so " clase a " is shown
                                                                            // as "CLASE A".
                                                                            binding.classText.setText(clase.trim().toUpperCase());
                                                                        }

                                                                        AppHelper.loadSchoolIcon(binding.schoolIcon, this);
                                                                        // This return is the only way out of onCreate that
                                                                        // avoids the exception below.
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
        }
        // Names the resource of the first required view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is acted on, but true is returned for every item, so no selection
        // reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        TaggedHolder presenter = this.presenter;
        TaggedHolder taggedHolder = presenter;
        // Points the presenter at this activity again on every resume, before the request starts.
        taggedHolder.first = this;

        // Shown on each resume unless already visible; onStop dismisses it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // A resume after a pause without a stop drops the earlier request, so its activities are not added twice.
        disposeSubscription();
        // Emptied before each new request, so nothing cached survives into a reload.
        cache.clear();
        ClassPublicationHolder holder = (ClassPublicationHolder) ((DelegateHolder) presenter.delegate).ref;
        App app = holder.app;
        // The URL and header values come from the holder's App rather than this activity: people
        // id, token and school year, plus activityId and studentId from the intent.
        String url = UrlBuilder.buildUrl(app, new StringBuilder(), "/Gestion/GestionAcademicaMobile/ActividadesCuadernoDigital");
        PublicationsHeader header = new PublicationsHeader(AppHelpers.getIdPeople2(app), AppHelpers.getToken2(app), activityId, studentId, AppHelpers.getIdSchoolYear2(app));
        // Responses are mapped in order by concatMap with ResponseMapper, fetched on the io
        // scheduler and observed on the main thread.
        Observable observable = holder.api.fetchActivities(url, header).concatMap(new ResponseMapper(8)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.mainThread());
        SwitchObserver observer = new SwitchObserver(presenter, 17);
        observable.subscribe(observer);
        // Stored so that the next onStop or onResume can dispose this request through
        // disposeSubscription.
        presenter.subscription = observer;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels the running request before dismissing the dialog; loadingDialog was created in
        // onCreate, so it is not null here.
        disposeSubscription();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /** Disposes the activities request unless it is null or already disposed. onStop and onResume both call it. */
    private void disposeSubscription() {
        SwitchObserver subscription = (SwitchObserver) this.presenter.subscription;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Up runs onBackPressed, so it gets the same finish and slide animation.
        return false;
    }

}
