/*
 * Builds a chat list screen: it inflates a layout, checks each required child view in turn and
 * wraps them in a binding, then titles the toolbar from the launching intent. Three lists are
 * created empty and passed to the adapter that feeds the shimmer recycler. One of two chat-loading
 * requests is picked by the stored user role, run on the io scheduler and delivered to an observer
 * on the main thread. The search view gets a query-text listener, and its text and icons are
 * tinted from theme attributes.
 */
package pe.telbevio.modules.chat;

import app.util4.AppUtils;

import search.SearchFilter;

import app.network.callbacks.ApiRequests;

import app.chat.listeners.DirectoryObserver;

import app.calendar.CalendarAdapter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import app.cas.students.CallbackDispatcher;

import io.reactivex.rxjava3.schedulers.Schedulers;

import listeners.BarcodeSink;

import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.R;

import schedulers.SchedulerProvider;

import views.ViewFinder;

import app.ui4.ChatDirectoryBinding;

import app.core3.BaseActivity;
import app.core3.UserPreferences;

import pe.telbevio.R.attr;

public class Directory extends BaseActivity {
    public ChatDirectoryBinding binding;
    public UserPreferences session;
    public CalendarAdapter adapter;
    /**
     * Null until onCreate runs, which creates all three empty and passes them to the adapter's
     * constructor; the raw type lets any element type compile.
     */
    public ArrayList chatList, selectedList, pendingList;
    /**
     * Built in onCreate with an empty filter list, before the search listener is attached.
     */
    public SearchFilter searchFilter;
    /**
     * Zero; onSupportNavigateUp compares it with 0 to build its return value.
     */
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is cast to RelativeLayout and set as the content
        // view only after every lookup below succeeds.
        View view = getLayoutInflater().inflate(2131558470, null, false);

        // Look up the layout's views, failing on the first one that is missing
        int missingId = 2131361908;
        // missingId is updated just before each lookup, so when a lookup returns null it still
        // names that view for the exception at the end; the app bar and the LinearLayout are only
        // checked, not kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131362857;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131362857);
            if (titleText != null) {
                missingId = 2131363040;
                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                    missingId = 2131363057;
                    ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131363057);
                    if (recyclerView != null) {
                        missingId = 2131363097;
                        ImageView schoolIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                        if (schoolIcon != null) {
                            missingId = 2131363827;
                            SearchView searchView = (SearchView) ViewFinder.findChildViewById(view, 2131363827);
                            if (searchView != null) {
                                missingId = 2131364144;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                if (toolbar != null) {
                                    // Reached only when all seven lookups have returned a view.
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new ChatDirectoryBinding(root, titleText, recyclerView, schoolIcon, searchView, toolbar);
                                    setContentView(root);
                                    setSupportActionBar(binding.toolbar);
                                    // Must follow setSupportActionBar, because requireNonNull
                                    // throws if no support action bar is set.
                                    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                                    String toolbarTitle = "Chats";
                                    Intent intent = getIntent();

                                    // An intent without a "title" extra keeps the default; for
                                    // example, an extra "title" of "Grupo A" replaces "Chats" in
                                    // the title text.
                                    if(intent.getStringExtra("title") != null)
                                        toolbarTitle = intent.getStringExtra("title");

                                    AppHelper.loadSchoolIcon(binding.schoolIcon, this);
                                    binding.titleText.setText(toolbarTitle);
                                    session = new UserPreferences(this);
                                    chatList = new ArrayList();
                                    selectedList = new ArrayList();
                                    pendingList = new ArrayList();

                                    // The adapter is attached and the shimmer shown before the
                                    // requests start, so the recycler already has its adapter when
                                    // results come back.
                                    adapter = new CalendarAdapter(getApplicationContext(), new CallbackDispatcher(this, 7), chatList, selectedList, pendingList);
                                    AppUtils.configureRecycler((ShimmerRecyclerView) binding.recyclerView);
                                    ((ShimmerRecyclerView) binding.recyclerView).setAdapter(adapter);
                                    ((ShimmerRecyclerView) binding.recyclerView).showShimmer();

                                    // The role match ignores case, so "_familia" also takes the
                                    // first branch; each branch subscribes on the io scheduler and
                                    // observes on the main thread, where views may be touched,
                                    // with observer mode 0 or 1.
                                    if(session.getRole().equalsIgnoreCase("_FAMILIA"))
                                        ApiRequests.loadFamilyAdminChats(this).subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DirectoryObserver(this, 0));
                                    else
                                        ApiRequests.loadAdminFamilyChats(this).subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new DirectoryObserver(this, 1));

                                    searchFilter = new SearchFilter();
                                    searchFilter.filters = new ArrayList<>();

                                    // Query text changes go to this listener once attached.
                                    binding.searchView.setOnQueryTextListener(new BarcodeSink(this, 19));

                                    EditText searchEditText = binding.searchView.findViewById(R.id.search_src_text);
                                    // Both colors are resolved from theme attributes through the
                                    // root view, so they follow the active theme.
                                    int selectedTextColor   = AppUtils.resolveViewColor((RelativeLayout) binding.root, attr.mainTextPrimary);
                                    int searchColor         = AppUtils.resolveViewColor((RelativeLayout) binding.root, attr.mainTextSecondary);

                                    searchEditText.setTextColor(selectedTextColor);
                                    // The hint and both icons use the secondary color; each icon
                                    // drawable is mutated first so the color filter applies to
                                    // this view's copy and not to other users of the same
                                    // drawable.
                                    searchEditText.setHintTextColor(searchColor);
                                    ((ImageView) binding.searchView.findViewById(R.id.search_mag_icon)).getDrawable().mutate().setColorFilter(searchColor, PorterDuff.Mode.SRC_IN);
                                    ((ImageView) binding.searchView.findViewById(R.id.search_close_btn)).getDrawable().mutate().setColorFilter(searchColor, PorterDuff.Mode.SRC_IN);
                                    // Returning here skips the exception that ends the method.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the first missing id into its resource name for the message; in
        // this path no content view is ever set.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onSupportNavigateUp(){
        onBackPressed();
        // NONE is 0, so this returns false after onBackPressed has already run.
        return NONE != 0;
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu){
        // Inflates a fixed menu resource into the panel menu, then the superclass decides whether
        // the panel is shown.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        // Called after super.onBackPressed so these animations replace the default transition of
        // the closing screen.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
