/*
 * Shows a group screen that either creates a group or shows an existing one's details, chosen by
 * whether the object TaggedDispatcher.take returns for "_group" has an empty code. onCreate checks
 * the required views, opens a Firebase reference at the database name from the user's preferences,
 * then calls updateGroupMode, which swaps the visible layout and title and, for a non-empty code,
 * listens to child events under groups/<code>. At most one such listener is kept, because
 * updateGroupMode and onDestroy both detach the previous one through removeGroupListener first.
 * Both action buttons are hidden for the family role, and a result launcher sends returned data to
 * a member callback.
 */
package pe.telbevio.modules.chat;

import app.util4.AppUtils;

import app.adapters2.ContentAdapter;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;

import app.chat.listeners.GroupMemberResultCallback;
import app.chat.listeners.GroupChatClickListener;

import app.dispatch3.MultiTypeDispatcher;

import app.dispatch6.TaggedDispatcher;

import app.adapters.ClickHandler;

import app.contracts.SpeechRecognitionContract;

import app.roster.Student2;

import com.google.firebase.database.FirebaseDatabase;

import app.core3.BaseActivity;
import app.core3.UserPreferences;

import views.ViewFinder;

import databinding.ActivityManualBinding;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;

public class GroupChat extends BaseActivity {
    public ActivityManualBinding binding;
    public ContentAdapter memberAdapter;
    /**
     * Raw list created empty in onCreate and given to memberAdapter.
     */
    public ArrayList memberList;
    /**
     * Never null after onCreate: when nothing is handed over it is replaced by a Student2 built
     * from two empty strings.
     */
    public Student2 groupInfo;
    /**
     * Zero; onSupportNavigateUp compares it with 0 to build its return value.
     */
    public static final int NONE = 0;
    /**
     * Root reference at the path from session.getDatabaseName(); groupRef is built beneath it.
     */
    public DatabaseReference groupDatabase;
    /**
     * Set together with groupListener in updateGroupMode and cleared together in
     * removeGroupListener, so both are set or both are null.
     */
    private DatabaseReference groupRef;
    private ChildEventListener groupListener;

    /**
     * Registered in a field initializer, which runs during construction and so before the activity
     * is started, as the Activity Result API requires; results go to a GroupMemberResultCallback
     * for this activity.
     */
    public final ActivityResultLauncher groupLauncher = registerForActivityResult
            (new SpeechRecognitionContract(0),new GroupMemberResultCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root becomes the content view only after every lookup
        // below succeeds.
        View view = getLayoutInflater().inflate(2131558489, null, false);

        // Look up the layout's views, failing on the first one that is missing
        int missingId = 2131361908;
        // missingId is updated just before each lookup, so a null result leaves it naming that
        // view for the exception at the end; several views are only checked and not kept in the
        // binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131362099;
            CardView groupCard = (CardView) ViewFinder.findChildViewById(view, 2131362099);
            if (groupCard != null) {
                missingId = 2131362576;
                FloatingActionButton fabPrimary = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131362576);
                if (fabPrimary != null) {
                    missingId = 2131362740;
                    TextView detailText = (TextView) ViewFinder.findChildViewById(view, 2131362740);
                    if (detailText != null) {
                        missingId = 2131362857;
                        TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131362857);
                        if (titleText != null) {
                            missingId = 2131362900;
                            if ((CardView) ViewFinder.findChildViewById(view, 2131362900) != null) {
                                missingId = 2131362901;
                                if ((CircleImageView) ViewFinder.findChildViewById(view, 2131362901) != null) {
                                    missingId = 2131362938;
                                    if ((TextView) ViewFinder.findChildViewById(view, 2131362938) != null) {
                                        missingId = 2131363040;
                                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                                            missingId = 2131363097;
                                            if ((ImageView) ViewFinder.findChildViewById(view, 2131363097) != null) {
                                                missingId = 2131363166;
                                                ShimmerRecyclerView memberRecycler = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131363166);
                                                if (memberRecycler != null) {
                                                    missingId = 2131363199;
                                                    FloatingActionButton fabSecondary = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131363199);
                                                    if (fabSecondary != null) {
                                                        missingId = 2131363250;
                                                        if ((TextView) ViewFinder.findChildViewById(view, 2131363250) != null) {
                                                            missingId = 2131363278;
                                                            EditText inputText = (EditText) ViewFinder.findChildViewById(view, 2131363278);
                                                            if (inputText != null) {
                                                                missingId = 2131363481;
                                                                if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                                                                    missingId = 2131363525;
                                                                    LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363525);
                                                                    if (infoLayout != null) {
                                                                        missingId = 2131363557;
                                                                        LinearLayout createLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363557);
                                                                        if (createLayout != null) {
                                                                            missingId = 2131364144;
                                                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                                                            if (toolbar != null) {
                                                                                // Reached only when all eighteen lookups have
                                                                                // returned a view; ten of them plus the root go into
                                                                                // the binding.
                                                                                RelativeLayout root = (RelativeLayout) view;
                                                                                binding = new ActivityManualBinding(root, groupCard, fabPrimary, detailText,
                                                                                        titleText, memberRecycler, fabSecondary, inputText, infoLayout,
                                                                                        createLayout, toolbar);
                                                                                setContentView(root);
                                                                                setSupportActionBar(binding.toolbar);
                                                                                // Must follow setSupportActionBar, because
                                                                                // requireNonNull throws if no support action bar is
                                                                                // set.
                                                                                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                                                                                UserPreferences session = new UserPreferences(this);
                                                                                // Must be set before updateGroupMode, which builds
                                                                                // groupRef from it.
                                                                                groupDatabase = FirebaseDatabase.getInstance().getReference(session.getDatabaseName());
                                                                                memberList = new ArrayList();

                                                                                groupInfo = (Student2) TaggedDispatcher.take("_group");

                                                                                // The fallback keeps groupInfo non-null, so getCod
                                                                                // below can be called without a null check.
                                                                                if(groupInfo == null)
                                                                                    groupInfo = new Student2("","");

                                                                                // Needs binding and groupDatabase, both set above;
                                                                                // the code must not be null because isEmpty is
                                                                                // called on it.
                                                                                updateGroupMode(groupInfo.getCod());

                                                                                // A case-insensitive "_FAMILIA" role hides both
                                                                                // buttons and any other role shows them; click
                                                                                // listeners are attached either way, with modes 0
                                                                                // and 1.
                                                                                binding.fabPrimary.setVisibility(session.getRole().equalsIgnoreCase("_FAMILIA") ? View.GONE : View.VISIBLE);
                                                                                binding.fabPrimary.setOnClickListener(new GroupChatClickListener(this, 0));
                                                                                binding.fabSecondary.setVisibility(session.getRole().equalsIgnoreCase("_FAMILIA") ? View.GONE : View.VISIBLE);
                                                                                binding.fabSecondary.setOnClickListener(new GroupChatClickListener(this, 1));

                                                                                // The adapter gets its own
                                                                                // GroupMemberResultCallback, separate from the one
                                                                                // given to groupLauncher, and the same session used
                                                                                // for role checks.
                                                                                memberAdapter = new ContentAdapter(new GroupMemberResultCallback(this), memberList, session);
                                                                                AppUtils.configureRecycler(binding.memberRecycler);
                                                                                binding.memberRecycler.setAdapter(memberAdapter);

                                                                                // The card's click handler gets the session along
                                                                                // with this activity.
                                                                                binding.groupCard.setOnClickListener(new ClickHandler(22, this, session));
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
            }
        }
        // getResourceName turns the first missing id into its resource name for the message; in
        // this path no content view is ever set.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Switches between the create and info layouts. Calling it again with another code drops the
     * old listener first, so moving from code "A" to "B" leaves only the groups/B listener; an
     * empty code removes any listener and shows the create layout.
     */
    public final void updateGroupMode(String groupCode){
        // Must come first, otherwise the previous groups/<code> listener would stay attached while
        // a new one is added.
        removeGroupListener();
        if(!groupCode.isEmpty()){
            binding.createLayout.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText("Información del grupo");
            // The path is groups/<groupCode> under the database root chosen in onCreate.
            groupRef = groupDatabase.child("groups").child(groupCode);
            // addChildEventListener returns the listener it was given; keeping it with groupRef
            // lets removeGroupListener detach exactly this one.
            groupListener = groupRef.addChildEventListener(new MultiTypeDispatcher(16, this, groupCode));
        }
        else{
            // The title and layout visibility are the reverse of the non-empty branch.
            binding.titleText.setText("Crear grupo");
            binding.createLayout.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.GONE);
        }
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
        overridePendingTransition(pe.telbevio.R.anim.enter_from_right, pe.telbevio.R.anim.exit_to_left);
    }

    @Override
    protected void onDestroy() {
        // Detaches the Firebase listener before the superclass teardown, so child events stop
        // reaching this activity once it is destroyed.
        removeGroupListener();
        super.onDestroy();
    }

    private void removeGroupListener() {
        // Both are null on first use or after an empty code; the check makes such a call do
        // nothing but clear the fields.
        if (groupRef != null && groupListener != null) {
            groupRef.removeEventListener(groupListener);
        }
        // Cleared even when nothing was attached, so a later call never tries to remove the same
        // listener twice.
        groupRef = null;
        groupListener = null;
    }
}
