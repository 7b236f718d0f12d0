/*
 * Shows a month calendar above a list of the chosen day's publications. It fetches the visible
 * month's publications and, when the "from" argument is zero or absent, a row of child cards.
 * onCreateView reads session and school identifiers, builds the dialog, calendar and list, then
 * queues the requests; each request raises the LoadState count first, and a CalendarCallbacks
 * subscribed to that count dismisses the dialog when it reports zero. Day taps filter the
 * in-memory publications by date with no new request. Filter choices return through
 * onActivityResult and call reloadPublications.
 */
package app.calendar4;

import state.LoadState;

import app.network.callbacks.ApiRequests;

import app.callback2.Scheduler2;

import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.database.AcademicConstants;

import app.dialogs.CardPickerDialog;

import app.dispatch3.ListDataSource;

import app.dispatch5.ActionRouter;
import app.dispatch5.TaggedCallback;

import app.helper.AppHelper;

import app.publications2.PublicationAdapter;

import app.rx.CallbackObserver;

import app.util.ActionHandler;

import app.util3.AppHelpers;

import app.util4.AppUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;

import io.reactivex.rxjava3.core.Observable;

import views.ViewFinder;

import adapters3.ClickDispatcher;
import android.graphics.Color;

import lists.PublicationListHelper;

import com.android.volley.Request;

import app.functions.RxDefaults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.publications.FilterPublicationsActivity;
import pe.telbevio.tools.constructors.Events;
import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

public class CalendarFragment extends Fragment {
    /**
     * Static, so all instances share one list; each onCreateView swaps in a new list, and
     * reloadPublications empties it and pushes it to the calendar view.
     */
    public static ArrayList calendarEvents;
    /**
     * Every publication of the visible month; loadPublicationsForDate only filters this list and
     * never fetches.
     */
    public ArrayList<PublicationManagementAcademic> publications;
    public PublicationAdapter adapter;
    public CalendarView calendarView;
    /**
     * Type codes sent as the request's type filter: at first every code from ManagementAcademic,
     * later the list the filter screen returns, or an empty list if it returned none.
     */
    public ArrayList<String> filterTypes;
    public LinearLayout childrenContainer;
    public ArrayList<CardView> childCards;
    public ProgressDialog loadingDialog;
    public UserPreferences session;

    public Activity activity;
    public String personId, schoolYearId, token, schoolUrl, schoolUrl2;
    public boolean onlyAttached = false, newPubFilter = false;
    public String selectedChildId = "-1";

    public LoadState loader;

    public CalendarFragment() {
    }

    /**
     * Records the card in childCards before adding it to the container, so list indices follow
     * screen order. Its ClickDispatcher (code 22) carries this child, and layout weight 1.0 makes
     * the cards share the container's free space.
     */
    public final void addChildCard(final ChildFamily child) {
        View childCardItem = LayoutInflater.from(getActivity()).inflate(2131559039, null);
        LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        TextView nameText = (TextView) childCardItem.findViewById(2131363250);
        CardView card = (CardView) childCardItem.findViewById(2131362194);
        childCards.add(card);
        card.setOnClickListener(new ClickDispatcher(22, this, child));
        nameText.setText(AppHelper.toTitleCase(child.getName()));
        childrenContainer.addView(childCardItem, cardLayoutParams);
    }

    /**
     * Merges by calendar day, comparing dates as dd-MM-yyyy strings. On a match only newEvent's
     * first inner event joins the existing entry; otherwise newEvent becomes a new entry. Example:
     * an entry at 09:00 and a new event at 18:00 on the same day format alike, so the list keeps
     * its size and that entry gains one event.
     */
    public static void addEventToDay(CalendarFragment self, ArrayList<Events> calendarEvents, Events newEvent) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", new Locale("es"));
        for (int i = 0; i < calendarEvents.size(); i++) {
            if (sdf.format(calendarEvents.get(i).getDate()).equals(sdf.format(newEvent.getDate())))
            {
                // newEvent must carry at least one inner event, or get(0) throws
                // IndexOutOfBoundsException.
                calendarEvents.get(i).getEvents().add(newEvent.getEvents().get(0));
                return;
            }
        }
        calendarEvents.add(newEvent);
    }

    /**
     * Picks a kind by management type, compared case-insensitively. A "_TAREA" with academic
     * calendar dates enabled gets a start entry (kind 1) added here and passes 2 on.
     * "_CLASE_VIRTUAL" passes 1. Anything else, including a "_TAREA" with the setting off, passes
     * 0.
     */
    public static void addPublicationsByType(CalendarFragment self, PublicationManagementAcademic publication, SimpleDateFormat tf2, ArrayList<PublicationsType> publicationTypes)
    {
        int type = 0;
        if(publication.getTipGes().equalsIgnoreCase("_TAREA") && AppHelpers.isShowAcademicCalendarDates(self.activity))
        {
            publicationTypes.add(new PublicationsType(1, publication, tf2));
            type = 2;
        }
        else if(publication.getTipGes().equalsIgnoreCase("_CLASE_VIRTUAL"))
        {
            type = 1;
        }
        PublicationListHelper.addType(type, publication, tf2, publicationTypes);
    }


    /**
     * A negative index clears every card to transparent. Any other index colours only that card
     * with the theme's childCardSelectedColor and leaves the rest untouched, so moving the
     * highlight takes a negative call first. An index past the list end throws
     * IndexOutOfBoundsException.
     */
    public final void highlightChildCard(int index) {
        if (index < 0) {
            for (int i = 0; i < childCards.size(); i++) {
                childCards.get(i).setCardBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
            return;
        }
        childCards.get(index).setCardBackgroundColor(AppUtils.resolveColor(activity, R.attr.childCardSelectedColor, -16777216));
    }

    /**
     * Clears the held publications and the adapter, and pushes the emptied event list so old
     * calendar markers vanish. It then fetches the month of the calendar's current page with the
     * current type filter and child id, so paging the calendar and then calling this fetches the
     * new month.
     */
    public final void reloadPublications() {
        loadingDialog.show();
        publications.clear();
        adapter.clearItems();
        Calendar visibleMonth = calendarView.getCurrentPageDate();
        calendarEvents.clear();
        calendarView.setEvents(calendarEvents);
        final ArrayList<String> selectedTypes = filterTypes;
        final String startDate = AppHelper.formatMonthBoundary(visibleMonth, true);
        final String endDate = AppHelper.formatMonthBoundary(visibleMonth, false);
        final String childId = selectedChildId;
        String publicationType = AppHelper.buildEventTypeFilter(selectedTypes);
        final String noSeenFilter = "0";
        final String attachedFilter = "0";
        // Raised before the request is queued, so the count already covers it when the reply
        // arrives, and the dialog shown above stays up until then.
        loader.add(1);
        Request getPublicationsRequest =
                ApiRequests.requestPublications(
                        new ActionRouter(this, 10), startDate, endDate, schoolUrl2, childId, publicationType,
                        attachedFilter, schoolUrl, personId, schoolYearId, token, noSeenFilter);
        CallbackHandler.getInstance(getContext()).addRequest(getPublicationsRequest);
    }

    /**
     * Rebuilds the adapter for one day, comparing only the yyyy-MM-dd form of each date, so times
     * are ignored. With academic calendar dates enabled, a "_TAREA" is checked at both start (kind
     * 1) and end (kind 2), so one that starts and ends on the selected day appears twice.
     * "_CLASE_VIRTUAL" is matched on its start only. Every other case uses its publication date
     * with kind 0.
     */
    public final void loadPublicationsForDate(Date selectedDate) {
        ArrayList<PublicationsType> filteredPubs = new ArrayList<>();
        for (int j = 0; j < publications.size(); j++) {
            PublicationManagementAcademic pub = publications.get(j);
            String dateStr = pub.getFecPub();
            String startDateStr = pub.getFecIni();
            String endDateStr = pub.getFecFin();
            // A null type, or a date that is null or not in the yyyy-MM-dd'T'HH:mm:ss form, throws
            // inside this try; the exception is printed and only that publication is skipped.
            try {
                SimpleDateFormat tf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                String type = pub.getTipGes();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", new Locale("es"));
                SimpleDateFormat tf2 = new SimpleDateFormat("hh:mm a", new Locale("es"));
                if (type.equals("_TAREA") && AppHelpers.isShowAcademicCalendarDates(activity)) {
                    Date startDate = tf.parse(startDateStr);
                    if (df.format(selectedDate).equals(df.format(startDate))) {
                        filteredPubs.add(new PublicationsType(1, pub, tf2));
                    }
                    Date endDate = tf.parse(endDateStr);
                    if (df.format(selectedDate).equals(df.format(endDate))) {
                        filteredPubs.add(new PublicationsType(2, pub, tf2));
                    }
                } else if (type.equals("_CLASE_VIRTUAL")) {
                    Date startDate = tf.parse(startDateStr);
                    if (df.format(selectedDate).equals(df.format(startDate))) {
                        filteredPubs.add(new PublicationsType(1, pub, tf2));
                    }
                } else {
                    Date startDate = tf.parse(dateStr);
                    if (df.format(selectedDate).equals(df.format(startDate))) {
                        filteredPubs.add(new PublicationsType(0, pub, tf2));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Order comes from PublicationsType's own compareTo; the adapter is cleared only after
        // filtering, so it ends up holding just this day.
        Collections.<PublicationsType>sort(filteredPubs);
        adapter.clearItems();
        Iterator<PublicationsType> it = filteredPubs.iterator();
        while (it.hasNext()) {
            adapter.addPublication(it.next());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loader = new LoadState((byte) 0, 14);
        View rootView = inflater.inflate(2131558828, container, false);
        TextView scheduleTextView = (TextView) requireActivity().findViewById(2131364113);
        session = new UserPreferences(rootView.getContext());
        String studentRole = session.getRole();
        String requestRoleFilter2 = "";
        // Maps the session role to the role code sent with the school-data request; any other role
        // sends an empty string.
        if (studentRole.equalsIgnoreCase("_ALUMNO")) {
            requestRoleFilter2 = "ALU001";
        } else if (studentRole.equalsIgnoreCase("_FAMILIA")) {
            requestRoleFilter2 = "FAM002";
        }
        ArrayList unused = AcademicConstants.items;
        ViewFinder.requestSchoolData(requireContext(), session.getSchoolIdEnc(), requestRoleFilter2, new ActionHandler(18, this, scheduleTextView));
        int progressDialogTheme = AppHelper.resolveAttrResourceId(getActivity(), R.attr.custom_dialog);
        loadingDialog = new ProgressDialog(getActivity(), progressDialogTheme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setTitle(getResources().getString(2131951978));
        loadingDialog.setMessage(getResources().getString(2131951979));
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        setHasOptionsMenu(true);
        SiaNetActivity.backPressCount = 2;
        calendarView = (CalendarView) rootView.findViewById(2131362145);
        calendarView.setBackgroundColor(Color.TRANSPARENT);
        // A missing arguments bundle counts as zero. A nonzero value leaves the child row hidden,
        // skips the children request and forces the "-1" child id.
        int fromOrigin = 0;
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            fromOrigin = arguments.getInt("from", 0);
        }
        if (fromOrigin != 0) {
            selectedChildId = "-1";
        }
        token = AppHelpers.getToken(getActivity());
        schoolYearId = AppHelpers.getIdSchoolYear(getActivity());
        personId = AppHelpers.getIdPeople(getActivity());
        schoolUrl = AppHelpers.getUrlSchool(getActivity());
        schoolUrl2 = AppHelpers.getUrlSchool2(getActivity());
        // The pipe is escaped because split takes a regular expression, where a bare | would split
        // at every position.
        filterTypes = new ArrayList<>(Arrays.asList(ManagementAcademic.getAllManagementAcademicType().split("\\|")));
        calendarEvents = new ArrayList<>();
        publications = new ArrayList<>();
        adapter = new PublicationAdapter(this, 3, "", 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131363687);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        calendarView.setMotionEventSplittingEnabled(true);
        calendarView.requestFocus();
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        calendarView.setDate(new Date());
        calendarView.setOnDayClickListener(new CalendarCallbacks(this));
        calendarView.setOnPreviousPageChangeListener(new CalendarCallbacks(this));
        calendarView.setOnForwardPageChangeListener(new CalendarCallbacks(this));
        childrenContainer = (LinearLayout) rootView.findViewById(2131363940);
        childCards = new ArrayList<>();
        childrenContainer.setVisibility(View.GONE);
        if (fromOrigin == 0) {
            childrenContainer.setVisibility(View.VISIBLE);
            // Covers the children request. reloadPublications adds one more, so with both pending
            // the count stands at 2, and accept leaves the dialog up until a count of zero is
            // reported.
            loader.add(1);
            addChildCard(new ChildFamily("-1", "Todos"));

            Request request = ListDataSource.requestChildren(
                    new TaggedCallback(this, 10),
                    schoolUrl,
                    schoolYearId,
                    personId,
                    token
            );
            CallbackHandler.getInstance(getContext()).addRequest(request);
            reloadPublications();
            highlightChildCard(0);
        } else {
            reloadPublications();
        }
        // Delivers the count to a CalendarCallbacks through a CallbackObserver on RxDefaults'
        // default scheduler; accept expects each emitted value to be an Integer.
        Observable observable = (Observable) loader.observable;
        CalendarCallbacks callback = new CalendarCallbacks(this);
        Scheduler2 scheduler = RxDefaults.defaultScheduler;
        CallbackObserver observer = new CallbackObserver(callback, scheduler);
        observable.subscribe(observer);
        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case 234:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing filter extra becomes an empty list rather than null, so the next
                    // reload still builds its type filter from a list.
                    filterTypes = data.getStringArrayListExtra("filter") != null ? data.getStringArrayListExtra("filter") : new ArrayList<>();
                    newPubFilter = data.getBooleanExtra("isNewPub", false);
                    onlyAttached = data.getBooleanExtra("onlyAttached", false);
                    reloadPublications();
                }
                break;
            case 101:
                if (data != null) {
                    boolean wasSeen = data.getBooleanExtra("seen", false);
                    if (wasSeen) {
                        // positionList defaults to 0 and must index into adapter.publications, or
                        // get throws. Only that row is marked read and redrawn.
                        int pos = data.getIntExtra("positionList", 0);
                        final PublicationsType publicationToUpdate = adapter.publications.get(pos);
                        if (publicationToUpdate != null) {
                            publicationToUpdate.getPublication().setLei(true);
                            adapter.publications.set(pos, publicationToUpdate);
                            adapter.notifyItemChanged(pos);
                        }
                    }
                }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items are told apart by id. One opens the card picker dialog; the other opens the filter
        // screen with the current filters, which answers under request code 234. The method
        // returns true for any item, so it consumes even ids it does not handle.
        if (item.getItemId() == 2131363161) {
            Context context = getContext();
            CardPickerDialog cardPicker = new CardPickerDialog();
            cardPicker.context = context;
            cardPicker.setArguments(new Bundle());
            cardPicker.show(getParentFragmentManager(), "Dialog");
        } else if (item.getItemId() == 2131363160) {
            Intent intent = new Intent(getContext(), FilterPublicationsActivity.class);
            intent.putExtra("filter", this.filterTypes);
            intent.putExtra("from", "calendar");
            intent.putExtra("isNewPub", this.newPubFilter);
            intent.putExtra("onlyAttached", this.onlyAttached);
            startActivityForResult(intent, 234, null);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Items are taken by position, not id, so the menu needs at least three items or getItem
        // throws IndexOutOfBoundsException.
        MenuItem itemSelectCard = menu.getItem(1);
        MenuItem itemFilter = menu.getItem(2);
        itemSelectCard.setVisible(true);
        itemFilter.setVisible(true);
    }

    // The publication list callback (ActionRouter, id 10) reads these members under other names.

    /** The list of the chosen day's publications (adapter). */
    public PublicationAdapter getPublicationAdapter() {
        return adapter;
    }

    /** The loading dialog (loadingDialog). */
    public ProgressDialog getDialog() {
        return loadingDialog;
    }

    /** The activity the calendar icons are drawn for (activity). */
    public Activity getHostContext() {
        return activity;
    }

    /** Shows the publications of one day (loadPublicationsForDate). */
    public final void showDay(Date day) {
        loadPublicationsForDate(day);
    }

    public static void addPublication(CalendarFragment self, PublicationManagementAcademic publication, SimpleDateFormat tf2, ArrayList<PublicationsType> publicationTypes) {
        addPublicationsByType(self, publication, tf2, publicationTypes);
    }

    public static void addEvents(CalendarFragment self, ArrayList<Events> calendarEvents, Events newEvent) {
        addEventToDay(self, calendarEvents, newEvent);
    }

    /** The host screen's toolbar (the module title goes there). */
    public androidx.appcompat.widget.Toolbar getToolbar() {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // result is null if the host layout has no view with the toolbar id.
        return requireActivity().findViewById(pe.telbevio.R.id.toolbar);
    }
}
