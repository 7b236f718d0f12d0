/*
 * Shows a message search form filled from the launching intent's extras, and hands the user's
 * choices back to the caller as an activity result. onCreate inflates the layout, resolves each
 * required child view and builds the Binding. It then fills the switches, the search text and the
 * start and end date labels from the extras, and attaches listeners that hold this activity to the
 * date cards and filter buttons. applyFilters writes the current switch states, the dateStart and
 * dateEnd fields and the search text into the same launch intent and finishes with RESULT_OK,
 * while back and Up both finish with RESULT_CANCELED. A date value of 0 means no date throughout,
 * both in the extras and in the two fields.
 */
package pe.telbevio.modules.messages;

import adapters.DateClickListener;
import adapters.FilterClickListener;

import views.ViewFinder;

import app.dispatch3.Binding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.core3.BaseActivity;

import pe.telbevio.R;

public class FilterMessageActivity extends BaseActivity {
    /**
     * Default for the int and long extras; for the two dates 0 is the value that means unset, so
     * an instant of exactly epoch zero is shown as "--".
     */
    public static final int DEFAULT_FLAG = 0;

    public Binding binding;
    public Intent intent;
    /**
     * Epoch milliseconds of the chosen start, left at 0 when no start date was passed in;
     * applyFilters sends this value back as it stands.
     */
    public long dateStart = 0;
    public long dateEnd = 0;

    @Override
    public final boolean onCreatePanelMenu(final int i10,
                                           final Menu menu) {
        // Adds the menu_main_home items before the base class decides whether the panel is shown.
        getMenuInflater().inflate(R.menu.menu_main_home, menu);
        return super.onCreatePanelMenu(i10, menu);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated detached, with a null parent, and only attached by setContentView once every
        // lookup below has succeeded.
        View root = layoutInflater.inflate(R.layout.activity_filter_messages, null, false);
        // Starts at the first ID looked up, and each step below overwrites it before its own
        // lookup, so when a lookup returns null this holds exactly that view's ID for the message.
        int identifier =  R.id.appBarLayout;
        // Every required view is looked up in turn; a missing one leads to the exception below
        container:
        {
            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, R.id.appBarLayout);
            if (appBarLayout == null) {
                break container;
            }
            identifier =  R.id.b1;
            CardView b1 = (CardView) ViewFinder.findChildViewById(root, R.id.b1);
            if (b1 == null) {
                break container;
            }
            identifier =  R.id.b2;
            CardView b2 = (CardView) ViewFinder.findChildViewById(root, R.id.b2);
            if (b2 == null) {
                break container;
            }
            identifier =  R.id.datePickerActionEnd;
            TextView datePickerActionEnd = (TextView) ViewFinder.findChildViewById(root, R.id.datePickerActionEnd);
            if (datePickerActionEnd == null) {
                break container;
            }
            identifier =  R.id.datePickerActionStart;
            TextView datePickerActionStart = (TextView) ViewFinder.findChildViewById(root, R.id.datePickerActionStart);
            if (datePickerActionStart == null) {
                break container;
            }
            identifier =  R.id.f1;
            CardView f1 = (CardView) ViewFinder.findChildViewById(root, R.id.f1);
            if (f1 == null) {
                break container;
            }
            identifier =  R.id.f2;
            CardView f2 = (CardView) ViewFinder.findChildViewById(root, R.id.f2);
            if (f2 == null) {
                break container;
            }
            identifier =  R.id.l1;
            LinearLayout l1 = (LinearLayout) ViewFinder.findChildViewById(root, R.id.l1);
            if (l1 == null) {
                break container;
            }
            identifier =  R.id.l2;
            FrameLayout l2 = (FrameLayout) ViewFinder.findChildViewById(root, R.id.l2);
            if (l2 == null) {
                break container;
            }
            identifier =  R.id.l3;
            FrameLayout l3 = (FrameLayout) ViewFinder.findChildViewById(root, R.id.l3);
            if (l3 == null) {
                break container;
            }
            identifier =  R.id.l4;
            FrameLayout l4 = (FrameLayout) ViewFinder.findChildViewById(root, R.id.l4);
            if (l4 == null) {
                break container;
            }
            identifier =  R.id.l5;
            FrameLayout l5 = (FrameLayout) ViewFinder.findChildViewById(root, R.id.l5);
            if (l5 == null) {
                break container;
            }
            identifier =  R.id.l6;
            TextView l6 = (TextView) ViewFinder.findChildViewById(root, R.id.l6);
            if (l6 == null) {
                break container;
            }
            identifier =  R.id.l7;
            LinearLayout l7 = (LinearLayout) ViewFinder.findChildViewById(root, R.id.l7);
            if (l7 == null) {
                break container;
            }
            identifier =  R.id.l8;
            LinearLayout l8 = (LinearLayout) ViewFinder.findChildViewById(root, R.id.l8);
            if (l8 == null) {
                break container;
            }
            identifier =  R.id.l9;
            LinearLayout l9 = (LinearLayout) ViewFinder.findChildViewById(root, R.id.l9);
            if (l9 == null) {
                break container;
            }
            identifier =  R.id.sw1;
            SwitchCompat sw1 = (SwitchCompat) ViewFinder.findChildViewById(root, R.id.sw1);
            if (sw1 == null) {
                break container;
            }
            identifier =  R.id.sw2;
            SwitchCompat sw2 = (SwitchCompat) ViewFinder.findChildViewById(root, R.id.sw2);
            if (sw2 == null) {
                break container;
            }
            identifier =  R.id.t1;
            EditText t1 = (EditText) ViewFinder.findChildViewById(root, R.id.t1);
            if (t1 == null) {
                break container;
            }
            identifier =  R.id.t2;
            TextView t2 = (TextView) ViewFinder.findChildViewById(root, R.id.t2);
            if (t2 == null) {
                break container;
            }
            identifier =  R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) {
                break container;
            }
            // The root is cast to LinearLayout, so the layout's top element must be one, or this
            // throws ClassCastException before the content view is set.
            binding = new Binding(
                    (LinearLayout) root,
                    b1,
                    b2,
                    datePickerActionEnd,
                    datePickerActionStart,
                    f1,
                    f2,
                    l4,
                    l8,
                    sw1,
                    sw2,
                    t1,
                    t2,
                    toolbar
            );
            setContentView(root);
            setSupportActionBar(binding.toolbar);
            // setSupportActionBar has just installed the toolbar, so the action bar is present
            // here; requireNonNull would throw NullPointerException otherwise.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            binding.t2.setText("Búsqueda de mensajes");
            intent = getIntent();
            // Each extra falls back when absent: both switches to off, the type to 0, both dates
            // to 0 (unset), and the search text to an empty string through the null check on bus.
            boolean isNewMessage = intent.getBooleanExtra("isNewMessage", false);
            boolean onlyAttached = intent.getBooleanExtra("onlyAttached", false);
            int t = intent.getIntExtra("type", DEFAULT_FLAG);
            long startMillis = intent.getLongExtra("dateStart", DEFAULT_FLAG);
            long endMillis = intent.getLongExtra("dateEnd", DEFAULT_FLAG);
            String bus = intent.getStringExtra("bus") != null ? intent.getStringExtra("bus") : "";

            binding.sw2.setChecked(isNewMessage); // isNewMessage
            // Only type 1 shows the l7 and l2 sections; any other value, including the default 0,
            // hides them with GONE so they take no space.
            if (t == 1) {
                binding.l7.setVisibility(TextView.VISIBLE);
                binding.l2.setVisibility(TextView.VISIBLE);
            } else {
                binding.l7.setVisibility(TextView.GONE);
                binding.l2.setVisibility(TextView.GONE);
            }
            binding.sw1.setChecked(onlyAttached); // onlyAttached
            binding.t1.setText(bus);

            // Configurar fecha inicial
            Locale currentLocale = new Locale("es");
            // Spanish-locale pattern: two-digit day, the literal word de, the abbreviated month
            // name and a four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMM yyyy", currentLocale);

            // When no start date came in, cStart stays at the current time and is still the
            // Calendar handed to the start date listener, while dateStart stays 0 and the label
            // shows "--".
            Calendar cStart = Calendar.getInstance();
            if (startMillis != DEFAULT_FLAG) {
                cStart.setTime(new Date(startMillis));
                // Round-tripping through Calendar gives back the same millis, so dateStart equals
                // startMillis.
                dateStart = cStart.getTime().getTime();

                binding.d1.setText(dateFormat.format(dateStart));
            } else {
                binding.d1.setText("--");
            }

            // Same steps as the start date: an absent end leaves cEnd at the current time, dateEnd
            // at 0 and the label as "--".
            Calendar cEnd = Calendar.getInstance();
            if (endMillis != DEFAULT_FLAG) {
                cEnd.setTime(new Date(endMillis));
                dateEnd = cEnd.getTime().getTime();

                binding.d2.setText(dateFormat.format(dateEnd));
            } else {
                binding.d2.setText("--");
            }

            // Both date listeners share the one formatter but each gets its own Calendar; the last
            // argument is 0 for the start card.
            binding.f1.setOnClickListener(new DateClickListener(this, dateFormat, cStart, 0));
            binding.f2.setOnClickListener(new DateClickListener(this, dateFormat, cEnd, 1));  // For date end

            binding.b2.setOnClickListener(new FilterClickListener(this, 0)); // Add listeners for filter actions
            binding.b1.setOnClickListener(new FilterClickListener(this, 1));
            return;
        }
        // Reached only by a break out of the block; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(identifier)));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Up goes through onBackPressed, so it finishes with the same canceled result as the back
        // key.
        return false;
    }

    /**
     * Copies the form into the launch intent, the same object onCreate read from, under the keys
     * newMessage, dateStart, dateEnd, isAttachMessages and bus, then returns it with RESULT_OK and
     * finishes. Dates left unset go back as 0, and the search text goes back as typed, possibly
     * empty.
     */
    public final void applyFilters() {
        boolean isNew = binding.sw2.isChecked();
        intent.putExtra("newMessage", isNew);  // Actualiza el extra "newMessage"
        intent.putExtra("dateStart", dateStart);
        intent.putExtra("dateEnd", dateEnd);
        boolean isAtt = binding.sw1.isChecked();
        intent.putExtra("isAttachMessages", isAtt);
        intent.putExtra("bus", binding.t1.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Every back press ends with RESULT_CANCELED, carrying the launch intent as its data.
        setResult(RESULT_CANCELED, getIntent());
        super.onBackPressed();
    }
}
