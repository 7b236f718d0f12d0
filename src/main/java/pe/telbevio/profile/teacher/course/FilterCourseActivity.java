/*
 * Edits a publication filter of type codes, a date range and a show-present switch, then hands the
 * result back to the calling screen through the same Intent that launched it. onCreate reads the
 * extras dateStart, dateEnd, filter and pubEndShow, filling in defaults where they are missing,
 * and ticks the matching boxes. It then wires the date cards and the two buttons to listener
 * objects that receive this activity and a mode number. applyFilter returns the ticked codes, the
 * dates and the switch state with RESULT_OK. Back and up return the launch Intent unchanged with
 * RESULT_CANCELED. The switch is read from the extra pubEndShow but written back under the key
 * showPresent.
 */
package pe.telbevio.profile.teacher.course;

import app.helper.AppHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.course.listeners.FilterCourseDateClickListener;
import app.course.listeners.FilterCourseClickListener;

import app.core3.BaseActivity;

import pe.telbevio.R;

public class FilterCourseActivity extends BaseActivity {

    /**
     * Used by onBackPressed, so leaving without applying looks like a cancel to the caller.
     */
    public final static int DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED;

    /**
     * Raw list of type-code strings; every element is cast to String when the boxes are ticked.
     */
    public ArrayList filter;
    /**
     * Public, and applyFilter sends these two strings back exactly as they stand, so any date
     * change must be stored in these fields.
     */
    public String dateStart;
    public String dateEnd;
    public boolean pubEndShow;

    public TextView dateStartText;
    public TextView dateEndText;

    public CheckBox taskCheck;
    public CheckBox agendaCheck;
    public CheckBox enlaceCheck;
    public CheckBox examenCheck;
    public CheckBox archivoCheck;
    public CheckBox materialesCheck;
    public CheckBox encuestaCheck;
    public CheckBox claseVirtualCheck;

    public SwitchCompat showPresentSwitch;

    public SimpleDateFormat dateTimeFormat;
    /**
     * Display format with day, abbreviated Spanish month name and four-digit year, used for both
     * date cards.
     */
    public SimpleDateFormat dateFormat;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_filter);

        /// Toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Getting data
        Intent currentIntent = getIntent();
        // A missing date extra falls back to AppHelper.formatMonthRange, with true for the start
        // and false for the end.
        dateStart  = currentIntent.getStringExtra("dateStart") != null ?
                currentIntent.getStringExtra("dateStart") : AppHelper.formatMonthRange(true);
        dateEnd    = currentIntent.getStringExtra("dateEnd") != null ?
                currentIntent.getStringExtra("dateEnd") : AppHelper.formatMonthRange(false);
        // A missing filter becomes an empty list, so no box starts ticked.
        filter = currentIntent.getStringArrayListExtra("filter") != null ?  currentIntent.getStringArrayListExtra("filter") : new ArrayList();
        // Defaults to false when the caller passed no switch state.
        pubEndShow = currentIntent.getBooleanExtra("pubEndShow", false);

        // Toolbar Title
        TextView txtToolbarLabel        = findViewById(R.id.toolbar_title);
        txtToolbarLabel.setText(getResources().getString(R.string.toolbar_course_filter));

        // CheckBox Filter
        taskCheck           = findViewById(R.id.chk_tarea);
        agendaCheck         = findViewById(R.id.chk_agenda);
        enlaceCheck         = findViewById(R.id.chk_enlace);
        examenCheck         = findViewById(R.id.chk_examen);
        archivoCheck        = findViewById(R.id.chk_archivo);
        materialesCheck     = findViewById(R.id.chk_materiales);
        encuestaCheck       = findViewById(R.id.chk_encuesta);
        claseVirtualCheck   = findViewById(R.id.chk_clase_virtual);
        // CheckBox ShowPresent
        showPresentSwitch = findViewById(R.id.show_present);
        showPresentSwitch.setChecked(pubEndShow);

        // Date Pickers
        CardView cardDateStart  = findViewById(R.id.date_start);
        CardView cardDateEnd    = findViewById(R.id.date_end);
        dateStartText           = findViewById(R.id.txt_start_date);
        dateEndText             = findViewById(R.id.txt_end_date);
        // Date Format
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("es"));
        // Set CardView date Texts
        Date dateStartParse = AppHelper.parseFlexibleDate(dateStart);
        // Both date strings must parse, because format is applied directly to the parse result.
        dateStartText.setText(dateFormat.format(dateStartParse));
        Date dateEndParse = AppHelper.parseFlexibleDate(dateEnd);
        dateEndText.setText(dateFormat.format(dateEndParse));
        // Parsing date string values to calendar and set Default
        Calendar caldStart  = Calendar.getInstance();
        // Each Calendar is seeded with its parsed date and handed to its card's listener below.
        caldStart.setTime(dateStartParse);
        Calendar caldEnd    = Calendar.getInstance();
        caldEnd.setTime(dateEndParse);

        // Set all checked to false!
        taskCheck.setChecked(false);
        // Every box is cleared first, so only codes in the incoming filter end up ticked.
        agendaCheck.setChecked(false);
        enlaceCheck.setChecked(false);
        examenCheck.setChecked(false);
        materialesCheck.setChecked(false);
        archivoCheck.setChecked(false);
        encuestaCheck.setChecked(false);
        claseVirtualCheck.setChecked(false);
        // Set checked pass selected!
        for (Object aFilter : filter){
            // Web and plain variants tick the same box: both _ENLACE_WEB and _ENLACE tick
            // enlaceCheck. Codes not listed here are ignored.
            switch ((String) aFilter) {
                case "_TAREA":
                    taskCheck.setChecked(true);
                    break;
                case "_AGENDA":
                    agendaCheck.setChecked(true);
                    break;
                case "_ENLACE_WEB":
                case "_ENLACE":
                    enlaceCheck.setChecked(true);
                    break;
                case "_EXAMEN":
                    examenCheck.setChecked(true);
                    break;
                case "_MATERIALES":
                    materialesCheck.setChecked(true);
                    break;
                case "_ARCHIVO_WEB":
                case "_ARCHIVO":
                    archivoCheck.setChecked(true);
                    break;
                case "_ENCUESTA":
                    encuestaCheck.setChecked(true);
                    break;
                case "_CLASE_VIRTUAL":
                    claseVirtualCheck.setChecked(true);
                    break;
            }
        }

        // Both cards share one listener class; the last argument is 0 for the start card and 1 for
        // the end card.
        cardDateStart.setOnClickListener(new FilterCourseDateClickListener(FilterCourseActivity.this, caldStart, 0));
        cardDateEnd.setOnClickListener(new FilterCourseDateClickListener(FilterCourseActivity.this, caldEnd, 1));

        CardView cancelButton = findViewById(R.id.btn_filter_cancel);
        // 1 is given to restore the defaults (and apply them) and 0 to apply the ticked filter.
        cancelButton.setOnClickListener(new FilterCourseClickListener(FilterCourseActivity.this, 1));

        CardView okButton = findViewById(R.id.btn_filter_ok);
        okButton.setOnClickListener(new FilterCourseClickListener(FilterCourseActivity.this, 0 ));
    }

    // Action Bar
    @Override public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so it also returns the cancel result.
        onBackPressed();
        return false;
    }

    @Override public void onBackPressed() {
        // On back Return Old Data
        setResult(DEFAULT_RESULT_CODE, getIntent());
        finish();
        // Runs after finish so this pair replaces the default closing animation.
        overridePendingTransition( R.anim.slide_left, R.anim.reverse_slide_right);
    }

    /**
     * Builds a fresh code list from the boxes in a fixed order. A box that covers two codes adds
     * both. For example, ticking enlace and tarea yields [_ENLACE, _ENLACE_WEB, _TAREA]. If
     * nothing is ticked, the list is empty.
     */
    public void applyFilter(){
        // Set all on selected filters
        Intent currentIntent = getIntent();
        // New filter status
        ArrayList newFilter = new ArrayList();

        if(agendaCheck.isChecked())        newFilter.add("_AGENDA");
        if(examenCheck.isChecked())        newFilter.add("_EXAMEN");
        if(enlaceCheck.isChecked()) {
            newFilter.add("_ENLACE");
            newFilter.add("_ENLACE_WEB");
        }
        if(taskCheck.isChecked())          newFilter.add("_TAREA");
        if(claseVirtualCheck.isChecked())  newFilter.add("_CLASE_VIRTUAL");
        if(encuestaCheck.isChecked())      newFilter.add("_ENCUESTA");
        if(materialesCheck.isChecked())    newFilter.add("_MATERIALES");
        if(archivoCheck.isChecked()) {
            newFilter.add("_ARCHIVO");
            newFilter.add("_ARCHIVO_WEB");
        }

        // The launch Intent is reused, so any other extras it carried are returned as well, and
        // the old filter is replaced.
        currentIntent.putExtra("dateStart", dateStart);
        currentIntent.putExtra("dateEnd", dateEnd);
        currentIntent.putExtra("filter", newFilter);
        currentIntent.putExtra("showPresent", showPresentSwitch.isChecked());

        setResult(Activity.RESULT_OK, currentIntent);
        finish();
        overridePendingTransition( R.anim.slide_left, R.anim.reverse_slide_right);
    }
}
