/*
 * Builds the attendance screen. It holds a strip of roster entries, a month spinner, a child
 * spinner, a history list and a temperature line chart, and it keeps the month and child choice in
 * shared fields. onCreateView wires the views, preselects the current month and queues a first
 * request whose handler is built with this fragment. Picking a month runs loadSummaries, which
 * clears thermostatList and queues one temperature request per roster entry. Picking a child runs
 * filterHistory, which rebuilds filteredList from thermostatList for the chosen month and child
 * and refreshes the history adapter. Both static methods read lists and adapters that only exist
 * after onCreateView has run.
 */
package app.assistance;

import app.network.callbacks.ApiRequests;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import app.cleaning.DateAxisFormatter;
import app.cleaning.TemperatureAxisFormatter;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.dispatch.SpinnerItemAdapter;
import app.dispatch3.ListDataSource;
import app.adapter2.MixedItemAdapter;
import app.helper.AppHelper;
import app.sort.SystemData;
import app.util3.AppHelpers;
import app.util4.AppUtils;
import widgets.UrlBuilder;

import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.constructors.medicine.Thermostat;

public class AssistanceFragment extends BaseDialogFragment {

    /**
     * View binding produced in onCreateView; its root, recyclers, spinners, text view and chart
     * are read everywhere after that, so nothing here may run before onCreateView.
     */
    public SystemData binding;
    /**
     * Unfiltered Thermostat records, cleared by loadSummaries and read by filterHistory.
     */
    public ArrayList thermostatList;
    public MixedItemAdapter historyAdapter;
    /**
     * Records from thermostatList that match selectedMonth and selectedChild, sorted; this is the
     * list handed to historyAdapter.
     */
    public ArrayList filteredList;
    /**
     * Adapter of the child spinner (binding.spinner), built over childList;
     * SpinnerSelectionListener reads ChildFamily items from it by position.
     */
    public SpinnerItemAdapter monthAdapter;
    public ArrayList chartColors;
    public LineData chartDataSet;
    public ArrayList chartEntries;
    public MixedItemAdapter treatmentAdapter;
    /**
     * ChildFamilyHolder entries shown by treatmentAdapter; loadSummaries sends one request per
     * entry.
     */
    public ArrayList rosterList;
    public ArrayList childList;

    /**
     * Child filter applied by filterHistory; replaced whenever the child spinner changes.
     */
    public ChildFamily  selectedChild  = new ChildFamily("", "Todos");

    /**
     * 1-based month (1 to 12), compared against the "MM" of each record's date and sent with each
     * request; onCreateView resets it to the current month.
     */
    public int selectedMonth = 1;

    /**
     * Empties thermostatList, then queues one asynchronous temperature request per roster entry
     * for selectedMonth, each with its own ArrayResponseListener bound to this fragment and that
     * entry; an empty rosterList queues nothing.
     */
    public static void loadSummaries(AssistanceFragment f) {
        f.thermostatList.clear();

        for (ChildFamilyHolder h : (ArrayList<ChildFamilyHolder>) f.rosterList) {
            com.android.volley.Request req = ApiRequests.requestFamilyTemperatures(
                    new ArrayResponseListener(0, f, h),
                    AppHelpers.getUrlSchool(f.activity),
                    f.selectedMonth,
                    h.family.getIdAlu(),
                    AppHelpers.getIdSchoolYear(f.activity),
                    AppHelpers.getIdPeople(f.activity),
                    AppHelpers.getToken(f.activity));
            // Requests go through the CallbackHandler singleton for the activity instead of being
            // sent here.
            CallbackHandler.getInstance(f.activity).addRequest(req);
        }
    }

    /**
     * Rebuilds filteredList in place from thermostatList: it keeps records whose parsed date falls
     * in selectedMonth and, unless the selected child's code is null, whose child code matches
     * that code ignoring case; it then sorts the list and refreshes the list view.
     */
    public static void filterHistory(AssistanceFragment f) {
        f.filteredList.clear();

        Thermostat temp;

        for (Iterator iterator = f.thermostatList.iterator(); iterator.hasNext(); ) {
            temp = (Thermostat) iterator.next();

            // A date string that cannot be parsed comes back null, and that record is dropped.
            Date date = AppHelper.parseFlexibleDate(temp.getFecAsi());
            if (date != null) {

                // The month is taken by formatting the date as "MM" and parsing it: a March date
                // gives "03", then 3, which matches selectedMonth 3; the year is not compared, so
                // the same month of any year passes.
                if (Integer.parseInt( AppHelper.formatDate( "MM", date, new Locale( "es", "PE" ) ) ) == f.selectedMonth) {

                    // A null code means no child filter, so every record of the month is kept.
                    if ( f.selectedChild.getCode()  == null) {
                        f.filteredList.add( temp );
                    } else if (f.selectedChild.getCode()  .equalsIgnoreCase( temp.getCodeChild() )) {
                        f.filteredList.add( temp );
                    }

                }

            }
        }

        // Uses Thermostat's natural ordering; the list only ever receives Thermostat objects taken
        // from thermostatList.
        Collections.sort( f.filteredList );
        // The list was changed in place, so the adapter is told to redraw all rows.
        f.historyAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the layout and checks that each required view exists. Then it sets the toolbar
     * text, both spinners, the two lists, today's date line and the chart, shows the loading
     * shimmer and queues the first request.
     */
    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup container, Bundle bundle) {
        View view = getLayoutInflater().inflate(pe.telbevio.R.layout.fragment_health_assistance, container, false);
        // id always names the view currently being looked up, so when a lookup returns null the
        // nested checks fall through and the exception at the end names that missing view.
        int id = pe.telbevio.R.id.assistanceRecycler;
        RecyclerView rvAssistance = (RecyclerView) ViewBindings.findChildViewById(view,
                pe.telbevio.R.id.assistanceRecycler);
        if (rvAssistance != null) {
            id = pe.telbevio.R.id.assistanceSpinner;
            AppCompatSpinner  spAssistance = (AppCompatSpinner) ViewBindings
                    .findChildViewById(view, pe.telbevio.R.id.assistanceSpinner);
            if (spAssistance != null) {
                id = pe.telbevio.R.id.assistanceTodayTextView;
                TextView tvToday = ( TextView)

                        ViewBindings.findChildViewById(view, pe.telbevio.R.id.assistanceTodayTextView);
                if (tvToday != null) {
                    id = pe.telbevio.R.id.medicineRecycler;
                    ShimmerRecyclerView rvMedicine = (ShimmerRecyclerView) ViewBindings
                            .findChildViewById(view, pe.telbevio.R.id.medicineRecycler);
                    if (rvMedicine != null) {
                        id = pe.telbevio.R.id.temperatureChart;
                        LineChart lcTemperature = (LineChart) ViewBindings
                                .findChildViewById(view, pe.telbevio.R.id.temperatureChart);
                        if (lcTemperature != null) {
                            id = pe.telbevio.R.id.temperatureChartcard;
                            CardView cvTemperatureChart = (CardView) ViewBindings
                                    .findChildViewById(view, pe.telbevio.R.id.temperatureChartcard);
                            if (cvTemperatureChart != null) {
                                id = pe.telbevio.R.id.temperatureSpinner;
                                AppCompatSpinner  spTemperature = (AppCompatSpinner) ViewBindings
                                        .findChildViewById(view, pe.telbevio.R.id.temperatureSpinner);
                                if (spTemperature != null) {

                                    // The inflated root is cast to NestedScrollView, so the
                                    // layout's root must be one.
                                    binding = new SystemData(( NestedScrollView ) view, rvAssistance ,
                                            spAssistance, tvToday, rvMedicine, lcTemperature,
                                            spTemperature  );


                                    // Title and subtitle live in the host activity's toolbar, not
                                    // in this layout; requireActivity throws if the fragment is
                                    // not attached.
                                    TextView tvSubTitle = (TextView)
                                            requireActivity().findViewById(pe.telbevio.R.id.toolbarSubTitle);
                                    ((TextView) requireActivity().findViewById(pe.telbevio.R.id.toolbarTitle)).setText( "Asistencia" );
                                    tvSubTitle.setText("COVID-19");
                                    AppCompatSpinner  spTemp = binding.secondSpinner;

                                    String[] arrMonths = new String[]{"Enero", "Febrero", "Marzo",
                                            "Abril", "Mayo", "Junio", "Julio", "Agosto",
                                            "Septiembre", "Octubre", "Noviembre", "Diciembre"};

                                    // Month spinner: positions 0 to 11 hold the month names
                                    // January to December in Spanish.
                                    spTemp.setAdapter(new SpinnerItemAdapter(9,
                                            new ArrayList(Arrays.asList(arrMonths))));

                                    // Current month in 1-based form; for example, November formats
                                    // to "11" and becomes 11.
                                    this.selectedMonth = Integer.parseInt(
                                            new SimpleDateFormat("MM",
                                                    new Locale("es", "PE")).format(new Date()));
                                    // Month 11 maps to spinner position 10.
                                    spTemp.setSelection(selectedMonth - 1);

                                    // childList must exist before monthAdapter is built over it;
                                    // it starts empty.
                                    childList = new ArrayList();
                                    // Mode 0 makes a month change set selectedMonth and run
                                    // loadSummaries.
                                    spTemp.setOnItemSelectedListener(new SpinnerSelectionListener(  this,  0 ));

                                    monthAdapter = new SpinnerItemAdapter( 1, childList );
                                    binding.spinner.setAdapter( monthAdapter );
                                    // Mode 1 makes a child change set selectedChild and run
                                    // filterHistory.
                                    binding.spinner.  setOnItemSelectedListener(new SpinnerSelectionListener(  this,  1 ));



                                    this.chartColors = new ArrayList(
                                        Arrays.asList(Color.parseColor("#7f0000"),
                                            Color.parseColor("#00695c"),
                                            Color.parseColor("#ff8f00"),
                                            Color.parseColor("#8bc34a"),
                                            Color.parseColor("#0277bd"),
                                            Color.parseColor("#ad1457"),
                                            Color.parseColor("#6a1b9a")));

                                    this.rosterList = new ArrayList();
                                    this.treatmentAdapter =
                                            new MixedItemAdapter(3, rosterList);
                                    this.binding.recycler.setAdapter( treatmentAdapter);

                                    RecyclerView rosterRecyclerView = this.binding.recycler;
                                    // One span laid out horizontally gives a single scrolling row
                                    // of roster entries.
                                    rosterRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

                                    // Both history lists start empty; filteredList is the one
                                    // bound to the shimmer recycler through historyAdapter.
                                    this.thermostatList = new ArrayList();
                                    this.filteredList = new ArrayList();

                                    this.historyAdapter =
                                            new MixedItemAdapter(2, filteredList);

                                    UrlBuilder.configureShimmer( this.binding.shimmer );
                                    this.binding.shimmer.setAdapter( historyAdapter);
                                    
                                    // Today's date in Spanish (Peru), given as weekday, day, "de",
                                    // month name and year, and passed through
                                    // AppHelper.capitalizeFirst.
                                    this. binding.text.
                                            setText(  AppHelper.capitalizeFirst(AppHelper.formatDate(
                                                    "EEEE, dd 'de' MMMM yyyy",
                                                    new Date(), new Locale("es", "PE"))));

                                    // Chart interaction is cut down to touch. Scaling on both
                                    // axes, pinch zoom, double-tap zoom and long click are off,
                                    // and the description, legend and left axis are hidden.
                                    this.binding.chart.setExtraOffsets( 0.5f, 0.0f, 0.0f, 0.0f );
                                    this.binding.chart.setTouchEnabled(true);
                                    this.binding.chart.setScaleYEnabled(false);
                                    this.binding.chart.setScaleXEnabled(false);
                                    this.binding.chart.  setPinchZoom( false );
                                    this.binding.chart.  setDrawGridBackground( false );
                                    this.binding.chart.  setDoubleTapToZoomEnabled( false );
                                    this.binding.chart.  setLongClickable( false );
                                    this.binding.chart.  dispatchSetSelected( false );
                                    this.binding.chart.  setSelected( false );
                                    this.binding.chart.
                                            getDescription(  ).setEnabled(false);

                                    Calendar  calendar = Calendar.getInstance();
                                    // Calendar months are 0-based, so selectedMonth is shifted
                                    // down by one; because selectedMonth is the current month
                                    // here, the current day of month stays valid for it.
                                    calendar.set(Calendar.MONTH, this.selectedMonth - 1);

                                    XAxis xAxis = this.binding.chart.getXAxis(  );
                                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                    xAxis.setGranularity(1.0F);
                                    xAxis.setGranularityEnabled(true);
                                    xAxis.setCenterAxisLabels(false);
                                    xAxis.setTextColor(AppUtils.resolveViewThemeColor(                                            (NestedScrollView  ) this.binding.root,
                                            pe.telbevio.R.attr.colorPrimaryDark, Color.BLACK));
                                    // One label per day of the selected month, for example 30 for
                                    // April or 28 or 29 for February, placed on a 0 to 32 range
                                    // with a step of 1.
                                    xAxis.setLabelCount( calendar.getActualMaximum( Calendar.DAY_OF_MONTH ) );
                                    xAxis.setAxisMinimum( 0.0F );
                                    xAxis.setAxisMaximum( 32.0F );
                                    xAxis.removeAllLimitLines();
                                    xAxis.setLabelRotationAngle(315.0F);
                                    xAxis.setDrawGridLinesBehindData(true);
                                    xAxis.setValueFormatter(
                                            new DateAxisFormatter(this, calendar, 2
                                            ));

                                    YAxis axisRight = this.binding.chart.
                                            getAxisRight();
                                    axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                    axisRight.setTextColor(AppUtils.resolveViewThemeColor(                                            (NestedScrollView  ) this.binding.root,
                                            pe.telbevio.R.attr.colorPrimaryDark, Color.BLACK));
                                    // The right axis spans 35 to 40; forcing 11 labels gives a
                                    // step of (40 - 35) / 10 = 0.5 per label.
                                    axisRight.setAxisMinimum( 35.0F );
                                    axisRight.removeAllLimitLines();
                                    axisRight.setLabelCount( 11, true);
                                    axisRight.setAxisMaximum( 40.0F );
                                    axisRight.setUseAutoScaleMaxRestriction(true);
                                    this.binding.chart.
                                            getLegend(  ).setEnabled(false);
                                    axisRight.setValueFormatter(
                                            new TemperatureAxisFormatter(
                                                    2
                                            ));
                                    this.binding.chart.
                                            getAxisLeft(  ).setEnabled(false);
                                    this.binding.chart.invalidate(  );
                                    // The chart data starts with an empty entry list; its value
                                    // text colour and size are set before the chart receives it.
                                    this.chartEntries = new ArrayList(  );
                                    chartDataSet = new LineData( chartEntries );
                                    chartDataSet.setValueTextColor( Color.WHITE );
                                    chartDataSet.setValueTextSize( 9.0F );
                                    Iterator iterator = (
                                            chartDataSet.getDataSets() ).iterator(  );

                                    // Turns off tap highlighting on each data set the chart data
                                    // holds at this point.
                                    while( iterator.hasNext(  ) ) {
                                        ( ( com.github.mikephil.charting.data.DataSet ) iterator.next(  ) ).setHighlightEnabled(
                                                false);
                                    }

                                    this.binding.chart.setData( chartDataSet
                                    );
                                    // Shows placeholder rows while the first request is pending;
                                    // the guard leaves an already visible shimmer as it is.
                                    if (!binding.shimmer.isShimmerShowing()) {
                                        binding.shimmer.showShimmer();
                                    }

                                    // First request of the screen, queued through the activity's
                                    // CallbackHandler singleton; its handler is given this
                                    // fragment and the value 15.
                                    com.android.volley.Request request =
                                            ListDataSource.buildRequest( new CallbackHandler(
                                                    this,  15 ),
                                                    AppHelpers.getUrlSchool(
                                                            this.activity),
                                                    AppHelpers.getIdSchoolYear(
                                                            this.activity),
                                                    AppHelpers.getIdPeople(
                                                            this.activity),
                                                    AppHelpers.getToken(
                                                            this.activity));
                                    CallbackHandler.getInstance(this.requireActivity(
                                            )).addRequest(request);
                                    return (NestedScrollView) this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above returned null; id then holds the resource ID of that
        // view.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Clears the not-touchable flag that MenuClickListener sets on the window before swapping
     * fragments, so touches work again once this view exists.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
