/*
 * Shows the details of one medical history attention. onCreate inflates and checks the layout,
 * fills a binding, and reads the name, history id and history type from the launching intent. It
 * then builds the request URL from the stored school URL and starts a request on an I/O thread,
 * handing the results to a TaskCallback. onDestroy disposes that TaskCallback. A separate path
 * downloads a file after result code 236 returns RESULT_OK.
 */
package pe.telbevio.modules.medicine.history;

import urls.UrlBuilder;

import app.adapter2.MixedItemAdapter;

import app.dispatch.TaskCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.todkars.shimmer.ShimmerRecyclerView;

import views.ViewFinder;

import app.api.ReportApi2;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.network.callbacks.ResponseMapper2;
import app.school.forms.Attachment;
import app.ui3.ListScreenBinding2;
import app.ui4.CommonUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.modules.http.header.ChatHeader2;
import pe.telbevio.tools.files.DownloadLauncher;

import schedulers.SchedulerProvider;

public class HistoryMedicalDetails extends BaseActivity {
    /**
     * Created in onCreate, so downloadMedicalFile works only after onCreate has run.
     */
    public UserPreferences api;
    /**
     * Read by downloadMedicalFile for the URL path segment and the saved file name.
     */
    public Attachment person;
    /**
     * The same list instance is passed to the adapter in onCreate.
     */
    public ArrayList items;
    public MixedItemAdapter adapter;
    /**
     * Kept so onDestroy can dispose the running request.
     */
    public TaskCallback disposable;
    public ListScreenBinding2 binding;

    public final void downloadMedicalFile(){
        // The path is the school URL from UserPreferences, then "/", then the value of getRut.
        String url = api.getSchoolUrl2()+"/"+ person.getRut();
        new DownloadLauncher(this).downloadFileUrlDirect(url, person.getNom(), binding.rootLayout);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the permission request needed for the file download
        if (requestCode == 236) {
            // Any result other than RESULT_OK shows a snackbar asking for permissions instead of
            // downloading.
            if (resultCode == Activity.RESULT_OK) {
                downloadMedicalFile();
            } else {
                this.showSnackbar(binding.rootLayout, "Tienes que dar permisos si quieres descargar tu archivo");
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The fade animation is set after super.onBackPressed so it applies to the closing
        // transition.
        this.overridePendingTransition(pe.telbevio.R.anim.fade_in, pe.telbevio.R.anim.fade_out);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Navigation is already handled by onBackPressed, so false is returned.
        return false;
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        // The menu is inflated before super is called, and super's result is returned.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    // Looks up a child view of the inflated layout and fails when it is missing
    private static View requireView(View root, int id) {
        View child = ViewFinder.findChildViewById(root, id);
        // A missing view throws at creation with the resource name, so a layout mismatch fails at
        // once.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(2131558491, null, false);
        // Views whose result is discarded are looked up only to check that they exist in the
        // layout.
        requireView(root, 2131361908);
        TextView topLabel = (TextView) requireView(root, 2131361926);
        TextView topValue = (TextView) requireView(root, 2131361927);
        TextView dateText = (TextView) requireView(root, 2131362419);
        TextView infoLabel = (TextView) requireView(root, 2131362510);
        TextView infoValue = (TextView) requireView(root, 2131362511);
        LinearLayout infoLayout = (LinearLayout) requireView(root, 2131362655);
        requireView(root, 2131362857);
        requireView(root, 2131363040);
        requireView(root, 2131363097);
        TextView detailLabel = (TextView) requireView(root, 2131363208);
        TextView detailValue = (TextView) requireView(root, 2131363209);
        TextView noteText = (TextView) requireView(root, 2131363250);
        TextView extraLabel = (TextView) requireView(root, 2131363370);
        TextView extraValue = (TextView) requireView(root, 2131363374);
        requireView(root, 2131363481);
        TextView footerLabel = (TextView) requireView(root, 2131364010);
        TextView footerValue = (TextView) requireView(root, 2131364011);
        Toolbar toolbar = (Toolbar) requireView(root, 2131364144);
        TextView listTitle = (TextView) requireView(root, 2131364166);
        ShimmerRecyclerView contentList = (ShimmerRecyclerView) requireView(root, 2131364167);
        TextView emptyText = (TextView) requireView(root, 2131364168);
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new ListScreenBinding2(rootLayout, topLabel, topValue, dateText,
                infoLabel, infoValue, infoLayout, detailLabel, detailValue,
                noteText, extraLabel, extraValue, footerLabel, footerValue,
                toolbar, listTitle, contentList, emptyText);
        setContentView(rootLayout);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme supplies no action bar, before the up button is enabled.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        this.api = new UserPreferences(this);

        Intent current = getIntent();
        // A missing extra becomes an empty string, so the requireNonNull checks that follow never
        // throw.
        String nameTxt = current.getStringExtra("name")==null?"":current.getStringExtra("name");
        Objects.requireNonNull(nameTxt);
        String idHis = current.getStringExtra("idHis")==null?"":current.getStringExtra("idHis");
        Objects.requireNonNull(idHis);
        String typeHis = current.getStringExtra("typeHis")==null?"":current.getStringExtra("typeHis");
        Objects.requireNonNull(typeHis);

        ((TextView) binding.summaryCard).setText(nameTxt);
        this.items = new ArrayList<>();
        this.adapter = new MixedItemAdapter(1, this.items);
        // The list is prepared before the adapter is attached.
        UrlBuilder.prepareList((ShimmerRecyclerView) binding.contentList);
        ((ShimmerRecyclerView) binding.contentList).setAdapter(this.adapter);

        Log.d("idHis1", idHis);

        SharedPreferences sp = this.getSharedPreferences("pref_user", MODE_PRIVATE);
        ReportApi2 service = ApiClient.getInstance(this, 300L).retrofit.create(ReportApi2.class);

        StringBuilder sb = new StringBuilder();
        String urlSchool = "https://google.com/";
        if(sp !=null) {
            // A stored value wins over the default only when it is longer than one character. For
            // example, "ab" becomes "ab/" and "ab/" is kept, but "a" falls back to the default.
            urlSchool = sp.getString("urlSchool", "https://google.com/")!=null?CommonUtils.readString(sp, "urlSchool", "https://google.com/"):"https://google.com/";
            if(urlSchool.length()>1){
                if(!CommonUtils.endsWithText(urlSchool, 1, "/")){
                    urlSchool = urlSchool+"/";
                }
            } else {
                urlSchool ="https://google.com/";
            }
        }
        // The request URL joins the normalised school URL with the attention endpoint path.
        String url = UrlBuilder.join(sb, urlSchool, "/medico/historiaclinica/atencion_obtener");
        // The header carries idPeople and token from preferences, both empty when no preferences
        // are available, plus the id and type of the history. The call runs on the I/O scheduler
        // and is observed on the scheduler from SchedulerProvider.
        Observable observable = service.getAttention(url, new ChatHeader2(sp == null ? "" : sp.getString("idPeople", ""),
                sp == null ? "" : sp.getString("token", ""), idHis, typeHis)).concatMap(new ResponseMapper2(19)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(SchedulerProvider.provide());
        // The type of the history is given to the callback along with this activity.
        TaskCallback taskCallback = new TaskCallback(0, this, typeHis);
        observable.subscribe(taskCallback);
        // The subscriber is stored so that onDestroy can cancel it.
        this.disposable = taskCallback;
    }

    @Override
    public final void onDestroy() {
        // Dispose is called only once and only while still active, before the activity is torn
        // down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
