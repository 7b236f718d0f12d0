/*
 * Shows the detail of one Behavior record passed in as JSON, and hands a "position" extra back to
 * the caller when it closes. onCreate inflates the layout, checks that each required view exists,
 * builds the binding, fills the text views from the Behavior fields and gives each of nine cards
 * its own CalendarClickListener with an index from 0 to 8. onRequestPermissionsResult passes
 * pendingValues to AppHelper.addCalendarReminder for request code 120, so pendingValues must be
 * set before that permission request returns. Both finishWithPosition and onSupportNavigateUp
 * reuse the launching intent as the result intent.
 */
package pe.telbevio.modules.assistance.assistanceFamAlu;

import views.ViewFinder;

import adapters3.AssistanceActivityBinding;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import pe.telbevio.tools.constructors.assistanceAndBehavior.Behavior;

import menus.BottomMenuBinding;

import app.core3.BaseActivity;

import app.assistance.ui.CalendarClickListener;

import app.util4.AppUtils;

import app.helper.AppHelper;

public class _CDAssistanceActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;
    public AssistanceActivityBinding binding;
    public Behavior behavior;
    public ContentValues pendingValues;

    // Marca la tarjeta elegida y devuelve su posición como resultado
    public final void finishWithPosition(int pos) {
        // Recolours the bottom menu cards for pos before finishing, so the highlighted card
        // matches the position handed back under "position" with RESULT_OK.
        AppUtils.setCardColorsForIndex(binding.menuBar, pos);

        Intent resultIntent = getIntent();
        resultIntent.putExtra("position", pos);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558428, null, false);

        // Todas las vistas requeridas del layout deben existir
        int[] requiredIds = {
                2131361871, 2131361909, 2131361945, 2131361961, 2131362227, 2131362419,
                2131362428, 2131362749, 2131363501, 2131363678, 2131363679, 2131363868,
                2131363940, 2131363992, 2131364113, 2131364144, 2131364225
        };
        // Fails fast: the first id not found in the inflated tree throws a NullPointerException
        // naming the resource, so a layout change shows up here rather than as a later cast error
        // or null dereference.
        for (int id : requiredIds) {
            if (ViewFinder.findChildViewById(root, id) == null) {
                String resourceName = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        RelativeLayout layout = (RelativeLayout) root;
        BottomMenuBinding menuBar = BottomMenuBinding.bind(ViewFinder.findChildViewById(root, 2131363940));
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, 2131364144);
        binding = new AssistanceActivityBinding(layout, menuBar, toolbar, 20);
        setContentView(layout);

        // Must come after setContentView so the toolbar is installed before getSupportActionBar is
        // called; requireNonNull turns a missing action bar into an immediate exception.
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Index 2 is the colouring applied on open; finishWithPosition recolours with the position
        // it returns.
        AppUtils.setCardColorsForIndex(binding.menuBar, 2);

        TextView toolbarTitle = findViewById(2131364113);
        Intent incommingIntent = getIntent();
        toolbarTitle.setText(incommingIntent.getStringExtra("title"));

        Gson gson = new Gson();
        // Gson returns null for a null string, so the caller must always pass the "behavior"
        // extra, otherwise the getters below throw.
        behavior = gson.fromJson(incommingIntent.getStringExtra("behavior"), Behavior.class);

        TextView title = findViewById(2131362227);
        TextView postedDate = findViewById(2131362419);
        TextView amount = findViewById(2131363992);
        TextView msgContent = findViewById(2131361961);
        TextView postedOn = findViewById(2131362428);
        TextView description = findViewById(2131364225);
        CardView editTextAccessCode = findViewById(2131363868);
        CardView cardImage = findViewById(2131361871);

        title.setText(behavior.getNomAtr());
        amount.setText(behavior.getAmo());
        msgContent.setText(behavior.getObs());
        // Stays 0L only if parsing throws before the assignment.
        Long date = 0L;
        try {
            // Any failure in parsing, relative formatting or the long form lands in the catch,
            // which blanks only postedDate; postedOn keeps whatever text the layout gave it.
            date = AppHelper.parseFlexibleDate(behavior.getFecCr()).getTime();
            postedDate.setText(AppHelper.formatRelativeTime(date));
            // format receives a Long, which DateFormat accepts as milliseconds since the epoch;
            // the quoted ' a las ' keeps its own spaces, so the output has two spaces on each side
            // of "a las".
            String formatted = new SimpleDateFormat(
                    "EEEE, dd 'de' MMMM ' a las ' HH:mm a", new Locale("es")
            ).format(date);
            postedOn.setText("Publicado el " + formatted);
        } catch (Exception e) {
            // dejar vacía la fecha
            postedDate.setText("");
        }

        description.setVisibility(View.GONE);

        // Usamos el helper de listeners para los CardViews principales
        editTextAccessCode.setOnClickListener(new CalendarClickListener(
                this,
                0
        ));

        cardImage.setOnClickListener(new CalendarClickListener(
                this,
                1
        ));

        // These seven cards are looked up on the content view rather than through the checked
        // root, and their listener indices 2 to 8 continue the sequence begun by the two cards
        // above.
        CardView action1 = findViewById(2131362188);
        CardView action2 = findViewById(2131362178);
        CardView action3 = findViewById(2131362191);
        CardView action4 = findViewById(2131362179);
        CardView action5 = findViewById(2131362195);
        CardView action6 = findViewById(2131362184);
        CardView action7 = findViewById(2131362185);

        // Listener para action1 a action7: adaptamos CalendarClickListener
        action1.setOnClickListener(new CalendarClickListener(
                this,
                2
        ));
        action2.setOnClickListener(new CalendarClickListener(
                this,
                3
        ));
        action3.setOnClickListener(new CalendarClickListener(
                this,
                4
        ));
        action4.setOnClickListener(new CalendarClickListener(
                this,
                5
        ));
        action5.setOnClickListener(new CalendarClickListener(
                this,
                6
        ));
        action6.setOnClickListener(new CalendarClickListener(
                this,
                7
        ));
        action7.setOnClickListener(new CalendarClickListener(
                this,
                8
        ));

    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The menu is inflated before delegating so the superclass sees it already populated.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 120 adds the reminder; any other code goes to super alone.
        if (requestCode == 120) {
            AppHelper.addCalendarReminder(this, pendingValues);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returns the fixed position 4 to the caller rather than a tapped card's index, then
        // finishes.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("position", 4);
        setResult(RESULT_OK, resultIntent);
        finish();

        return false;
    }

}
