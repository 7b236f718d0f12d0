/*
 * A dialog fragment that shows a grid of menu cards and swaps the chosen screen into the
 * fragment_cl container as a child fragment. onCreateView looks up each required view in turn and
 * throws, naming the missing id, if any lookup fails. It then wraps the views in a CardGridBinding
 * inside an ActionHandler. Rows are shown according to flags in the pref_user preferences, and
 * cards are wired to TabClickListener with indexes 0 to 4. On a fresh start DeclarationFragment is
 * shown and card 0 is highlighted. onResume and onPause toggle the activity's empty_list view.
 */
package app.cleaning;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.assistance.DeclarationFragment;
import app.core3.BaseDialogFragment;
import app.ui3.CardGridBinding;
import app.util.ActionHandler;
import app.util4.AppUtils;

import views.ViewFinder;

import format.DateFormatter;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;

public class MenuFragment extends BaseDialogFragment {

    public FragmentActivity host;
    /**
     * The activity's empty_list TextView, found in onCreateView. onResume and onPause dereference
     * it, so they depend on onCreateView having got past the lookups.
     */
    public TextView emptyView;
    /**
     * extra is read back as the CardGridBinding, both here and in TabClickListener, and data as
     * the root RelativeLayout that onCreateView returns.
     */
    public ActionHandler binding;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a FragmentActivity. The screens swapped into fragment_cl are this
        // fragment's children (getChildFragmentManager), so they go with it.
        this.host = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle savedInstaceState) {
        // The inflater passed in is not used; getLayoutInflater() inflates instead. attachToRoot
        // is false because the fragment manager adds the returned view to the container itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_cleaning, group, false);
        // Before each lookup, id is set to the resource about to be searched. When any lookup
        // returns null, control drops out of the nesting to the end of the method, which reports
        // that exact id.
        int id = R.id.llAddPupils;
        // Only llAddPupils, fragment_cl and layout_menu are searched in the inflated root. Every
        // later lookup searches inside layout_menu.
        LinearLayout front = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llAddPupils);
        if (front != null) {
            id = R.id.fragment_cl;
            FrameLayout content = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fragment_cl);
            if (content != null) {
                id = R.id.layout_menu;
                View menu = ViewFinder.findChildViewById(view, R.id.layout_menu);
                if (menu != null) {
                    id = R.id.card_attendance;
                    CardView attendance = (CardView) ViewFinder.findChildViewById(menu, R.id.card_attendance);
                    if (attendance != null) {
                        id = R.id.card_assistance;
                        CardView assistance = (CardView) ViewFinder.findChildViewById(menu, R.id.card_assistance);
                        if (assistance != null) {
                            id = R.id.card_place;
                            CardView place = (CardView) ViewFinder.findChildViewById(menu, R.id.card_place);
                            if (place != null) {
                                id = R.id.layout_attendance;
                                LinearLayout attendanceLayout = (LinearLayout) ViewFinder.findChildViewById(menu, R.id.layout_attendance);
                                if (attendanceLayout != null) {
                                    id = R.id.layout_assistance;
                                    LinearLayout assistanceLayout = (LinearLayout) ViewFinder.findChildViewById(menu, R.id.layout_assistance);
                                    if (assistanceLayout != null) {
                                        id = R.id.layout_test;
                                        LinearLayout test = (LinearLayout) ViewFinder.findChildViewById(menu, R.id.layout_test);
                                        if (test != null) {
                                            id = R.id.layout_supervision;
                                            LinearLayout supervision = (LinearLayout) ViewFinder.findChildViewById(menu, R.id.layout_supervision);
                                            if (supervision != null) {
                                                id = R.id.layout_place;
                                                LinearLayout place2 = (LinearLayout) ViewFinder.findChildViewById(menu, R.id.layout_place);
                                                if (place2 != null) {
                                                    id = R.id.tv_attendance;
                                                    // The five labels are only checked for presence and
                                                    // are not kept; a missing one still aborts with its
                                                    // id.
                                                    if ((TextView) ViewFinder.findChildViewById(menu, R.id.tv_attendance) != null) {
                                                        id = R.id.tv_assistance;
                                                        if ((TextView) ViewFinder.findChildViewById(menu, R.id.tv_assistance) != null) {
                                                            id = R.id.tv_place;
                                                            if ((TextView) ViewFinder.findChildViewById(menu, R.id.tv_place) != null) {
                                                                id = R.id.tv_test;
                                                                if ((TextView) ViewFinder.findChildViewById(menu, R.id.tv_test) != null) {
                                                                    id = R.id.tv_supervision;
                                                                    if ((TextView) ViewFinder.findChildViewById(menu, R.id.tv_supervision) != null) {
                                                                        id = R.id.card_place2;
                                                                        CardView place3 = (CardView) ViewFinder.findChildViewById(menu, R.id.card_place2);
                                                                        if (place3 != null) {
                                                                            LinearLayout menuRoot = (LinearLayout) menu;
                                                                            id = 2131364056;
                                                                            CardView extraCard = (CardView) ViewFinder.findChildViewById(menu, 2131364056);
                                                                            if (extraCard != null) {
                                                                                // The ten found views are wrapped in
                                                                                // CardGridBinding. The rows and cards below are
                                                                                // reached through that binding rather than through
                                                                                // these locals.
                                                                                CardGridBinding grid = new CardGridBinding(attendance, assistance, place, attendanceLayout, assistanceLayout, test, supervision, place2, place3, extraCard);
                                                                                // The root view is cast to RelativeLayout here, so
                                                                                // the root of fragment_cleaning must be a
                                                                                // RelativeLayout. That same root is what
                                                                                // onCreateView returns.
                                                                                ActionHandler actionHandler = new ActionHandler(25, (RelativeLayout) view, grid, false);
                                                                                this.binding = actionHandler;

                                                                                // backPressCount is a static field, so this write is
                                                                                // seen by every SiaNetActivity and repeats each time
                                                                                // this view is created.
                                                                                SiaNetActivity.backPressCount = 40;
                                                                                // empty_list is looked up in the activity's layout,
                                                                                // not in this fragment's view. The activity layout
                                                                                // must contain it, because onResume and onPause use
                                                                                // the result without a null check.
                                                                                TextView viewById = (TextView) requireActivity().findViewById(R.id.empty_list);
                                                                                this.emptyView = viewById;
                                                                                // The flag reads below treat a null
                                                                                // SharedPreferences as every flag on, and a missing
                                                                                // key also defaults to true. A row is therefore
                                                                                // hidden only when its flag is stored as false.
                                                                                SharedPreferences sharedPreferences = this.activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                                                                                ((CardGridBinding) this.binding.extra).rowPrimary.setVisibility(View.VISIBLE);
                                                                                ((CardGridBinding) this.binding.extra).cardSecondary.setOnClickListener(new TabClickListener(this, 0));
                                                                                // Only rowSecondary is set to GONE explicitly when
                                                                                // its flag is false. The test, supervision and area
                                                                                // rows are only ever made VISIBLE here, so with a
                                                                                // false flag they keep the layout's own visibility
                                                                                // and their card gets no listener. cardSecondary
                                                                                // (index 0) and cardPrimary (index 1) are always
                                                                                // wired.
                                                                                boolean is_cl_assistance_show = sharedPreferences == null || sharedPreferences.getBoolean("is_show_assistance", true);
                                                                                if (is_cl_assistance_show) {
                                                                                    ((CardGridBinding) this.binding.extra).rowSecondary.setVisibility(View.VISIBLE);
                                                                                } else {
                                                                                    ((CardGridBinding) this.binding.extra).rowSecondary.setVisibility(View.GONE);
                                                                                }
                                                                                ((CardGridBinding) this.binding.extra).cardPrimary.setOnClickListener(new TabClickListener(this, 1));
                                                                                boolean is_cl_test_show = sharedPreferences == null || sharedPreferences.getBoolean("is_show_test", true);
                                                                                if (is_cl_test_show) {
                                                                                    ((CardGridBinding) this.binding.extra).rowTertiary.setVisibility(View.VISIBLE);
                                                                                    ((CardGridBinding) this.binding.extra).cardSeptenary.setOnClickListener(new TabClickListener(this, 2));
                                                                                }
                                                                                boolean is_cl_supervision_show = (sharedPreferences == null) || sharedPreferences.getBoolean("is_show_supervision", true);
                                                                                if (is_cl_supervision_show) {
                                                                                    ((CardGridBinding) this.binding.extra).rowQuaternary.setVisibility(View.VISIBLE);
                                                                                    ((CardGridBinding) this.binding.extra).cardSenary.setOnClickListener(new TabClickListener(this, 3));
                                                                                }
                                                                                boolean is_cl_areas_show = sharedPreferences == null || sharedPreferences.getBoolean("is_show_areas", true);
                                                                                if (is_cl_areas_show) {
                                                                                    ((CardGridBinding) this.binding.extra).rowQuinary.setVisibility(View.VISIBLE);
                                                                                    ((CardGridBinding) this.binding.extra).cardTertiary.setOnClickListener(new TabClickListener(this, 4));
                                                                                }
                                                                                // This runs only on a fresh creation. After a
                                                                                // restore, the child fragment manager brings back
                                                                                // the child that was in fragment_cl, and replacing
                                                                                // it again would discard that screen.
                                                                                if (savedInstaceState == null) {
                                                                                    FragmentManager fragmentManager = getChildFragmentManager();
                                                                                    FragmentTransaction transaction = DateFormatter.beginTransaction(fragmentManager, fragmentManager);
                                                                                    DeclarationFragment fragment = new DeclarationFragment();
                                                                                    transaction.replace(R.id.fragment_cl, fragment, null);
                                                                                    // commitAllowingStateLoss goes through even after
                                                                                    // the host has saved its state, where a plain commit
                                                                                    // would throw. The change may then be lost on
                                                                                    // restore.
                                                                                    transaction.commitAllowingStateLoss();
                                                                                    // Marks card 0 as selected, matching
                                                                                    // DeclarationFragment above, which is also what
                                                                                    // TabClickListener index 0 shows.
                                                                                    AppUtils.setSelectedAlpha((CardGridBinding) this.binding.extra, 0);
                                                                                }
                                                                                return (RelativeLayout) this.binding.data;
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
        // Reached only when some lookup returned null. id still names the view that was missing,
        // so the message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity-level empty_list is visible only while this fragment is resumed. onPause
        // hides it again, so the two calls must stay paired.
        this.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.emptyView.setVisibility(View.GONE);
    }

}
