/*
 * Shows one student's list, fetched from the server. onCreate inflates the layout, checks that
 * each required view exists and binds them into a SystemData holder. It then posts a JSON body to
 * the school's /Familia/UtilesEntregadosMobile/Listar path with the student cycle id, person id
 * and token. Success and error both go to UtilsListHandler instances sharing one TaskCallback with
 * code 8. Action card clicks go to ClickDispatcher code 4 with the student code. If any view is
 * missing, onCreate throws and names the first one not found.
 */
package pe.telbevio.modules.schoolarUtils.fam;

import app.sort.SystemData;

import adapters3.ClickDispatcher;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.database.AppDatabaseHelper;

import app.helper.AppHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.toolbox.JsonObjectRequest;

import responsehandlers.UtilsListHandler;

import urls.UrlBuilder;

import app.supplies.ControllerHolder;

import app.cleaning.TaskCallback;

import app.adapters.MultiViewAdapter;

import views.ViewFinder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;

public class UtilsChildActivity extends BaseActivity {

    public SystemData viewBinding;
    /**
     * From the "idAluCicLec" extra, and sent as IdAluCicLec.
     */
    public String idAluCicLec;
    public UserPreferences session;
    public ProgressDialog loadingProgress;
    /** The same dialog and views, under the names the download callback reads (set in onCreate). */
    public ProgressDialog progressDialog;
    /**
     * The same SystemData object as viewBinding, assigned right after it.
     */
    public SystemData binding;

    public MultiViewAdapter utilsAdapter;
    public ControllerHolder presenter;


    @Override
    public final void onBackPressed(){

        // The transition is overridden after super, so it applies to the finish that super
        // triggers.
        super.onBackPressed();
        overridePendingTransition(R.anim.desvanecer, R.anim.aparecer);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the views can be checked before the root becomes the content
        // view.
        View root = getLayoutInflater().inflate(2131558564, null, false);
        // Bind the layout's views; the first missing one is reported by its ID
        int missingId = 2131361909;
        // missingId is set to each ID before its lookup, so when a lookup fails it still holds
        // that ID for the exception at the end; for example, with no toolbar it holds
        // R.id.toolbar.
        if ((AppBarLayout) ViewFinder.findById(root, 2131361909) != null) {
            missingId = 2131362045;
            CardView actionCard = (CardView) ViewFinder.findById(root, 2131362045);
            if (actionCard != null) {
                missingId = 2131362333;
                if ((RelativeLayout) ViewFinder.findById(root, 2131362333) != null) {
                    missingId = 2131362916;
                    if ((TextView) ViewFinder.findById(root, 2131362916) != null) {
                        missingId = 2131362922;
                        CardView infoCard = (CardView) ViewFinder.findById(root, 2131362922);
                        if (infoCard != null) {
                            missingId = R.id.logo_main;
                            if ((ImageView) ViewFinder.findById(root, R.id.logo_main) != null) {
                                missingId = 2131363982;
                                TextView nameLabel = (TextView) ViewFinder.findById(root, 2131363982);
                                if (nameLabel != null) {
                                    missingId = R.id.label_title;
                                    TextView titleLabel = (TextView) ViewFinder.findById(root, R.id.label_title);
                                    if (titleLabel != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findById(root, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = 2131364227;
                                            ShimmerRecyclerView utilsList = (ShimmerRecyclerView) ViewFinder.findById(root, 2131364227);
                                            if (utilsList != null) {
                                                // The root view is cast to RelativeLayout, so a
                                                // different root type throws ClassCastException
                                                // here.
                                                RelativeLayout rootLayout = (RelativeLayout) root;
                                                this.viewBinding = new SystemData(rootLayout, actionCard, infoCard, nameLabel, titleLabel, toolbar, utilsList);
                                                // The already-bound root becomes the content view,
                                                // so the holder's views are the ones on screen.
                                                setContentView(rootLayout);
                                                setSupportActionBar((this.viewBinding.toolbar));
                                                ActionBar supportActionBar = getSupportActionBar();
                                                // Throws if the theme provides no support action
                                                // bar.
                                                Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

                                                this.session = new UserPreferences(this);
                                                this.presenter = new ControllerHolder(this.session, this, 1);
                                                loadingProgress = AppHelper.createProgressDialog(this);
                                                progressDialog = loadingProgress;
                                                binding = viewBinding;

                                                // Found after setContentView, so this is the same
                                                // logo view the root holds.
                                                ImageView logo = findViewById(R.id.logo_main);
                                                AppHelper.loadSchoolIcon(logo, this);
                                                Intent intent = getIntent();
                                                // A missing extra gives null, and JSONObject.put
                                                // with a null value removes the key, so the body is
                                                // then sent without IdAluCicLec.
                                                this.idAluCicLec = intent.getStringExtra("idAluCicLec");
                                                String code = intent.getStringExtra("codeAlu");
                                                String name = intent.getStringExtra("name");
                                                viewBinding.titleLabel.setText(R.string.title_utils_children);
                                                viewBinding.nameLabel.setText(name);
                                                getApplicationContext();

                                                LinearLayoutManager layoutFood = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                                viewBinding.utilsList.setLayoutManager(layoutFood);
                                                utilsAdapter= new MultiViewAdapter(this,new AppDatabaseHelper(getApplicationContext()), code);
                                                viewBinding.utilsList.setAdapter(utilsAdapter);
                                                viewBinding.actionCard.setOnClickListener(new ClickDispatcher(4,this, code));
                                                // The shimmer is shown before the request is queued.
                                                viewBinding.utilsList.showShimmer();

                                                TaskCallback callback  = new TaskCallback( this, 8);
                                                String schoolUrl =session.getSchoolUrl();
                                                String lessonId =idAluCicLec;
                                                String peopleId = session.getPeopleId();
                                                String accessToken = session.getToken();

                                                final String requestUrl = UrlBuilder.concat(schoolUrl, "/Familia/UtilesEntregadosMobile/Listar");
                                                JSONObject jsonBody = new JSONObject();
                                                // If put fails, the error is logged and the request
                                                // still goes out with the keys already set.
                                                try {
                                                    jsonBody.put("IdAluCicLec", lessonId);
                                                    jsonBody.put("IdPerLog", peopleId);
                                                    jsonBody.put("TK", accessToken);
                                                } catch (JSONException ex) {
                                                    Log.e("getUtilsChild", ex.toString());
                                                    ex.printStackTrace();
                                                }
                                                Log.d("getUtilsChild", requestUrl);
                                                // Only the body's keys are logged, never the token
                                                Log.d("getUtilsChild", String.valueOf(jsonBody.names()));

                                                // One handler class serves as both success and error
                                                // listener; each listener is its own instance, and
                                                // both share one callback.
                                                final Request request = new JsonObjectRequest(requestUrl, jsonBody, new UtilsListHandler(callback), new UtilsListHandler(callback));
                                                // 30,000 ms timeout, up to 3 retries and a backoff
                                                // multiplier of 0, so each retry keeps the 30 s
                                                // timeout: at most 4 attempts, about 120 s in all.
                                                request.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));
                                                CallbackHandler.getInstance(this).addRequest(request);
                                                // Returning here skips the exception below, which
                                                // runs only when a lookup has failed.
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
        // getResourceName gives the full package:type/entry name of the missing ID.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(R.menu.principal, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so it gets the same exit transition as back.
        onBackPressed();
        return false;
    }

}
