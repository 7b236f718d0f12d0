package app.sort;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;
import pe.telbevio.tools.WebViewDef;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Several things under one name: the view holders (bindings) of several screens, the device facts sent with requests (model, manufacturer, name, OS, IP, connection), a cycle selector, and the refresh handler of the reception detail (kind 24).
 */
public class SystemData implements SwipeRefreshLayout.OnRefreshListener {

    public View root;
    public RecyclerView recycler;
    public AppCompatSpinner spinner;
    public TextView text;
    public ShimmerRecyclerView shimmer;
    public LineChart chart;
    public AppCompatSpinner secondSpinner;
    public CardView cardItemFicha;
    public TextView formLabel;
    public ShimmerRecyclerView recyclerContent;
    public ImageView recordIcon;
    public TextView recordSubject;
    public CardView recordTicket;
    public ShimmerRecyclerView recyclerView;
    public TextView subtitleText;
    public TextView titleText;
    public ImageView logoImage;
    public FloatingActionButton fab;
    public Toolbar toolbar;
    public TextView infoText;
    public CardView cardView;
    /** StudentCasActivity's "assign students" card, shown when the school allows it (cardView). */
    public CardView statusCard;
    public ImageView schoolIcon;
    public WebView webView;
    public RecyclerView filesList;
    public TextView nameText;
    public ImageView logo;
    public CardView attachmentCard;
    public ImageView icon;
    public TextView descriptionText;
    public LinearLayout filterLayout;
    public SearchView searchView;
    public CardView actionCard;
    public CardView infoCard;
    public TextView nameLabel;
    public TextView titleLabel;
    public ShimmerRecyclerView utilsList;
    public CardView primaryCard;
    public CardView secondaryCard;
    public CardView tertiaryCard;
    public TextView dateLabel;
    public EditText input;
    public ImageView photoView;

    // ---- device facts ----
    public String model;
    public String manufacturer;
    public String deviceName;
    public String osName;
    public String osVersion;
    public String ipAddress;
    public String connection;
    /** The device's public address as the outside sees it; nothing on the device computes it, so it stays null unless set. */
    public String publicIp;

    /** The chosen cycle's position (0: none chosen yet). */
    public Integer position = 0;

    public int kind = -1;
    public Object target;
    public Object extra;

    /** Device facts, filled in by the caller. */
    public SystemData() {
        this.kind = -1;
        this.target = null;
        this.extra = null;
    }

    /** A cycle selector of the screen in context, with nothing chosen yet. */
    public SystemData(Context context) {
        this.kind = -1;
        this.target = context;
        this.extra = null;
    }

    /** A handler: kind 24 reloads a reception detail (target) by its id (extra) on pull-to-refresh. */
    public SystemData(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /** The views of AssistanceFragment. */
    public SystemData(NestedScrollView root, RecyclerView recycler, AppCompatSpinner spinner, TextView text, ShimmerRecyclerView shimmer, LineChart chart, AppCompatSpinner secondSpinner) {
        this.root = root;
        this.recycler = recycler;
        this.spinner = spinner;
        this.text = text;
        this.shimmer = shimmer;
        this.chart = chart;
        this.secondSpinner = secondSpinner;
    }

    /** The views of DeclarationFragment. */
    public SystemData(NestedScrollView root, CardView cardItemFicha, TextView formLabel, ShimmerRecyclerView recyclerContent, ImageView recordIcon, TextView recordSubject, CardView recordTicket) {
        this.root = root;
        this.cardItemFicha = cardItemFicha;
        this.formLabel = formLabel;
        this.recyclerContent = recyclerContent;
        this.recordIcon = recordIcon;
        this.recordSubject = recordSubject;
        this.recordTicket = recordTicket;
    }

    /** The views of AdminCompetenceActivity. */
    public SystemData(RelativeLayout root, ShimmerRecyclerView recyclerView, TextView subtitleText, TextView titleText, ImageView logoImage, FloatingActionButton fab, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    /** The views of StudentCasActivity. */
    public SystemData(RelativeLayout root, TextView infoText, CardView cardView, TextView titleText, ImageView schoolIcon, ShimmerRecyclerView recycler, Toolbar toolbar) {
        this.root = root;
        this.infoText = infoText;
        this.cardView = cardView;
        this.statusCard = cardView;
        this.titleText = titleText;
        this.schoolIcon = schoolIcon;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    /** The views of FilesAcademicDetailsActivity. */
    public SystemData(RelativeLayout root, WebViewDef webView, RecyclerView filesList, TextView nameText, TextView titleText, ImageView logo, Toolbar toolbar) {
        this.root = root;
        this.webView = webView;
        this.filesList = filesList;
        this.nameText = nameText;
        this.titleText = titleText;
        this.logo = logo;
        this.toolbar = toolbar;
    }

    /** The views of WorkshopFormatDetails. */
    public SystemData(RelativeLayout root, CardView attachmentCard, WebView webView, TextView titleText, ImageView icon, TextView descriptionText, Toolbar toolbar) {
        this.root = root;
        this.attachmentCard = attachmentCard;
        this.webView = webView;
        this.titleText = titleText;
        this.icon = icon;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }

    /** The views of VellaNorDirectoryActivity. */
    public SystemData(RelativeLayout root, AppCompatSpinner spinner, ShimmerRecyclerView recyclerView, LinearLayout filterLayout, SearchView searchView, TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.spinner = spinner;
        this.recyclerView = recyclerView;
        this.filterLayout = filterLayout;
        this.searchView = searchView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** The views of UtilsChildActivity. */
    public SystemData(RelativeLayout root, CardView actionCard, CardView infoCard, TextView nameLabel, TextView titleLabel, Toolbar toolbar, ShimmerRecyclerView utilsList) {
        this.root = root;
        this.actionCard = actionCard;
        this.infoCard = infoCard;
        this.nameLabel = nameLabel;
        this.titleLabel = titleLabel;
        this.toolbar = toolbar;
        this.utilsList = utilsList;
        // The merged callbacks (TaskCallback kind 8) read the same list as recyclerView.
        this.recyclerView = utilsList;
    }

    /** The views of RegisterObservationMobility. */
    public SystemData(LinearLayout root, CardView primaryCard, CardView secondaryCard, CardView tertiaryCard, TextView nameLabel, TextView dateLabel, EditText input, ImageView photoView) {
        this.root = root;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.tertiaryCard = tertiaryCard;
        this.nameLabel = nameLabel;
        this.dateLabel = dateLabel;
        this.input = input;
        this.photoView = photoView;
    }

    public TextView headerText;
    public TextView descText;
    public TextView dateText;

    /** The views of CalendarEventDetails. */
    public SystemData(RelativeLayout root, Toolbar toolbar, TextView headerText, TextView subtitleText, TextView titleText, TextView descText, TextView dateText) {
        this(-1, null, null);
        this.root = root;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.descText = descText;
        this.dateText = dateText;
    }

    /** Inflates CalendarEventDetails' screen (activity_calendar_event_details). */
    public static SystemData inflate(LayoutInflater inflater) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(pe.telbevio.R.layout.activity_calendar_event_details, null, false);
        return new SystemData(root,
                (Toolbar) root.findViewById(pe.telbevio.R.id.toolbar),
                (TextView) root.findViewById(pe.telbevio.R.id.header_text),
                (TextView) root.findViewById(pe.telbevio.R.id.subtitle_text),
                (TextView) root.findViewById(pe.telbevio.R.id.title_text),
                (TextView) root.findViewById(pe.telbevio.R.id.desc_text),
                (TextView) root.findViewById(pe.telbevio.R.id.date_text));
    }

    /** Kind 24: a pull-to-refresh loads the reception (target) again by its id (extra). */
    @Override
    public void onRefresh() {
        if (kind == 24) {
            ((pe.telbevio.modules.reception.ReceptionDetailsActivity) target).loadReception((String) extra);
        }
    }


    /**
     * The machine name sent with saved records (MaqCre): the device name, or manufacturer and
     * model when the device has none.
     */
    public String getDescription() {
        if (deviceName != null && !deviceName.trim().isEmpty()) return deviceName;
        return ((manufacturer == null ? "" : manufacturer) + " " + (model == null ? "" : model)).trim();
    }

    /** The device's name as sent in MaqCre (same as getDescription()). */
    public String getDeviceId() {
        return getDescription();
    }

    /** Screen resolution ("width x height") sent with reception records; set by the caller. */
    public String resolution;

    /** The device's address as sent with reception records (Maq: ip|resolution). */
    public String getIp() {
        return ipAddress;
    }

    public String getResolution() {
        return resolution;
    }

    /** The machine's name as sent with reception contacts (Maq: hostName|deviceId). */
    public String getHostName() {
        return deviceName;
    }

    /** The machine name sent as MaqCre (same as getDescription()). */
    public String getName() {
        return getDescription();
    }

    /** The machine's name as sent with library reservations (Maq: code|period). */
    public String getCode() {
        return getHostName();
    }

    /** The device's address as sent with library reservations (Maq: code|period). */
    public String getPeriod() {
        return ipAddress;
    }

    /** The machine name and address sent together with library loans (first|second). */
    public String getFirst() {
        return getHostName();
    }

    public String getSecond() {
        return ipAddress;
    }

    /** The same pair under the names the loan deletion reads (firstValue|secondValue). */
    public String getFirstValue() {
        return getHostName();
    }

    public String getSecondValue() {
        return ipAddress;
    }

    /** The machine name and address of a parts-desk expediente (Maq: code|suffix, baseUrl|path). */
    public String getSuffix() {
        return ipAddress;
    }

    public String getBaseUrl() {
        return getHostName();
    }

    public String getPath() {
        return ipAddress;
    }

    /** The machine name and address of a simple medical attention (Maq: machineName|machineCode). */
    public String getMachineName() {
        return getHostName();
    }

    public String getMachineCode() {
        return ipAddress;
    }

    /** The screen's root view (the same as root), as the academic file download reads it. */
    public View getRootView() {
        return root;
    }

    /** This device's id (deviceId), as the exam screen sends it. */
    public String getId() {
        return getDeviceId();
    }

    /** The device's model (as the reception screen sends it next to the device id). */
    public String getDeviceModel() {
        return model;
    }

    /** The device's address as sent with the supplies delivery (MaqCr: code|label). */
    public String getLabel() {
        return ipAddress;
    }
}
