/*
 * Shows one directory entry handed over under the "_directory_info" key: its name, an avatar and,
 * for teacher entries, a sorted list of courses. When the signed-in role is family, a teacher
 * entry also lists its students. All work happens in onCreate, which sets up the binding, the
 * children list and the adapter before reading the entry. Rows reach the adapter because children
 * is the list it was built with, and notifyDataSetChanged runs after they are added. The avatar is
 * loaded with Glide from a URL built from the entry's code and sex and a profile type chosen from
 * its tip.
 */
package pe.telbevio.modules.chat;

import urls.UrlBuilder;

import app.adapter2.MixedItemAdapter;

import profile.CommentBinding;

import views.ViewFinder;

import app.helper.AppHelper;

import app.roster.Student2;

import app.dispatch6.TaggedDispatcher;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import pe.telbevio.tools.constructors.chat.Child;

import app.core3.BaseActivity;

import cache.CacheStrategyHolder;

import resources.FontLoader;

public class ChatInfo extends BaseActivity {
    public CommentBinding binding;
    /**
     * The list given to the adapter; it is filled only for a family user viewing a teacher entry.
     */
    public ArrayList children;
    public MixedItemAdapter adapter;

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
        View view = getLayoutInflater().inflate(2131558449, null, false);
        // Each required view is looked up in turn; the first one missing is reported below.
        int id = 2131361908;
        // Several views are only checked for presence and are not kept in the binding: the app
        // bar, one TextView, one LinearLayout, the ImageView and the scroll view.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            id = 2131362270;
            ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewFinder.findChildViewById(view, 2131362270);
            if (recyclerView != null) {
                id = 2131362293;
                if ((TextView) ViewFinder.findChildViewById(view, 2131362293) != null) {
                    id = 2131362390;
                    LinearLayout courseContainer = (LinearLayout) ViewFinder.findChildViewById(view, 2131362390);
                    if (courseContainer != null) {
                        id = 2131362857;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362857);
                        if (titleView != null) {
                            id = 2131362888;
                            CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(view, 2131362888);
                            if (avatar != null) {
                                id = 2131363040;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                                    id = 2131363097;
                                    if ((ImageView) ViewFinder.findChildViewById(view, 2131363097) != null) {
                                        id = 2131363250;
                                        TextView nameView = (TextView) ViewFinder.findChildViewById(view, 2131363250);
                                        if (nameView != null) {
                                            id = 2131363481;
                                            if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                                                id = 2131363514;
                                                LinearLayout childrenSection = (LinearLayout) ViewFinder.findChildViewById(view, 2131363514);
                                                if (childrenSection != null) {
                                                    id = 2131363523;
                                                    LinearLayout courseSection = (LinearLayout) ViewFinder.findChildViewById(view, 2131363523);
                                                    if (courseSection != null) {
                                                        id = 2131364144;
                                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                                        if (toolbar != null) {
                                                            RelativeLayout root = (RelativeLayout) view;
                                                            this.binding = new CommentBinding(root, recyclerView, courseContainer, titleView, avatar, nameView, childrenSection, courseSection, toolbar);
                                                            setContentView(root);
                                                            setSupportActionBar(this.binding.toolbar);
                                                            ActionBar supportActionBar = getSupportActionBar();
                                                            // Fails fast if setting the toolbar did not yield an
                                                            // action bar, before the Up button is enabled.
                                                            Objects.requireNonNull(supportActionBar);
                                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                            // Android can restore this screen in a new process,
                                                            // where nothing is stored under "_directory_info":
                                                            // with no entry to show, the screen closes.
                                                            Student2 student2 = (Student2) TaggedDispatcher.take("_directory_info");
                                                            if (student2 == null) {
                                                                finish();
                                                                return;
                                                            }
                                                            this.binding.nameView.setText(student2.getNom());
                                                            // Mode 0 is Context.MODE_PRIVATE; this store
                                                            // supplies the "rol" value read further down.
                                                            SharedPreferences sharedPreferences = getSharedPreferences("pref_user", 0);
                                                            this.children = new ArrayList();
                                                            this.adapter = new MixedItemAdapter(5, this.children);
                                                            // The shimmer setup runs before the adapter is
                                                            // attached to the recycler.
                                                            UrlBuilder.setupShimmer(this.binding.recyclerView);
                                                            this.binding.recyclerView.setAdapter(this.adapter);
                                                            // The title is fixed and does not depend on the
                                                            // entry's tip.
                                                            this.binding.titleView.setText("Información del profesor");
                                                            // An empty tip skips the URL and uses a bundled
                                                            // drawable; any other tip builds a URL.
                                                            if (!student2.getTip().isEmpty()) {
                                                                String tip = student2.getTip();
                                                                String profileType;
                                                                // The switch compares exact, case-sensitive strings.
                                                                // For example, "_ALUMNO" gives "I" and "_FAMILIA"
                                                                // gives "IV", while "_profesor" or any other
                                                                // unlisted tip falls to "III".
                                                                switch (tip) {
                                                                    case "_PROFESOR":
                                                                        profileType = "II";
                                                                        break;
                                                                    case "_ALUMNO":
                                                                        profileType = "I";
                                                                        break;
                                                                    case "_FAMILIA":
                                                                        profileType = "IV";
                                                                        break;
                                                                    default:
                                                                        profileType = "III";
                                                                        break;
                                                                }
                                                                String imageUrl = AppHelper.buildImageUrl(this, student2.getCod(), student2.getSex(), profileType);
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
                                                            // This uses contains, not equals, so any tip that
                                                            // includes "_PROFESOR" anywhere shows the course
                                                            // section.
                                                            if (student2.getTip().contains("_PROFESOR")) {
                                                                this.binding.courseSection.setVisibility(View.VISIBLE);
                                                                ArrayList arrayList = new ArrayList();
                                                                // Worked example: a cur of " Math ; Art;Biology " is
                                                                // trimmed, then split into "Math ", " Art" and
                                                                // "Biology". Each part is trimmed again and the list
                                                                // sorted to "Art", "Biology", "Math". An empty cur
                                                                // splits into one empty string, which adds a single
                                                                // "- " line.
                                                                for (String str : student2.getCur().trim().split(";")) {
                                                                    arrayList.add(str.trim());
                                                                }
                                                                // Natural String order is case-sensitive, so
                                                                // capitalized names sort before lowercase ones.
                                                                Collections.sort(arrayList);
                                                                Iterator it2 = arrayList.iterator();
                                                                while (it2.hasNext()) {
                                                                    // Each course gets its own TextView with a "- "
                                                                    // prefix, appended to the course container in sorted
                                                                    // order.
                                                                    TextView textView = new TextView(this);
                                                                    textView.append("- ");
                                                                    textView.append((String) it2.next());
                                                                    this.binding.courseContainer.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                                }
                                                                // The stored role is compared ignoring case; a
                                                                // missing "rol" reads as "", so no student list is
                                                                // shown.
                                                                if ((sharedPreferences != null ? sharedPreferences.getString("rol", "") : "").equalsIgnoreCase("_FAMILIA")) {
                                                                    this.binding.childrenSection.setVisibility(View.VISIBLE);
                                                                    ArrayList arrayList2 = new ArrayList();
                                                                    // The alu field is split and trimmed the same way as
                                                                    // the courses.
                                                                    for (String name : student2.getAlu().trim().split(";")) {
                                                                        arrayList2.add(name.trim());
                                                                    }
                                                                    Collections.sort(arrayList2);
                                                                    Iterator it3 = arrayList2.iterator();
                                                                    while (it3.hasNext()) {
                                                                        // Every child gets the entry's gra and cod values;
                                                                        // only the name differs between rows.
                                                                        this.children.add(new Child(student2.getGra(), student2.getCod(), (String) it3.next()));
                                                                    }
                                                                    // One refresh after all rows are added, rather than
                                                                    // one per row.
                                                                    this.adapter.notifyDataSetChanged();
                                                                }
                                                            }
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
