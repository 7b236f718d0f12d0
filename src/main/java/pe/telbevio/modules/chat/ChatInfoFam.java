/*
 * Shows one directory entry handed over under the "_directory_info" key, as a family entry or an
 * administrative one. onCreate fills in the name, role text, section title and avatar straight
 * from the entry. It then starts one request for family details, keyed by the entry's code. The
 * three lists each back their own CourseAdapter. The response is delivered on the main thread to a
 * SwitchObserver that holds this activity. Unlike the teacher screen, the entry is kept in a
 * field, so it stays reachable after onCreate returns.
 */
package pe.telbevio.modules.chat;

import urls.UrlBuilder;

import app.attendance.SwitchObserver;

import family.ChatItemBinding;

import app.calendar.CourseAdapter;

import views.ViewFinder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.modules.http.header.ChatHeader;

import app.core3.BaseActivity;
import app.core3.ApiClient;
import app.core3.UserPreferences;

import app.api.ClassroomApi;

import app.network.callbacks.ResponseMapper2;

import app.roster.Student2;

import app.dispatch6.TaggedDispatcher;

import app.helper.AppHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import schedulers.SchedulerProvider;

import cache.CacheStrategyHolder;

import resources.FontLoader;

public class ChatInfoFam extends BaseActivity {
    public ChatItemBinding binding;
    /**
     * Backs primaryAdapter, the only one of the three adapters built with the flag set to true.
     */
    public ArrayList primaryItems;
    /**
     * Backs tertiaryAdapter, shown in the first recycler looked up during binding.
     */
    public ArrayList tertiaryItems;
    /**
     * Backs secondaryAdapter, the one recycler given an explicit LinearLayoutManager.
     */
    public ArrayList secondaryItems;
    public CourseAdapter primaryAdapter;
    public CourseAdapter tertiaryAdapter;
    public CourseAdapter secondaryAdapter;
    /**
     * Null until onCreate takes the entry; if none is found the activity finishes with it still
     * null.
     */
    public Student2 directoryInfo;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Replaces the default closing transition with the enter and exit animations.
        overridePendingTransition(pe.telbevio.R.anim.enter_from_right, pe.telbevio.R.anim.exit_to_left);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root is cast to RelativeLayout once every required child
        // is found.
        View view = getLayoutInflater().inflate(2131558450, null, false);
        // Each required view is looked up in turn; the first one missing is reported below.
        int id = 2131361900;
        // The lookups start with the tertiary recycler, so a missing one is reported before any
        // other view.
        ShimmerRecyclerView tertiaryRecycler = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131361900);
        if (tertiaryRecycler != null) {
            id = 2131361908;
            if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
                id = 2131362270;
                ShimmerRecyclerView primaryRecycler = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131362270);
                if (primaryRecycler != null) {
                    id = 2131362857;
                    TextView sectionTitle = (TextView) ViewFinder.findChildViewById(view, 2131362857);
                    if (sectionTitle != null) {
                        id = 2131362887;
                        CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(view, 2131362887);
                        if (avatar != null) {
                            id = 2131363015;
                            TextView nameView = (TextView) ViewFinder.findChildViewById(view, 2131363015);
                            if (nameView != null) {
                                id = 2131363040;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                                    id = 2131363097;
                                    // The app bar, the ImageView, the scroll view and four
                                    // LinearLayouts are only checked for presence; the binding
                                    // keeps none of them.
                                    if ((ImageView) ViewFinder.findChildViewById(view, 2131363097) != null) {
                                        id = 2131363478;
                                        ShimmerRecyclerView secondaryRecycler = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131363478);
                                        if (secondaryRecycler != null) {
                                            id = 2131363481;
                                            if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                                                id = 2131363505;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363505) != null) {
                                                    id = 2131363514;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363514) != null) {
                                                        id = 2131363568;
                                                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363568) != null) {
                                                            id = 2131363583;
                                                            LinearLayout familyLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363583);
                                                            if (familyLayout != null) {
                                                                id = 2131363762;
                                                                TextView roleView = (TextView) ViewFinder.findChildViewById(view, 2131363762);
                                                                if (roleView != null) {
                                                                    id = 2131364144;
                                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                                                    if (toolbar != null) {
                                                                        RelativeLayout root = (RelativeLayout) view;
                                                                        this.binding = new ChatItemBinding(root, tertiaryRecycler, primaryRecycler, sectionTitle, avatar, nameView, secondaryRecycler, familyLayout, roleView, toolbar);
                                                                        setContentView(root);
                                                                        setSupportActionBar(this.binding.toolbar);
                                                                        ActionBar supportActionBar = getSupportActionBar();
                                                                        // Fails fast if setting the toolbar did not yield an
                                                                        // action bar, before the Up button is enabled.
                                                                        Objects.requireNonNull(supportActionBar);
                                                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                        this.primaryItems = new ArrayList();
                                                                        this.secondaryItems = new ArrayList<>();
                                                                        this.tertiaryItems = new ArrayList<>();
                                                                        // Only the primary adapter gets true; the other two
                                                                        // are built with false over their own lists.
                                                                        this.primaryAdapter = new CourseAdapter(this.primaryItems, true);
                                                                        this.tertiaryAdapter = new CourseAdapter(this.tertiaryItems, false);
                                                                        this.secondaryAdapter = new CourseAdapter(this.secondaryItems, false);
                                                                        this.binding.primaryRecycler.setAdapter(this.primaryAdapter);
                                                                        // The shimmer setup is applied to the primary and
                                                                        // tertiary recyclers. The secondary one gets a
                                                                        // LinearLayoutManager set directly.
                                                                        UrlBuilder.setupShimmer(this.binding.primaryRecycler);
                                                                        this.binding.tertiaryRecycler.setAdapter(this.tertiaryAdapter);
                                                                        UrlBuilder.setupShimmer(this.binding.tertiaryRecycler);
                                                                        this.binding.secondaryRecycler.setAdapter(this.secondaryAdapter);
                                                                        this.binding.secondaryRecycler.setLayoutManager(new LinearLayoutManager(this));
                                                                        // Android can restore this screen in a new process,
                                                                        // where nothing is stored under "_directory_info":
                                                                        // with no entry to show, the screen closes.
                                                                        this.directoryInfo = (Student2) TaggedDispatcher.take("_directory_info");
                                                                        if (this.directoryInfo == null) {
                                                                            finish();
                                                                            return;
                                                                        }
                                                                        this.binding.nameView.setText(this.directoryInfo.getNom());
                                                                        // The family test ignores case, but the avatar
                                                                        // switch below does not. For example, a tip of
                                                                        // "_familia" shows the family layout yet maps to
                                                                        // profile type "III". For non-family entries the
                                                                        // role comes from the entry and familyLayout is
                                                                        // hidden.
                                                                        if (!this.directoryInfo.getTip().equalsIgnoreCase("_FAMILIA")) {
                                                                            this.binding.roleView.setText(this.directoryInfo.getRol());
                                                                            this.binding.familyLayout.setVisibility(View.GONE);
                                                                            this.binding.sectionTitle.setText("Información del administrativo");
                                                                        } else {
                                                                            // Family entries show the fixed text "FAMILIA"
                                                                            // instead of the entry's own role.
                                                                            this.binding.roleView.setText("FAMILIA");
                                                                            this.binding.familyLayout.setVisibility(View.VISIBLE);
                                                                            this.binding.sectionTitle.setText("Información de la familia");
                                                                        }
                                                                        // Worked example: an empty tip fails the family
                                                                        // test, so the entry's role is shown and the family
                                                                        // layout is hidden. This check then picks the
                                                                        // bundled drawable instead of a URL.
                                                                        if (!this.directoryInfo.getTip().isEmpty()) {
                                                                            String str;
                                                                            // Exact, case-sensitive match: "_PROFESOR" gives
                                                                            // "II", "_ALUMNO" "I", "_FAMILIA" "IV", and any
                                                                            // other tip "III".
                                                                            switch (this.directoryInfo.getTip()) {
                                                                                case "_PROFESOR":
                                                                                    str = "II";
                                                                                    break;
                                                                                case "_ALUMNO":
                                                                                    str = "I";
                                                                                    break;
                                                                                case "_FAMILIA":
                                                                                    str = "IV";
                                                                                    break;
                                                                                default:
                                                                                    str = "III";
                                                                                    break;
                                                                            }
                                                                            String imageUrl = AppHelper.buildImageUrl(this, this.directoryInfo.getCod(), this.directoryInfo.getSex(), str);
                                                                            // The image uses the shared disk cache strategy, is
                                                                            // center-cropped and shown without a fade; if it
                                                                            // fails to load, the error drawable is shown.
                                                                            Glide.with(this).load(imageUrl).diskCacheStrategy(CacheStrategyHolder.DEFAULT).centerCrop().dontAnimate().error(2131231259).into(this.binding.avatar);
                                                                        } else {
                                                                            Resources resources = getResources();
                                                                            ThreadLocal threadLocal = FontLoader.cache;
                                                                            // A null theme is passed, so the drawable is
                                                                            // resolved without theme attributes.
                                                                            Drawable drawable = resources.getDrawable(2131231167, null);
                                                                            this.binding.avatar.setImageDrawable(drawable);
                                                                        }
                                                                        // The entry's code is the only entry value sent with
                                                                        // the request; it travels in the header.
                                                                        String code = this.directoryInfo.getCod();
                                                                        // Supplies the person id, token and school year for
                                                                        // the header, and the base for the URL.
                                                                        UserPreferences userPreferences = new UserPreferences(this);
                                                                        // The URL is built from the preferences and a fixed
                                                                        // path. The response goes through ResponseMapper2,
                                                                        // with network work on the io scheduler and results
                                                                        // on the main thread. The SwitchObserver receives
                                                                        // this activity, so it can reach the lists and
                                                                        // adapters above.
                                                                        ApiClient.getInstance(this, 300L).retrofit.create(ClassroomApi.class).fetchClassroom(UrlBuilder.build(userPreferences, new StringBuilder(), "/Chats/Administrativo/FamiliaDetalle"), new ChatHeader(userPreferences.getPeopleId(), userPreferences.getToken(), userPreferences.getSchoolYear(), code)).concatMap(new ResponseMapper2(3)).subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread()).subscribe(new SwitchObserver(this, 14));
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
        // Reached only when one lookup returned null; id names that view, and getResourceName
        // turns it into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        // The menu resource is inflated before the base class decides whether the panel is shown.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(i, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so the same closing animation plays.
        onBackPressed();
        return false;
    }
}
