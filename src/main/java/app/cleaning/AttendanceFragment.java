/*
 * Builds an attendance screen for the current user inside a dialog fragment, with a name header, a
 * date line, a month spinner, a list and a line chart. onCreateView inflates the layout and looks
 * up eight views in a fixed order, throwing if any is absent. It then binds them into a
 * CommentBinding, fills the texts and sets the spinner to the current month. It also sets up an
 * empty chart whose X axis spans the days of the selected month and whose right Y axis runs from
 * 35 to 40. Spinner changes go to a SpinnerSelectListener built with this fragment, and axis
 * labels come from formatters that also receive this fragment or the chart calendar.
 */
package app.cleaning;

import app.dispatch.SpinnerSelectListener;
import bindings.CommentBinding;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.LineChart;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import app.adapter2.MixedItemAdapter;
import app.core3.BaseDialogFragment;
import app.dispatch.SpinnerItemAdapter;
import app.dispatch.SpinnerSelectListener;
import app.helper.AppHelper;
import app.util3.AppHelpers;
import app.util4.AppUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.DataSet;
import lists.ShimmerSetup;
import pe.telbevio.R;
import views.ViewLookup;

public class AttendanceFragment extends BaseDialogFragment {

    /**
     * Trimmed "first last" name of the user, shown in nameText.
     */
    public String patientName;
    public CommentBinding binding;
    public MixedItemAdapter adapter;
    /**
     * Raw list handed to the MixedItemAdapter by reference, so contents added here are what the
     * recycler shows once the adapter is notified.
     */
    public ArrayList items;
    /**
     * Selected month, 1-based (1 to 12); the spinner position is always month - 1. It stays 1
     * until onCreateView reads the current month.
     */
    public int month = 1;

    /**
     * List of data sets given to lineData; it starts empty, so the chart draws no line until sets
     * are added to it.
     */
    public ArrayList entries;
    public LineData lineData;

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // The view is not attached to the container here; the fragment framework attaches the root
        // returned at the end.
        View view = getLayoutInflater().inflate( 2131558848, container, false );

        //id reported when a required view is missing
        int missingId = 2131362400;
        // Each step stores the next ID in missingId before looking it up, so when a lookup returns
        // null the ID of that view is what the exception reports. For example, if the label and
        // date are found but the recycler is not, missingId holds 2131362541.
        TextView labelText = (TextView) ViewLookup.findById( view, 2131362400 );
        if ( labelText != null ) {
            missingId = 2131362419;
            TextView dateText = (TextView) ViewLookup.findById( view, 2131362419 );
            if ( dateText != null ) {
                missingId = 2131362541;
                ShimmerRecyclerView recycler = (ShimmerRecyclerView) ViewLookup.findById( view, 2131362541 );
                if ( recycler != null ) {
                    missingId = 2131362730;
                    LineChart chart = (LineChart) ViewLookup.findById( view, 2131362730 );
                    if ( chart != null ) {
                        missingId = 2131362743;
                        // The card is only checked for presence and is not passed to the binding.
                        if ( (CardView) ViewLookup.findById( view, 2131362743 ) != null ) {
                            missingId = 2131362804;
                            ImageView iconImage = (ImageView) ViewLookup.findById( view, 2131362804 );
                            if ( iconImage != null ) {
                                missingId = 2131363198;
                                AppCompatSpinner monthSpinner = (AppCompatSpinner) ViewLookup.findById( view, 2131363198 );
                                if ( monthSpinner != null ) {
                                    missingId = 2131363250;
                                    TextView nameText = (TextView) ViewLookup.findById( view, 2131363250 );
                                    if ( nameText != null ) {

                                        // The root is cast to NestedScrollView, so the inflated
                                        // layout's root must be that type or a ClassCastException
                                        // is thrown.
                                        binding = new CommentBinding( (NestedScrollView) view, labelText, dateText, recycler, chart,
                                                iconImage, monthSpinner, nameText, 12 );

                                        // These toolbar views belong to the host activity, not to
                                        // this layout; if the activity lacks them, the setText
                                        // calls below throw.
                                        TextView titleToolbar = (TextView) requireActivity().findViewById(R.id.txtTitleTool);
                                        TextView subTitleToolbar = (TextView) requireActivity().findViewById(R.id.txtSubTool);

                                        subTitleToolbar.setText("Asistencia");
                                        titleToolbar.setText("COVID-19");

                                        // Joining with a space and trimming drops the stray space
                                        // when either part is empty.
                                        patientName = (AppHelpers.getName( activity ) + " " + AppHelpers.getLastName( activity )).trim();
                                        binding.nameText.setText( patientName );

                                        binding.nameText.setTextColor( Color.BLUE );

                                        binding.labelText.setTextColor( Color.BLUE );

                                        // mutate() gives this ImageView its own drawable state, so
                                        // the blue tint does not spread to other views that share
                                        // the same drawable resource.
                                        binding.iconImage.getDrawable().mutate().setColorFilter( Color.BLUE, PorterDuff.Mode.SRC_IN );

                                        items = new ArrayList( );
                                        adapter = new MixedItemAdapter( 2, items );

                                        ShimmerSetup.prepare( binding.recycler );
                                        binding.recycler.setAdapter( adapter );

                                        // Index 0 to 11 lines up with spinner positions, so
                                        // position month - 1 shows the matching name.
                                        String[] MONTHS = {"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Setiembre","Octubre","Noviembre","Diciembre"};

                                        SpinnerItemAdapter monthAdapter = new SpinnerItemAdapter( 9, new ArrayList(Arrays.asList(MONTHS)) );
                                        binding.monthSpinner.setAdapter( monthAdapter );

                                        // "MM" always yields two digits, for example "09", which
                                        // parseInt turns into 9 and setSelection then uses as
                                        // position 8.
                                        month = Integer.parseInt( new SimpleDateFormat( "MM", new Locale( "es", "PE" ) ).format( new Date() ) );

                                        binding.monthSpinner.setSelection( month - 1 );

                                        binding.monthSpinner.setOnItemSelectedListener( new SpinnerSelectListener( this, 2 ) );

                                        // Long Spanish (Peru) date: full weekday, two-digit day,
                                        // "de", full month name and four-digit year; the weekday
                                        // comes out lowercase, so the text is passed through
                                        // capitalizeFirst before display.
                                        String today = AppHelper.formatDate( "EEEE, dd 'de' MMMM yyyy", new Date(), new Locale( "es", "PE" ) );

                                        binding.dateText.setText( AppHelper.capitalizeFirst( today ) );

                                        //chart line
                                        binding.chart.setExtraOffsets( 0.5f, 0.0f, 0.0f, 0.0f );
                                        // Touch stays on, but every zoom path (X/Y scaling, pinch,
                                        // double tap) is disabled, so the chart cannot be rescaled
                                        // away from the fixed axis ranges set below.
                                        binding.chart.setTouchEnabled( true );
                                        binding.chart.setScaleYEnabled( false );
                                        binding.chart.setScaleXEnabled( false );
                                        binding.chart.setPinchZoom( false );
                                        binding.chart.setDrawGridBackground( false );
                                        binding.chart.setDoubleTapToZoomEnabled( false );
                                        binding.chart.setLongClickable( false );
                                        binding.chart.dispatchSetSelected(false);
                                        binding.chart.setSelected(false);
                                        binding.chart.getDescription().setEnabled(false);

                                        //selected month
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.MONTH, month - 1);

                                        //axis x
                                        XAxis xAxis = binding.chart.getXAxis();
                                        // Granularity 1 keeps labels on whole day numbers. The
                                        // label count equals the days in the selected month (28 to
                                        // 31), while the 0 to 32 range leaves a blank slot before
                                        // day 1 and after day 31.
                                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                        xAxis.setGranularity(1);
                                        xAxis.setGranularityEnabled(true);
                                        xAxis.setCenterAxisLabels(false);
                                        xAxis.setTextColor(AppUtils.resolveViewThemeColor((NestedScrollView) binding.root, R.attr.mainTextPrimary, Color.BLACK));
                                        xAxis.setLabelCount( calendar.getActualMaximum(Calendar.DATE) );
                                        xAxis.setAxisMinimum( 0f );
                                        xAxis.setAxisMaximum( 32f );
                                        xAxis.removeAllLimitLines();
                                        // A rotation of 315 degrees equals -45, slanting the day
                                        // labels.
                                        xAxis.setLabelRotationAngle(315);
                                        xAxis.setDrawGridLinesBehindData(true);
                                        xAxis.setValueFormatter(new DateAxisFormatter(this, calendar, 0));

                                        //axis
                                        YAxis rightAxis = binding.chart.getAxisRight();
                                        // The range is fixed at 35 to 40 and the label count is
                                        // forced to 11, so labels step by (40 - 35) / 10 = 0.5:
                                        // 35.0, 35.5, and so on up to 40.0.
                                        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                        rightAxis.setTextColor(AppUtils.resolveViewThemeColor( (NestedScrollView) binding.root, R.attr.mainTextPrimary, Color.BLACK));
                                        rightAxis.setAxisMinimum( 35f );
                                        rightAxis.removeAllLimitLines();
                                        rightAxis.setLabelCount( 11, true );
                                        rightAxis.setAxisMaximum( 40f );
                                        rightAxis.setUseAutoScaleMaxRestriction(true);

                                        binding.chart.getLegend().setEnabled(false);
                                        rightAxis.setValueFormatter(new TemperatureAxisFormatter(0));

                                        // Only the right axis carries labels; the left one is
                                        // hidden.
                                        binding.chart.getAxisLeft().setEnabled(false);

                                        binding.chart.invalidate();

                                        // The data object wraps the entries list itself, so data
                                        // sets later added to entries belong to the chart's data.
                                        entries = new ArrayList<>();
                                        lineData = new LineData(entries);
                                        lineData.setValueTextColor( Color.WHITE );
                                        lineData.setValueTextSize( 9f );

                                        // Disables highlighting on the data sets present at this
                                        // moment; sets added to entries afterwards are not covered
                                        // by this loop.
                                        Iterator iterator = lineData.getDataSets().iterator();
                                        while ( iterator.hasNext() ) {
                                            ((DataSet) iterator.next()).setHighlightEnabled(false);
                                        }

                                        binding.chart.setData( lineData );

                                        // The same view inflated above, now the binding root.
                                        return (NestedScrollView) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the message
        // readable.
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // Removes FLAG_NOT_TOUCHABLE from the host window so touches reach it again once the view
        // exists.
        activity.getWindow().clearFlags( LayoutParams.FLAG_NOT_TOUCHABLE );
    }

}
