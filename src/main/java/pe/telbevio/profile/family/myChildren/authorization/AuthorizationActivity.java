/*
 * Shows a paged list of authorizations for one child. onCreate checks the required views, reads
 * school and session values from AppHelpers and the child's ids and name from the Intent, then
 * builds a MultiViewAdapter on the shimmer recycler view. It wires the refresh, scroll and
 * calendar handlers with this activity and requests page 1 through loadAuthorizations.
 * loadAuthorizations builds a Volley request for the current month and queues it through
 * CallbackHandler, with a ListBinder as its listener. finishWithResult sends the chosen position
 * back to the caller and closes the screen.
 */
package pe.telbevio.profile.family.myChildren.authorization;

import pe.telbevio.R;

import app.adapters.MultiViewAdapter;

import app.network.callbacks.ApiRequests;

import app.psychology.ui.ActionRunnable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import app.util3.AppHelpers;

import app.helper.AppHelper;

import handlers.CalendarPickerDialog;

import handlers.ScrollListener;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import app.ui3.MainScreenBinding;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.util4.AppUtils;

import views.ViewFinder;

import com.android.volley.toolbox.JsonObjectRequest;

import app.binders.ListBinder;

public class AuthorizationActivity extends BaseActivity {
    public ListBinder binding;
    /**
     * Uses Locale.US so that the formatted date strings use ASCII digits whatever the device
     * locale is.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.US
    );


    public MultiViewAdapter adapter;
    public ShimmerRecyclerView recyclerView;
    public SwipyRefreshLayout swipeRefresh;
    /**
     * Set once in onCreate and read by loadAuthorizations for every page request, so requests made
     * before onCreate would carry nulls.
     */
    public String schoolUrl, personId, schoolYearId, token, schoolUrl2, childId, childAluCicLecId;
    public int pageOffset = 0, pageLimit = 0;
    public boolean refreshEnabled = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558441, null, false);
        // Each required view is checked in turn; the first missing one is reported after the block
        int missingId;
        requiredViews:
        {
            missingId = 2131361909;
            if ((AppBarLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = 2131362333;
            if ((RelativeLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.schoolIconImage;
            if ((ImageView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.recyclerListAuthorization;
            if ((ShimmerRecyclerView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.swipe_refresh;
            if ((SwipyRefreshLayout) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.mainAuthorizationActivity;
            View mainScreen = ViewFinder.findChildViewById(root, missingId);
            if (mainScreen == null) break requiredViews;
            MainScreenBinding mainScreenBinding = MainScreenBinding.bind(mainScreen);
            missingId = R.id.textViewName;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.textViewtitleActivity;
            if ((TextView) ViewFinder.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = 2131364144;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, missingId);
            if (toolbar == null) break requiredViews;
            RelativeLayout layout = (RelativeLayout) root;
            binding = new ListBinder(layout, mainScreenBinding, toolbar);

            setContentView(layout);


            // set toolbar

            setSupportActionBar((Toolbar) binding.extra);
            ActionBar supportActionBar = getSupportActionBar();
            Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);
            TextView textView = findViewById(R.id.textViewtitleActivity);
            TextView textViewName =  findViewById(R.id.textViewName);
            ImageView logotipo = findViewById(R.id.schoolIconImage);
            AppHelper.loadSchoolIcon( logotipo,this);



            schoolUrl = AppHelpers.getUrlSchool(getApplicationContext());
            personId = AppHelpers.getIdPeople(getApplicationContext());
            schoolYearId = AppHelpers.getIdSchoolYear(getApplicationContext());
            token = AppHelpers.getToken(getApplicationContext());
            schoolUrl2 = AppHelpers.getUrlSchool2(getApplicationContext());


            Intent intent = getIntent();
            childId = intent.getStringExtra("idChild");
            childAluCicLecId = intent.getStringExtra("idChildAluCicLec");
            String name = intent.getStringExtra("name");


            textView.setText("Autorizaciones");
            textViewName.setText(name);

            recyclerView =  findViewById(R.id.recyclerListAuthorization);
            adapter = new MultiViewAdapter(this, childId, childAluCicLecId, name);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            swipeRefresh = findViewById(R.id.swipe_refresh);

            // The refresh and scroll handlers receive this activity, so they can call back into
            // it.
            swipeRefresh.setOnRefreshListener(new ActionRunnable(this, 8));
            recyclerView.addOnScrollListener(new ScrollListener(this, 0));
            // The shimmer is shown and the adapter emptied before the first request, so
            // placeholders stay visible until data arrives.
            recyclerView.showShimmer();
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            // The first load asks for page 1 and passes no ActionRunnable.
            loadAuthorizations(1, null);

            LinearLayout mainAuthorizationActivity = findViewById(R.id.mainAuthorizationActivity);

            AppUtils.setCardColorsForIndex( ((MainScreenBinding) binding.data), 0);

            CardView calendario1 = findViewById(R.id.calendarStartCardView);
            CardView calendario2 = findViewById(R.id.calendarEndCardView);
            CardView calendario3 = findViewById(R.id.calendarSelectDateCardView);
            CardView calendario4 = findViewById(R.id.calendarNextMonthCardView);
            CardView calendario5 = findViewById(R.id.calendarPreviusMonthCardView);
            CardView calendario6 = findViewById(R.id.filterDateStart);
            CardView calendario7 = findViewById(R.id.filterDateEnd);

            // One picker class serves all seven cards, each identified by its own index from 0 to
            // 6.
            calendario1.setOnClickListener(new CalendarPickerDialog(this, 0));
            calendario2.setOnClickListener(new CalendarPickerDialog(this, 1));
            calendario3.setOnClickListener(new CalendarPickerDialog(this, 2));
            calendario4.setOnClickListener(new CalendarPickerDialog(this, 3));
            calendario5.setOnClickListener(new CalendarPickerDialog(this, 4));
            calendario6.setOnClickListener(new CalendarPickerDialog(this, 5));
            calendario7.setOnClickListener(new CalendarPickerDialog(this, 6));
            return;
        }
        // Reached only through a break, and names the first required view that was not found.
        String s = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so it gets the same transition as the
        // back button.
        onBackPressed();
        return false;
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId,
                                     Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.button_in, R.anim.center_out);
    }

    /**
     * Requests one page of authorizations between the start and end of the current month, taken
     * from getMonthBoundaryMillis and formatted with dateFormat. The request runs asynchronously
     * on the CallbackHandler queue, so this returns before any data arrives, and the result goes
     * to the ListBinder built here.
     */
    public final void loadAuthorizations(int page, ActionRunnable actionRunnable) {
        ListBinder listener = new ListBinder(7, this, actionRunnable, false);
        Format formatter = dateFormat;
        JsonObjectRequest request = ApiRequests.requestAuthorizations(listener, page,
                formatter.format(AppHelper.getMonthBoundaryMillis(true)),
                formatter.format(AppHelper.getMonthBoundaryMillis(false)),
                schoolUrl2, childId, schoolUrl, personId, schoolYearId, token
        );

        CallbackHandler.getInstance(this).addRequest(request);
    }

    public final void finishWithResult(int position) {

        // The cards are recoloured for the chosen position before the screen closes.
        AppUtils.setCardColorsForIndex( ((MainScreenBinding) binding.data), position);

        // The launching Intent is reused as the result data, with the position added under
        // "position".
        Intent intent = getIntent();
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        overridePendingTransition(R.anim.top_in, R.anim.bottom_out);

        finish();
    }
}
