/*
 * Opens the declaration or symptom form screen. onCreate checks the required views and reads the
 * form parameters from the launching intent. It sets the toolbar title and subtitle from the form
 * type and mode. On first creation only, it places a DeclarationFragment configured with those
 * values into the R.id.linear container. Back and up navigation both finish with a slide
 * transition.
 */
package pe.telbevio.modules.medicine.prevention.fam.sr;

import app.covid.declaration.DeclarationFragment;

import format.DateFormatter;
import pe.telbevio.R;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import app.core3.BaseActivity;
import app.helper.AppHelper;

public class SymptomatologicalRecord extends BaseActivity  {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent so that each required view can be checked before the tree
        // becomes the content view.
        View view = getLayoutInflater().inflate(2131558557, null, false);
        // Required views are looked up in order; the id of the first missing one is reported
        int missingId = 2131361908;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131363040;
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                missingId = 2131363097;
                ImageView logoImage = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                if (logoImage != null) {
                    missingId = 2131363481;
                    if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                        missingId = 2131363520;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363520) != null) {
                            missingId = 2131363991;
                            TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, 2131363991);
                            if (subtitleText != null) {
                                missingId = 2131364113;
                                TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131364113);
                                if (titleText != null) {
                                    missingId = 2131364144;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                    if (toolbar != null) {
                                        // Reached only after every lookup succeeded. The layout's
                                        // top element must be a CoordinatorLayout for this cast.
                                        setContentView((CoordinatorLayout) view);
                                        setSupportActionBar(toolbar);
                                        ActionBar supportActionBar = getSupportActionBar();
                                        Objects.requireNonNull(supportActionBar);
                                        supportActionBar.setDisplayHomeAsUpEnabled(true);

                                        AppHelper.loadSchoolIcon(logoImage, this);


                                        Intent intent = getIntent();
                                        // The extras name, type, idFor, idAluCicLec and fec are
                                        // required, and a missing one throws NullPointerException
                                        // here, so the screen fails to open. nameFile falls back
                                        // to an empty string and isHistory falls back to _NEW.
                                        String name = Objects.requireNonNull(intent.getStringExtra("name"));
                                        String nameFile = intent.getStringExtra("nameFile") != null ? intent.getStringExtra("nameFile") : "";
                                        String type = Objects.requireNonNull(intent.getStringExtra("type"));
                                        String studentId = Objects.requireNonNull(intent.getStringExtra("idFor"));
                                        String grado = Objects.requireNonNull(intent.getStringExtra("idAluCicLec"));
                                        String fechaFicha = Objects.requireNonNull(intent.getStringExtra("fec"));
                                        String isHistory = intent.getStringExtra("isHistory") != null ? Objects.requireNonNull(intent.getStringExtra("isHistory")) : "_NEW";

                                        // Only _HISTORY mode changes the header; _NEW, _EDIT and
                                        // any other mode keep the form title.
                                        boolean isHistoryVisible = isHistory.equalsIgnoreCase("_HISTORY");
                                        String title = "";
                                        String subtitle;
                                        // The form type picks the title. Any other type leaves it
                                        // empty, and it is then hidden further down.
                                        if (type.equalsIgnoreCase("_DECLARACION")) {
                                            title = "DECLARACIÓN JURADA";
                                        } else if (type.equalsIgnoreCase("_FICHA")) {
                                            title = "FICHA SINTOMATOLÓGICA";
                                        }
                                        // The subtitle names the person in title case. History
                                        // mode replaces both texts; for example, a _FICHA in
                                        // _HISTORY mode shows Historial and de pases de salud
                                        // instead of FICHA SINTOMATOLÓGICA.
                                        subtitle = "Para " + AppHelper.toTitleCase(name);
                                        if (isHistoryVisible) {
                                            title = "Historial";
                                            subtitle = "de pases de salud";
                                        }
                                        titleText.setText(title);
                                        subtitleText.setText(subtitle);
                                        // A single-line marquee scrolls only while its view is
                                        // selected, so long titles move across the toolbar instead
                                        // of staying cut off.
                                        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                        titleText.setSelected(true);
                                        titleText.setSingleLine(true);

                                        // An empty title, which comes from an unrecognised type
                                        // outside history mode, is set to GONE so it takes no
                                        // space.
                                        if (title.trim().isEmpty())
                                            titleText.setVisibility(View.GONE);

                                        // On recreation the fragment manager restores the existing
                                        // fragment, so adding one only when there is no saved
                                        // state avoids a second copy.
                                        if (bundle == null) {
                                            FragmentManager supportFragmentManager = getSupportFragmentManager();
                                            androidx.fragment.app.FragmentTransaction beginTransaction = DateFormatter.beginTransaction(supportFragmentManager, supportFragmentManager);
                                            DeclarationFragment declarationFragment = new DeclarationFragment();
                                            // The fragment receives its values through fields set
                                            // directly before the commit.
                                            declarationFragment.formType = type;
                                            declarationFragment.personaId = studentId;
                                            declarationFragment.tipoPersona = studentId;
                                            declarationFragment.grado = grado;
                                            declarationFragment.studentName = name;
                                            declarationFragment.mode = isHistory;
                                            // hasChanged is true for _HISTORY and _EDIT, and false
                                            // for _NEW or any other mode.
                                            declarationFragment.hasChanged = isHistory.equalsIgnoreCase("_HISTORY") ||
                                                    isHistory.equalsIgnoreCase("_EDIT");
                                            declarationFragment.nivel = nameFile;
                                            declarationFragment.fechaFicha = fechaFicha;
                                            beginTransaction.replace(R.id.linear, declarationFragment, null);
                                            // commitAllowingStateLoss lets the commit go through
                                            // even after the activity state was saved, in which
                                            // case the change may not be kept.
                                            beginTransaction.commitAllowingStateLoss();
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour, so both end with the same slide transition.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so that the finishing activity uses the slide animations instead of
        // the default ones.
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        // The menu resource is inflated first, and super decides the return value that controls
        // whether the panel is shown.
        return super.onCreatePanelMenu(i, menu);
    }

}
