/*
 * Lists vaccination records for one person in a shimmer recycler view. onCreate confirms that each
 * required child view exists, builds the binding and sets up the toolbar. It reads the optional
 * "name" and "code" extras, shows "Vacunas" with the title-cased name, and hides the action icon.
 * It then binds a MixedItemAdapter over an initially empty vaccines list and queues a vaccines
 * request for the code with a TaskCallback given this activity. The card gets a ClickHandler, and
 * an activity-result launcher is registered when the object is constructed; both get this activity
 * plus an integer.
 */
package pe.telbevio.modules.medicine.prevention.fam;

import app.auth.CallbackDispatcher;

import app.ui.click.ClickHandler;

import app.network.callbacks.ApiRequests;

import layouts.CommentBinding;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import app.adapter2.MixedItemAdapter;

import app.cleaning.TaskCallback;

import app.contracts.SpeechRecognitionContract;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.helper.AppHelper;


import java.util.ArrayList;
import java.util.Objects;

public class CVTestChildVacHistory extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public CommentBinding binding;
    /**
     * Registration happens in a field initializer, which runs before onCreate, satisfying the rule
     * that launchers be registered before the activity is started. Results go to a
     * CallbackDispatcher given this activity and 29.
     */
    public final ActivityResultLauncher launcher =
            registerForActivityResult(
                    (androidx.activity.result.contract.ActivityResultContract) new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    new CallbackDispatcher(this, 29))
            ;


    /**
     * Never null after onCreate: an absent "code" extra becomes an empty string, which is still
     * sent with the vaccines request.
     */
    public String code;
    /**
     * Created empty in onCreate and handed to the adapter at construction.
     */
    public ArrayList<pe.telbevio.tools.constructors.medicine.COVIDTest> vaccines;
    public MixedItemAdapter adapter;

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Look up the required views; the first one missing is reported below
        View view = getLayoutInflater().inflate(2131558462, null, false);
        // missingId is updated before each lookup, so a null result leads to a throw naming that
        // view's resource.
        int missingId = 2131361908;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131362075;
            CardView cardView = (CardView) ViewFinder.findChildViewById(view, 2131362075);
            if (cardView != null) {
                missingId = 2131362885;
                ImageView actionIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362885);
                if (actionIcon != null) {
                    missingId = 2131363040;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                        missingId = 2131363057;
                        ShimmerRecyclerView recyclerView =
                                (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131363057);
                        if (recyclerView != null) {
                            missingId = 2131363097;
                            ImageView logoView = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                            if (logoView != null) {
                                missingId = 2131363481;
                                if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                                    missingId = 2131363520;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363520) != null) {
                                        missingId = 2131363991;
                                        TextView subtitleView = (TextView) ViewFinder.findChildViewById(view, 2131363991);
                                        if (subtitleView != null) {
                                            missingId = 2131364113;
                                            TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131364113);
                                            if (titleView != null) {
                                                missingId = 2131364144;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                                if (toolbar != null) {
                                                    // The layout's root must be a RelativeLayout, or
                                                    // this cast throws a ClassCastException.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = new CommentBinding(root, cardView, actionIcon,
                                                            recyclerView, logoView, subtitleView, titleView,
                                                            toolbar, 6);
                                                    setContentView(root);

                                                    // Set up toolbar
                                                    setSupportActionBar((Toolbar) binding.toolbar);
                                                    // The toolbar was just installed as the action bar,
                                                    // so a null here fails fast with a
                                                    // NullPointerException.
                                                    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                                                    // Load school icon
                                                    AppHelper.loadSchoolIcon((ImageView) binding.logoView, this);

                                                    // Get intent data
                                                    Intent intent = getIntent();
                                                    // The extra is read twice; the null check means
                                                    // requireNonNull never throws, and an absent name
                                                    // becomes "" so trim and toTitleCase always receive
                                                    // a string.
                                                    String name = (intent.getStringExtra("name") != null)
                                                            ? Objects.requireNonNull(intent.getStringExtra("name"))
                                                            : "";

                                                    this.code = (intent.getStringExtra("code") != null)
                                                            ? Objects.requireNonNull(intent.getStringExtra("code"))
                                                            : "";

                                                    // Update UI
                                                    ((TextView) binding.titleText).setText("Vacunas");
                                                    ((TextView) binding.subtitleText)
                                                            .setText(AppHelper.toTitleCase(name.trim()));
                                                    ((ImageView) binding.actionIcon).setVisibility(View.GONE);

                                                    // Initialize adapter and RecyclerView
                                                    vaccines = new ArrayList<>();
                                                    // The list must exist before the adapter is built,
                                                    // and the adapter before it is attached to the
                                                    // recycler view below.
                                                    adapter = new MixedItemAdapter(4, (ArrayList) vaccines);

                                                    // Configure RecyclerView
                                                    ((ShimmerRecyclerView) binding.recyclerView).setLayoutManager(
                                                            new LinearLayoutManager(getApplicationContext()));
                                                    ((ShimmerRecyclerView) binding.recyclerView).setAdapter(adapter);

                                                    // Load vaccines
                                                    com.android.volley.Request request =
                                                            ApiRequests.requestVaccines(
                                                                    new TaskCallback(this, 3),
                                                                    this.code,
                                                                    this
                                                            );
                                                    // The vaccines request goes through the
                                                    // CallbackHandler shared instance obtained with this
                                                    // activity as context, and also receives the
                                                    // activity itself.
                                                    CallbackHandler.getInstance(this).addRequest(request);

                                                    // Setup clicks
                                                    ((CardView) binding.card).setOnClickListener(new ClickHandler(this, 7));
                                                    // Returning here is the only way past the throw
                                                    // below; it is reached only when every lookup
                                                    // succeeded.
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
        // The message carries the full resource name of the view whose lookup returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Sends the toolbar's Up action through onBackPressed so Up uses the same slide transition as
     * back; false is returned once that handling has run.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }

    /**
     * Calls super.onBackPressed() first, then plays the slide_in_left and slide_out_right
     * animations for the transition it started.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(
                pe.telbevio.R.anim.slide_in_left,
                pe.telbevio.R.anim.slide_out_right
        );
    }
}
