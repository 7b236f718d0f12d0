/*
 * Shows a family member's name under the heading "Pruebas COVID-19 y carnet de vacunación" and
 * hosts a TestListFragment for that person. onCreate confirms that each required child view
 * exists, then requires both the "code" and "name" extras, throwing a NullPointerException if
 * either is absent. The fragment receives the code in its arguments and is added only on first
 * creation, so a recreated activity keeps the instance the fragment manager restores instead of
 * adding a second one.
 */
package pe.telbevio.modules.medicine.prevention.fam;

import app.cleaning.TestListFragment;

import views.ViewFinder;

import android.content.Intent;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import app.core3.BaseActivity;

import app.helper.AppHelper;

public class CVTestDetailsFam extends BaseActivity {

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Look up the required views; the first one missing is reported below
        View view = getLayoutInflater().inflate(2131558463, null, false);
        // missingId is updated before each lookup, so a null result leads to a throw naming that
        // view's resource.
        int missingId = 2131361908;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131363040;
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                missingId = 2131363097;
                ImageView logoView = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                if (logoView != null) {
                    missingId = 2131363481;
                    if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                        missingId = 2131363520;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363520) != null) {
                            missingId = 2131363991;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131363991);
                            if (titleView != null) {
                                missingId = 2131364113;
                                TextView nameView = (TextView) ViewFinder.findChildViewById(view, 2131364113);
                                if (nameView != null) {
                                    missingId = 2131364144;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                    if (toolbar != null) {
                                        // The inflated root must be a RelativeLayout; a different
                                        // root type fails here with a ClassCastException.
                                        setContentView((RelativeLayout) view);

                                        // Set up toolbar
                                        setSupportActionBar(toolbar);
                                        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                                        // Load school icon
                                        AppHelper.loadSchoolIcon(logoView, this);

                                        Intent intent = getIntent();
                                        // Both extras are required; a missing one ends onCreate
                                        // with a NullPointerException before any text is set.
                                        String code = Objects.requireNonNull(
                                                intent.getStringExtra("code"));

                                        String name = Objects.requireNonNull(
                                                intent.getStringExtra("name"));

                                        // Set title and subtitle
                                        nameView.setText(name);
                                        titleView.setText("Pruebas COVID-19 y carnet de vacunaci\u00f3n");


                                        // A non-null saved state means the fragment manager is
                                        // restoring the earlier fragment, so adding another would
                                        // put a second list in the container.
                                        if (savedInstanceState == null) {

                                            Fragment fragment =
                                                    new TestListFragment();

                                            Bundle args = new Bundle();
                                            // The fragment reads the person's code from the "code"
                                            // argument.
                                            args.putString("code", code);
                                            fragment.setArguments(args);

                                            FragmentManager fm = getSupportFragmentManager();
                                            FragmentTransaction ft =
                                                    fm.beginTransaction();
                                            // The container ID is the same one checked for
                                            // presence earlier, so the content view always has a
                                            // target for the replace.
                                            ft.replace(
                                                    2131363520,
                                                    fragment,
                                                    null);
                                            // commitAllowingStateLoss does not throw if state was
                                            // already saved; in that case the transaction can be
                                            // lost on a later restore instead.
                                            ft.commitAllowingStateLoss();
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
        // The message carries the full resource name of the view whose lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends the toolbar's Up action through onBackPressed so both paths share the slide
     * transition; false is returned once that handling has run.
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
