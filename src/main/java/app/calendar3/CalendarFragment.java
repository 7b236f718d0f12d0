/*
 * Shows a month calendar of a child's publications and lists the publications of a chosen day
 * under it. onCreateView shows a blocking spinner and reads the child from the "child" intent
 * extra as JSON. It then reads the session values from AppHelpers, wires the RecyclerView adapter
 * and asks loadEvents for the visible month. Day clicks, page changes and the subscriptionHolder
 * subject all go to AssistanceCardClickListener instances with modes 0 to 3. The fragment shares
 * state through the static events list, academicPublications (scanned per day) and filterList. The
 * filter screen's result (request 234) resets that state and reloads the month, and request 101
 * marks one listed publication as read.
 */
package app.calendar3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import pe.telbevio.R;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import pe.telbevio.publications.FilterPublicationsActivity;
import pe.telbevio.tools.constructors.Events;
import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

import app.helper.AppHelper;
import app.util3.AppHelpers;
import app.util4.AppUtils;
import app.network.callbacks.ApiRequests;
import app.callbacks3.CallbackDispatcher;
import app.core3.CallbackHandler;
import app.rx.CallbackObserver;
import app.dialogs.CardPickerDialog;
import app.ui3.MainScreenBinding;
import app.publications2.PublicationAdapter;
import state.LoadState;
import observables.CounterObservable;
import urls.UrlBuilder;
import app.functions.RxDefaults;
import com.android.volley.toolbox.JsonObjectRequest;

public class CalendarFragment extends androidx.fragment.app.Fragment
{
    /**
     * Session values copied from AppHelpers in onCreateView; loadEvents sends both school URLs,
     * the year id, the token and the person id with every request.
     */
    public String schoolUrl, schoolYearId, token, personId, schoolUrl2;
    /**
     * Non-cancelable spinner created and shown at the very start of onCreateView, before the
     * layout is inflated or any request is made.
     */
    public ProgressDialog loadingDialog;

    public CalendarView calendarView;
    public PublicationAdapter publicationsAdapter;

    /**
     * Static, so every instance of the fragment shares one list; loadEvents clears it and hands
     * the empty list to the calendar before each request.
     */
    public static ArrayList events;
    /**
     * academicPublications is the source that loadPublicationsForDate scans; filterList is the
     * type filter sent to and returned by the filter screen.
     */
    public ArrayList academicPublications, filterList;

    public ChildFamily child;
    /**
     * Flags forwarded to the filter screen and overwritten from its result.
     */
    public boolean newPubsOnly = false, attachedOnly = false;

    /**
     * Host captured in onAttach; used for the list's layout manager and for the AppHelpers
     * academic-dates setting.
     */
    public Activity activity;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity)context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int themeId = AppHelper.resolveAttrResourceId(requireActivity(),
                R.attr.custom_dialog);

        loadingDialog = new ProgressDialog(requireActivity(), themeId);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setTitle(getResources().getString(2131951978));
        loadingDialog.setMessage(getResources().getString(2131951979));
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        View view = inflater.inflate(2131558837, container, false);
        calendarView = view.findViewById(R.id.calendarView);

        // The host must be a ChildDetailActivity, since its binding is read directly; any other
        // host makes this cast throw.
        ChildDetailActivity activity = (ChildDetailActivity) requireActivity();
        MainScreenBinding binding = activity.binding.mainBinding;
        AppUtils.setCardColorsForIndex(binding, 3);

        Intent intent = requireActivity().getIntent();
        // Starts from an empty string so a missing extra leaves a default ChildFamily rather than
        // parsing null.
        String stringChild = "";

        Gson gson = new Gson();
        if(intent.getStringExtra("child")!=null)
            stringChild = intent.getStringExtra("child");
        child = new ChildFamily();

        if(!stringChild.isEmpty())
            child = gson.fromJson(stringChild, ChildFamily.class);

        schoolUrl = AppHelpers.getUrlSchool(requireActivity());
        schoolUrl2 = AppHelpers.getUrlSchool2(requireActivity());

        schoolYearId = AppHelpers.getIdSchoolYear(requireActivity());
        token = AppHelpers.getToken(requireActivity());
        personId = AppHelpers.getIdPeople(requireActivity());

        setHasOptionsMenu(true);

        // The adapter holds the day's list; loadPublicationsForDate only appends to it, and
        // onActivityResult clears it.
        publicationsAdapter = new PublicationAdapter(this, 4, child.getGrade(), 1, 0);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_publications);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(publicationsAdapter);

        // Force the Spanish locale on the fragment's resources
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale("es");
        res.updateConfiguration(conf, dm);

        // Recreated on every onCreateView, so a new view starts with no events, no stored
        // publications and no type filter.
        events = new ArrayList<>();
        academicPublications = new ArrayList<>();
        filterList = new ArrayList<>();

        Calendar calendarDate = calendarView.getCurrentPageDate();
        // The calls with true and false give the two ends of the range for the month page
        // currently shown, which becomes the request range.
        String firstDayOfMonth = AppHelper.formatMonthBoundary(calendarDate, true);
        String lastDayOfMonth = AppHelper.formatMonthBoundary(calendarDate, false);

        loadEvents(firstDayOfMonth, lastDayOfMonth, schoolUrl, schoolYearId, token, filterList);
        // One listener class serves four sources, told apart by mode: 0 day click, 1 previous
        // page, 2 next page, 3 the subject subscription.
        calendarView.setOnDayClickListener(new AssistanceCardClickListener(this, 0));
        calendarView.setOnPreviousPageChangeListener(new AssistanceCardClickListener(this, 1));
        calendarView.setOnForwardPageChangeListener(new AssistanceCardClickListener(this, 2));

        // Errors from the subject go to RxDefaults.errorConsumer instead of reaching the listener.
        Observable subjectObservable = (CounterObservable) subscriptionHolder.subject;
        AssistanceCardClickListener subjectListener = new AssistanceCardClickListener(this, 3);
        subjectObservable.subscribe(new CallbackObserver(subjectListener, RxDefaults.errorConsumer));

        return view;
    }

    /**
     * Asks the server for the publications between fromDate and toDate that match the type filter.
     * The CallbackDispatcher with code 26 receives the response. Both callers pass the schoolUrl
     * field, while the schoolUrl2 field is sent separately.
     */
    public final void loadEvents(String fromDate,
                            String toDate,
                            String schoolUrl,
                            String schoolYearId,
                            String token,
                            ArrayList filterList)
    {
        // The filter list becomes one string, sent as the publication type parameter of the
        // request.
        String pubType =
                AppHelper.buildEventTypeFilter(filterList);

        // Emptying the shared list and passing it to the calendar removes the old month's markers
        // before the new response arrives.
        events.clear();
        calendarView.setEvents(events);

        // Signals subscriptionHolder with 1 before the request is queued; the mode 3 listener
        // subscribed in onCreateView observes its subject.
        subscriptionHolder.emit(1);

        JsonObjectRequest jsonArrayRequest =
        ApiRequests.requestPublications(
                new CallbackDispatcher(this, 26),
                fromDate, toDate, schoolUrl2, child.getIdAlu(),
                pubType,
                "0",
                schoolUrl,
                personId,
                schoolYearId,
                token,
                "0"
        );

        // The request runs asynchronously through the CallbackHandler singleton, so events are
        // still empty when this method returns.
        CallbackHandler.getInstance(requireContext()).addRequest(jsonArrayRequest);
    }

    /** Lists the publications of day (after the adapter was emptied). */
    public final void showDay(Date day)
    {
        loadPublicationsForDate(day);
    }

    /**
     * Builds the day's entries by testing every stored publication against selectedDate. Dates are
     * compared as "yyyy-MM-dd" strings, so the time of day never matters. With the academic-dates
     * setting on, "_TAREA" matches on its start day (kind 1) and its end day (kind 2).
     * "_CLASE_VIRTUAL" matches on its start day only (kind 1). Any other type, including "_TAREA"
     * with the setting off, matches on its publication date (kind 0).
     */
    public final void loadPublicationsForDate(Date selectedDate)
    {
        ArrayList allPubsOfDay = new ArrayList();

        for(int i=0 ; i<academicPublications.size() ; i++)
        {
            PublicationManagementAcademic publication = (PublicationManagementAcademic)academicPublications.get(i);

            String publicationDate = publication.getFecPub();
            String initDate = publication.getFecIni();
            String endDate = publication.getFecFin();

            try
            {
                // Stored dates are expected as "yyyy-MM-dd'T'HH:mm:ss"; a value in another shape
                // makes parse throw.
                DateFormat formatValidity = new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                String publicationType = publication.getTipGes();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",new Locale("es"));
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a",new Locale("es"));

                // A null type or an unparsable date throws inside the try, so only that
                // publication is skipped and the loop continues with the rest.
                if(publicationType.equals("_TAREA") && AppHelpers.isShowAcademicCalendarDates(activity))
                {
                    Date dateInitAux = formatValidity.parse(initDate);
                    String myDate = dateFormat.format(selectedDate);
                    String dateInitGesTarVir = dateFormat.format(dateInitAux);

                    // The start and end checks are independent: a task that starts and ends on the
                    // selected day adds two entries, kind 1 and kind 2.
                    if(myDate.equals(dateInitGesTarVir))
                        allPubsOfDay.add(new PublicationsType(1, publication, timeFormat));

                    Date dateEndAux = formatValidity.parse(endDate);
                    String myDate2 = dateFormat.format(selectedDate);
                    String dateEndGesTarVir = dateFormat.format(dateEndAux);

                    if(myDate2.equals(dateEndGesTarVir))
                        allPubsOfDay.add(new PublicationsType(2, publication, timeFormat));
                }
                else if(publicationType.equals("_CLASE_VIRTUAL"))
                {
                    Date dateInitAux = formatValidity.parse(initDate);
                    String myDate3 = dateFormat.format(selectedDate);
                    String dateInitGesTar = dateFormat.format(dateInitAux);

                    if(myDate3.equals(dateInitGesTar))
                        allPubsOfDay.add(new PublicationsType(1, publication, timeFormat));
                }
                else
                {
                    Date dateInitAux = formatValidity.parse(publicationDate);

                    String myDate4 = dateFormat.format(selectedDate);
                    String dateInitGesTarVir = dateFormat.format(dateInitAux);

                    if(myDate4.equals(dateInitGesTarVir))
                        allPubsOfDay.add(new PublicationsType(0, publication, timeFormat));
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // Sorted by PublicationsType's own ordering before any entry reaches the adapter.
        Collections.sort(allPubsOfDay);

        for (Object pub: allPubsOfDay)
        {
            // Entries are appended; the adapter is not cleared here, so a caller that wants only
            // this day must empty it first.
            publicationsAdapter.addPublication((PublicationsType)pub);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int itemID = item.getItemId();

        // Opens the filter screen with the current filter and both flags; its answer comes back in
        // onActivityResult under request code 234.
        if(itemID == R.id.action_filter_month)
        {
            Intent intent = new Intent(requireContext(), FilterPublicationsActivity.class);

            intent.putExtra("filter", filterList);
            intent.putExtra("from", "calendar");
            intent.putExtra("isNewPub", newPubsOnly);
            intent.putExtra("onlyAttached", attachedOnly);

            startActivityForResult(intent, 234, null);
        }
        else if (itemID == R.id.action_add_month)
        {
            // The picker gets its context assigned directly and an empty argument bundle.
            Context context = requireContext();
            CardPickerDialog cardPickerDialog = new CardPickerDialog();

            cardPickerDialog.context = context;

            Bundle args = new Bundle();
            cardPickerDialog.setArguments(args);
            cardPickerDialog.show(getParentFragmentManager(), "Dialog");
        }
        else if(itemID== android.R.id.home)
        {
            // Home hands the activity's own starting intent back as an OK result, then performs a
            // normal back press.
            Intent intent = requireActivity().getIntent();
            requireActivity().setResult(Activity.RESULT_OK, intent);

            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }

        // Returns true for every item, whether or not it was handled above.
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case 234:
                if (resultCode == Activity.RESULT_OK)
                {
                    // A missing "filter" extra leaves an empty list rather than null.
                    filterList =
                            data.getStringArrayListExtra("filter")!=null ?
                                    data.getStringArrayListExtra("filter") :
                                    new ArrayList<>();

                    newPubsOnly = data.getBooleanExtra("isNewPub", false);
                    attachedOnly = data.getBooleanExtra("onlyAttached", false);

                    // Both lists are emptied before the reload, so nothing loaded under the old
                    // filter stays on screen.
                    publicationsAdapter.clearItems();
                    academicPublications.clear();

                    // Reloads the month page currently shown, not the month that was shown when
                    // the filter screen opened.
                    Calendar calendarDate = calendarView.getCurrentPageDate();

                    String firstDayOfMonth = AppHelper.formatMonthBoundary(calendarDate, true);
                    String lastDayOfMonth = AppHelper.formatMonthBoundary(calendarDate, false);

                    loadEvents(firstDayOfMonth, lastDayOfMonth, schoolUrl, schoolYearId, token, filterList);
                }
                break;

            case 101:
                // When "seen" is true, the publication at "positionList" (0 if absent) is marked
                // read with setLei, and only that row is redrawn.
                if (data != null)
                {
                    boolean itemSeen = data.getBooleanExtra("seen", false);

                    if(itemSeen)
                    {
                        int positionItem = data.getIntExtra("positionList", 0);
                        PublicationAdapter listAdapter = publicationsAdapter;
                        ArrayList pubsList = listAdapter.publications;

                        PublicationsType pubObj = (PublicationsType)pubsList.get(positionItem);

                        if(pubObj!=null)
                        {
                            PublicationManagementAcademic pub = pubObj.getPublication();
                            pub.setLei(itemSeen);

                            // The stored object is already the one that was changed;
                            // notifyItemChanged is what makes the row redraw.
                            pubsList.set(positionItem, pubObj);
                            listAdapter.notifyItemChanged(positionItem);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu)
    {
        // Menu positions 1 and 2 are taken as the filter and add items, and both are made visible
        // each time the menu is prepared.
        MenuItem filterItem = menu.getItem(1);
        MenuItem addItem = menu.getItem(2);

        filterItem.setVisible(true);
        addItem.setVisible(true);
    }

    /**
     * Field initialisers run at construction, so this exists before onCreateView subscribes to its
     * subject and before loadEvents emits on it.
     */
    public final LoadState subscriptionHolder = new LoadState((byte) 0, 14);

    /**
     * Applies the same type rules as loadPublicationsForDate, without any date matching. With the
     * setting on, "_TAREA" adds kind 1 here and kind 2 through UrlBuilder.addPublicationType.
     * "_CLASE_VIRTUAL" adds kind 1 through UrlBuilder and returns early. Every other type adds
     * kind 0.
     */
    public static void addPublicationTypes(CalendarFragment cardFragment, PublicationManagementAcademic publication, SimpleDateFormat timeFormat, ArrayList pubsList)
    {
        int publicationKind;

        if(publication.getTipGes().equals("_TAREA") && AppHelpers.isShowAcademicCalendarDates(cardFragment.activity))
        {
            pubsList.add(new PublicationsType(1, publication, timeFormat));
            publicationKind = 2;
        }
        else
        {
            if(publication.getTipGes().equals("_CLASE_VIRTUAL"))
            {
                UrlBuilder.addPublicationType(1, publication, timeFormat, pubsList);
                return;
            }
            publicationKind = 0;
        }

        UrlBuilder.addPublicationType(publicationKind, publication, timeFormat, pubsList);
    }

    /**
     * Keeps one entry per day. Days are compared as "dd-MM-yyyy" strings. On the first stored
     * entry with the same day, only the first inner event of eventToMerge is appended to it and
     * the search stops; with no match, eventToMerge itself is added. For example, merging two
     * events for day A and then one for day B leaves two entries, and A's entry has gained one
     * inner event. A day match reads get(0), so eventToMerge must then hold at least one inner
     * event.
     */
    public static void mergeEventIntoList(CalendarFragment cardFragment, ArrayList eventsList, Events eventToMerge)
    {
        boolean sameDateDetected = false;
        DateFormat yearFormat = new SimpleDateFormat("dd-MM-yyyy",new Locale("es"));

        for(int i=0 ; i<eventsList.size() ; i++)
        {
            Events storedEvent = (Events)eventsList.get(i);
            String storedEventDate = yearFormat.format(storedEvent.getDate());

            String newEventDate = yearFormat.format(eventToMerge.getDate());

            if(storedEventDate.equals(newEventDate))
            {
                storedEvent.getEvents().add(eventToMerge.getEvents().get(0));
                sameDateDetected = true;
                break;
            }
        }

        if (!sameDateDetected)
            eventsList.add(eventToMerge);
    }
}
