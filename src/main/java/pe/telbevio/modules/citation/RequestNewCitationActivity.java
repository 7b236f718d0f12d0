/*
 * Shows the form for requesting a new appointment, prefilled with the current date and a time
 * range. The constructor captures today's calendar fields and one timestamp into the public
 * fields. onCreate inflates the layout, checks that each required view exists, and writes the
 * formatted date and a "start - end" time text into the two cards. Tapping either card hands this
 * activity to an ItemClickListener or a ClickHandler, which can reach the public fields through
 * it. Back and up navigation both leave with the same slide animation.
 */
package pe.telbevio.modules.citation;

import app.helper.AppHelper;
import app.core3.BaseActivity;
import app.ui.click.ClickHandler;
import app.util4.AppUtils;

import views.ViewFinder;

import attendance.AttendanceFragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import databinding.ActivityManualBinding;

import listeners.ItemClickListener;

public class RequestNewCitationActivity extends BaseActivity {

    /**
     * Passed as the first argument to the date card's ItemClickListener.
     */
    public static final int ZERO = 0;

    public ActivityManualBinding binding;

    /**
     * Calendar fields of the moment the activity is constructed; month is zero-based like
     * Calendar.MONTH, so a March date stores 2.
     */
    public int month;
    public int day;
    public int year;

    /**
     * All three timestamps start at the same instant, in milliseconds since the epoch.
     */
    public long dateMillis;
    public long startMillis;
    public long endMillis;

    /**
     * Assigned only in onCreate, so it is null before then; unlike the date format it is a field,
     * reachable by any code that holds this activity.
     */
    public SimpleDateFormat timeFormat;

    public RequestNewCitationActivity() {
        // A single Calendar instance feeds every field, so the date parts and the three timestamps
        // describe the same instant.
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        dateMillis = calendar.getTime().getTime();
        startMillis = calendar.getTime().getTime();
        endMillis = calendar.getTime().getTime();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes the activity first, so the transition set right after it
        // applies to this exit.
        super.onBackPressed();
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Vincula las vistas del layout; si falta alguna se lanza la excepción con su ID
        View root = getLayoutInflater().inflate(2131558543, null, false);
        // Views checked only for presence must exist in the layout but are not kept in the
        // binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(root, 2131361908) == null) throw missingView(root, 2131361908);
        if ((NestedScrollView) ViewFinder.findChildViewById(root, 2131361961) == null) throw missingView(root, 2131361961);
        if ((CardView) ViewFinder.findChildViewById(root, 2131362095) == null) throw missingView(root, 2131362095);
        TextView date = (TextView) ViewFinder.findChildViewById(root, 2131362446);
        if (date == null) throw missingView(root, 2131362446);
        CardView cardDateSelect = (CardView) ViewFinder.findChildViewById(root, 2131362447);
        if (cardDateSelect == null) throw missingView(root, 2131362447);
        TextView timeSelect = (TextView) ViewFinder.findChildViewById(root, 2131362785);
        if (timeSelect == null) throw missingView(root, 2131362785);
        CardView cardTimeSelect = (CardView) ViewFinder.findChildViewById(root, 2131362786);
        if (cardTimeSelect == null) throw missingView(root, 2131362786);
        ImageView dateIcon = (ImageView) ViewFinder.findChildViewById(root, 2131362808);
        if (dateIcon == null) throw missingView(root, 2131362808);
        ImageView timeIcon = (ImageView) ViewFinder.findChildViewById(root, 2131362809);
        if (timeIcon == null) throw missingView(root, 2131362809);
        TextView tvTitlePage = (TextView) ViewFinder.findChildViewById(root, 2131362857);
        if (tvTitlePage == null) throw missingView(root, 2131362857);
        if ((LinearLayout) ViewFinder.findChildViewById(root, 2131363040) == null) throw missingView(root, 2131363040);
        ImageView image = (ImageView) ViewFinder.findChildViewById(root, 2131363097);
        if (image == null) throw missingView(root, 2131363097);
        if ((EditText) ViewFinder.findChildViewById(root, 2131363208) == null) throw missingView(root, 2131363208);
        if ((AppCompatSpinner) ViewFinder.findChildViewById(root, 2131363264) == null) throw missingView(root, 2131363264);
        if ((AppCompatSpinner) ViewFinder.findChildViewById(root, 2131363285) == null) throw missingView(root, 2131363285);
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364144);
        if (toolbar == null) throw missingView(root, 2131364144);

        // The cast assumes the layout's root is a RelativeLayout; any other root type throws
        // ClassCastException here.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new ActivityManualBinding(rootLayout, date, cardDateSelect, timeSelect, cardTimeSelect,
                dateIcon, timeIcon, tvTitlePage, image, toolbar);
        setContentView(rootLayout);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar was just called with the toolbar, so an action bar is expected;
        // requireNonNull turns a missing one into an immediate NullPointerException.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        AppHelper.loadSchoolIcon(binding.image, this);
        AppHelper.createProgressDialog(this);
        binding.tvTitlePage.setText("Solicitando nueva cita");
        int color = AppUtils.resolveViewColor(binding.rootView, pe.telbevio.R.attr.mainTextSecondary);
        // mutate gives each icon its own drawable state, so tinting it with the secondary text
        // color does not recolor other views that share the same drawable resource.
        binding.dateIcon.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.timeIcon.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        // The Peruvian Spanish locale makes month names and the AM/PM marker come out in Spanish.
        var dateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("es", "PE"));
        timeFormat = new SimpleDateFormat("hh:mm a", new Locale("es", "PE"));

        // dateMillis still holds the construction instant here, so the card shows today's date.
        binding.date.setText(AppHelper.toTitleCase(dateFormat.format(dateMillis)));

        binding.cardDateSelect.setOnClickListener(new ItemClickListener(ZERO, this, dateFormat));

        // Start and end both equal the construction instant at this point, so both halves of the
        // range show the same clock time.
        var timeDisplay = String.format("%s - %s", timeFormat.format(startMillis), timeFormat.format(endMillis));

        binding.timeSelect.setText(timeDisplay);

        // The time card's handler receives this activity and an integer but no formatter;
        // timeFormat stays reachable through the activity's public field.
        binding.cardTimeSelect.setOnClickListener(new ClickHandler(this, 13));
    }

    private static NullPointerException missingView(View root, int id) {
        // getResourceName throws Resources.NotFoundException when the id has no resource, and that
        // exception then replaces this NullPointerException.
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // After the menu resource is inflated, super's return value still decides whether the
        // panel is shown.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation reuses the back path, so the activity finishes with the same slide
        // transition, and the method then returns false.
        onBackPressed();
        return false;
    }
}
