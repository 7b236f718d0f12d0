/*
 * Shows one month of temperature readings as a line chart. onCreate confirms that each required
 * child view exists, builds the binding, sets up the toolbar and reads the "month" and "idAlu"
 * extras. It then queues a "_COVID19_VALIDAR_TEMPERATURA_MAXIMA" service request, styles the axes,
 * legend and data set, and queues one of two temperature requests depending on the profile type.
 * Each request is built with a ThermostatCallback that is given this activity and a distinct
 * integer (2, 1 or 0). The entries list, binding, month, student id and progress dialog are public
 * fields, so their state stays reachable after onCreate returns.
 */
package pe.telbevio.modules.medicine.prevention.adm;

import app.network.callbacks.ApiRequests;

import app.cleaning.DateAxisFormatter;
import app.cleaning.ThermostatCallback;
import app.cleaning.TemperatureAxisFormatter;

import com.github.mikephil.charting.components.Legend;

import views.ViewFinder;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.Entry;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.DashPathEffect;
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;

import app.util3.AppHelpers;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.camera.LibraryReserveBinding;


import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.helper.AppHelper;
import app.util4.AppUtils;

public class CVThermostatAnalytics extends BaseActivity {
    /**
     * Built in onCreate from the six views it keeps; it stays null if a required view is missing,
     * because onCreate throws before assigning it.
     */
    public LibraryReserveBinding binding;
    /**
     * Raw list of chart points. onCreate creates it, seeds it with a single (0, 0) entry and
     * passes it to the first line data set.
     */
    public ArrayList entries;
    /**
     * One-based month taken from the "month" extra, defaulting to 1. It is turned into Calendar's
     * zero-based month with month - 1 and is also passed as-is to both temperature requests.
     */
    public int month;
    /**
     * Comes from the "idAlu" extra, which must be present; requireNonNull throws while onCreate
     * runs if it is missing.
     */
    public String studentId;
    /**
     * Created in onCreate and shown just before either temperature request is queued.
     */
    public ProgressDialog progressDialog;

    /**
     * Fills the panel menu from a menu resource before deferring to the base class, whose return
     * value decides whether the panel is shown.
     */
    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Sends the toolbar's Up action through onBackPressed, so Up and the back key play the same
     * transition; false is returned once that handling has run.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }


    /**
     * All setup happens here in a fixed order: views, toolbar, extras, first request, chart
     * styling, initial data, then the temperature request. Running any of it before setContentView
     * and the binding would touch views that are not attached yet.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Look up the required views; the first one missing is reported below
        View view = getLayoutInflater().inflate(2131558465, null, false);
        // missingId always holds the ID of the lookup about to be tried, so when a lookup returns
        // null the throw after the nested checks names exactly that view.
        int missingId = 2131361908;
        // The app bar, both linear layouts, the scroll view and the second layout are only tested
        // for presence; just the title, chart, logo, label and toolbar are kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361908) != null) {
            missingId = 2131362857;
            TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362857);
            if (titleView != null) {
                missingId = 2131363040;
                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363040) != null) {
                    missingId = 2131363041;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363041) != null) {
                        missingId = 2131363044;
                        LineChart chartView = (LineChart) ViewFinder.findChildViewById(view, 2131363044);
                        if (chartView != null) {
                            missingId = 2131363097;
                            ImageView logoView = (ImageView) ViewFinder.findChildViewById(view, 2131363097);
                            if (logoView != null) {
                                missingId = 2131363481;
                                if ((NestedScrollView) ViewFinder.findChildViewById(view, 2131363481) != null) {
                                    missingId = 2131364012;
                                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131364012) != null) {
                                        missingId = 2131364078;
                                        TextView labelView = (TextView) ViewFinder.findChildViewById(view, 2131364078);
                                        if (labelView != null) {
                                            missingId = 2131364144;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364144);
                                            if (toolbar != null) {
                                                // The layout's root must be a RelativeLayout; any
                                                // other root type fails here with a
                                                // ClassCastException.
                                                RelativeLayout root = (RelativeLayout) view;
                                                binding = new LibraryReserveBinding(root, titleView, chartView,
                                                        logoView, labelView, toolbar);
                                                setContentView(root);

                                                // Set up toolbar
                                                setSupportActionBar(binding.toolbar);
                                                // setSupportActionBar has just installed the
                                                // toolbar, so the action bar is expected to be
                                                // non-null; requireNonNull turns a null into an
                                                // immediate NullPointerException.
                                                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                                                binding.titleText.setText("Mi Control de Temperatura");

                                                // Load school icon
                                                AppHelper.loadSchoolIcon(binding.logoView, this);

                                                Intent intent = getIntent();
                                                // If the extra is absent the screen shows January,
                                                // because the default of 1 maps to Calendar month 0.
                                                int currentMonth = intent.getIntExtra("month", 1);
                                                month = currentMonth;

                                                // This local variable shadows the field of the same
                                                // name; the field is set from it on the next step,
                                                // and the local is still the one passed to the
                                                // family request further down.
                                                String studentId = intent.getStringExtra("idAlu");

                                                // Initialize variables
                                                this.studentId = Objects.requireNonNull(studentId);
                                                // A new list on every onCreate, so a recreated
                                                // activity starts again from the single seed point.
                                                entries = new ArrayList<>();

                                                // Use AppHelper for progress dialog
                                                progressDialog = AppHelper.createProgressDialog(this);

                                                // Fetch data
                                                com.android.volley.Request request = ApiRequests.requestService(
                                                        new ThermostatCallback(this, 2),
                                                        null,
                                                        "",
                                                        "",
                                                        AppHelpers.getToken(getApplicationContext()),
                                                        "_COVID19_VALIDAR_TEMPERATURA_MAXIMA",
                                                        "",
                                                        AppHelpers.getDni(getApplicationContext()),
                                                        AppHelpers.getDocSerial(getApplicationContext()),
                                                        AppHelpers.getDocType(getApplicationContext()));

                                                // The validation request goes through the
                                                // CallbackHandler shared instance with the
                                                // application context. The token, DNI, document
                                                // serial and document type are read from AppHelpers
                                                // at the moment the request is built.
                                                CallbackHandler.getInstance(getApplicationContext()).addRequest(request);

                                                // Configure chart
                                                binding.chart.setExtraOffsets(4.0F, 0.0F, 0.0F, 0.0F);
                                                // Touch stays on while zooming on both axes, pinch
                                                // and double-tap are turned off, so the chart
                                                // responds to touch without being zoomed.
                                                binding.chart.setTouchEnabled(true);
                                                binding.chart.setScaleYEnabled(false);
                                                binding.chart.setScaleXEnabled(false);
                                                binding.chart.setPinchZoom(false);
                                                binding.chart.setDrawGridBackground(false);
                                                binding.chart.setDoubleTapToZoomEnabled(false);
                                                binding.chart.setLongClickable(false);
                                                // Clears the selected state on the chart and its
                                                // children so it does not start out drawn as
                                                // selected.
                                                binding.chart.dispatchSetSelected(false);
                                                binding.chart.setSelected(false);
                                                binding.chart.getDescription().setEnabled(false);

                                                // Move the viewport to x = 10, now or once the chart has its size
                                                binding.chart.moveViewToX(10.0F);

                                                // Calendar set to the selected month
                                                Calendar calendar = Calendar.getInstance();
                                                // The day is forced to 1 so the resolved date is
                                                // valid in every month. On 31 March with month = 4,
                                                // keeping day 31 would resolve under the default
                                                // lenient calendar to 1 May, and the label count
                                                // below would be 31 instead of 30.
                                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                                calendar.set(Calendar.MONTH, month - 1);
                                                //axis x
                                                XAxis xAxis = binding.chart.getXAxis();
                                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                                xAxis.setGranularity(1.0F);
                                                xAxis.setGranularityEnabled(true);
                                                xAxis.setCenterAxisLabels(false);
                                                // The label colour comes from a theme attribute,
                                                // with black passed as the fallback argument; the
                                                // left axis and the legend use the same call.
                                                xAxis.setTextColor(AppUtils.resolveColor(this, pe.telbevio.R.attr.mainTextPrimary,
                                                        android.graphics.Color.BLACK));
                                                // One label slot per day of the selected month in
                                                // the current year, for example 30 for April, or 28
                                                // or 29 for February depending on the year.
                                                xAxis.setLabelCount(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                                                // The axis always spans 0 to 32, whatever the
                                                // month's length, so points at 1 and 31 keep a
                                                // one-unit margin on each side.
                                                xAxis.setAxisMinimum(0.0F);
                                                xAxis.setAxisMaximum(32.0F);
                                                xAxis.removeAllLimitLines();
                                                xAxis.setLabelRotationAngle(315.0F);
                                                xAxis.setDrawGridLinesBehindData(true);
                                                // The formatter is given the calendar already moved
                                                // to the first day of the selected month.
                                                xAxis.setValueFormatter(new DateAxisFormatter(this, calendar, 1));
                                                //axis y
                                                YAxis leftAxis = binding.chart.getAxisLeft();
                                                leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                                leftAxis.setTextColor(AppUtils.resolveColor(this, pe.telbevio.R.attr.mainTextPrimary,
                                                        android.graphics.Color.BLACK));
                                                leftAxis.setSpaceTop(35.0F);
                                                // The visible range is fixed at 35 to 40 by explicit
                                                // minimum and maximum values, with up to 10 labels
                                                // that are not forced to exact spacing.
                                                leftAxis.setAxisMinimum(35.0F);
                                                leftAxis.removeAllLimitLines();
                                                leftAxis.setLabelCount(10, false);
                                                leftAxis.setAxisMaximum(40.0F);
                                                // With auto-scale max restriction off, the maximum
                                                // set above is not replaced when the chart is
                                                // auto-scaled.
                                                leftAxis.setUseAutoScaleMaxRestriction(false);
                                                leftAxis.setValueFormatter(new TemperatureAxisFormatter(1));

                                                // Configure right axis
                                                YAxis rightAxis = binding.chart.getAxisRight();
                                                // Only the left axis carries labels; the right axis
                                                // is hidden.
                                                rightAxis.setEnabled(false);

                                                // Configure legend
                                                Legend l = binding.chart.getLegend();
                                                // The legend sits at the bottom left and lays its
                                                // entries out horizontally, with square forms.
                                                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                                                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                                                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                                                l.setForm(Legend.LegendForm.SQUARE);
                                                l.setFormSize(9f);
                                                l.setTextSize(14f);
                                                l.setXEntrySpace(4f);
                                                l.setTextColor(AppUtils.resolveColor(this, pe.telbevio.R.attr.mainTextPrimary,
                                                        android.graphics.Color.BLACK));

                                                // Final chart setup
                                                binding.chart.invalidate();

                                                // Start with a single point at the origin
                                                entries.add(new Entry(0.0F, 0.0F));

                                                // On a fresh activity the chart has no data yet, so
                                                // the else branch builds the first data set. If data
                                                // already exists, the first set takes the new
                                                // values, and both the data and the chart are
                                                // notified so their ranges are recomputed.
                                                if (binding.chart.getData() != null &&
                                                        binding.chart.getData().getDataSetCount() > 0) {
                                                    LineDataSet set1 =
                                                            binding.chart.getData().getDataSetByIndex(0);
                                                    set1.setValues(entries);
                                                    binding.chart.getData().notifyDataChanged();
                                                    binding.chart.notifyDataSetChanged();
                                                } else {
                                                    // Calendar set to the selected month
                                                    Calendar instance = Calendar.getInstance();
                                                    instance.set(Calendar.DAY_OF_MONTH, 1);
                                                    instance.set(Calendar.MONTH, month - 1);

                                                    // Get the name of the selected month in Spanish
                                                    Locale locale = new Locale("es", "PE");
                                                    // The month name is formatted with the es-PE locale,
                                                    // so month = 3 gives "marzo" and the label becomes
                                                    // "Mi temperatura del mes de marzo".
                                                    String monthName = new SimpleDateFormat("MMMM", locale)
                                                            .format(instance.getTime());

                                                    // Label the data set with the month's name
                                                    String datasetLabel = "Mi temperatura del mes de " + monthName;

                                                    LineDataSet set1;
                                                    set1 = new LineDataSet(entries, datasetLabel);

                                                    set1.setDrawCircles(true);
                                                    // A dash length of 10 with a space of 0 draws the
                                                    // line and the highlight line as unbroken strokes.
                                                    set1.enableDashedLine(10.0F, 0.0F, 0.0F);
                                                    set1.enableDashedHighlightLine(10.0F, 0.0F, 0.0F);

                                                    // The line and its circles share one colour
                                                    // resource, so they always match.
                                                    set1.setColor(getResources().getColor(2131099784));
                                                    set1.setCircleColor(getResources().getColor(2131099784));
                                                    set1.setLineWidth(4.0F);
                                                    set1.setCircleRadius(5.0F);
                                                    set1.setDrawCircleHole(true);
                                                    set1.setValueTextSize(10f);

                                                    // Fill is turned on, but the fill alpha of 0 further
                                                    // down leaves the area under the line transparent.
                                                    set1.setDrawFilled(true);
                                                    set1.setFormLineWidth(5f);
                                                    // The legend swatch uses its own dash pattern of 10
                                                    // on, 5 off, separate from the solid data line.
                                                    set1.setFormLineDashEffect(new DashPathEffect(
                                                            new float[]{10.0F, 5.0F},
                                                            0.0F));
                                                    set1.setFormSize(5f);

                                                    set1.setFillAlpha(0);
                                                    // Point values are not drawn as text on the chart.
                                                    set1.setDrawValues(false);

                                                    ArrayList dataSets = new ArrayList<>();
                                                    dataSets.add(set1); // add the data sets

                                                    // The data set is wrapped in LineData and installed,
                                                    // so the next branch that runs finds data on the
                                                    // chart.
                                                    LineData data = new LineData(dataSets);
                                                    binding.chart.setData(data);
                                                }

                                                // A "_FAMILIA" profile, matched without regard to
                                                // case, requests the temperatures of the student
                                                // named by the extra. Any other profile requests the
                                                // user's own temperatures, which sends neither the
                                                // student id nor the DNI.
                                                if (AppHelpers.getProfileType(getApplicationContext())
                                                        .equalsIgnoreCase("_FAMILIA")) {
                                                    // The isShowing check keeps the dialog from being
                                                    // shown a second time if it is already visible.
                                                    if (!progressDialog.isShowing()) {
                                                        progressDialog.show();
                                                    }

                                                    com.android.volley.Request request2;

                                                    request2 = ApiRequests.requestStudentTemperatures(
                                                            new ThermostatCallback(this, 1),
                                                            AppHelpers.getToken(getApplicationContext()),
                                                            month,
                                                            studentId,
                                                            AppHelpers.getDni(getApplicationContext()),
                                                            AppHelpers.getDocSerial(getApplicationContext()),
                                                            AppHelpers.getDocType(getApplicationContext()));

                                                    CallbackHandler.getInstance(getApplicationContext())
                                                            .addRequest(request2);
                                                } else {
                                                    if (!progressDialog.isShowing()) {
                                                        progressDialog.show();
                                                    }

                                                    com.android.volley.Request request2;
                                                    request2 = ApiRequests.requestTemperatures(
                                                            new ThermostatCallback(this, 0),
                                                            AppHelpers.getToken(getApplicationContext()),
                                                            month,
                                                            AppHelpers.getDocSerial(getApplicationContext()),
                                                            AppHelpers.getDocType(getApplicationContext()));

                                                    CallbackHandler.getInstance(getApplicationContext())
                                                            .addRequest(request2);
                                                }
                                                // Returning here is the only way past the throw
                                                // below; it is reached only when every lookup
                                                // succeeded.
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
        // The message carries the full resource name of the view whose lookup returned null, built
        // from missingId's last value.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * super.onBackPressed() runs first so the exit transition is in progress; the slide_in_left
     * and slide_out_right animations then replace its default animation.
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
