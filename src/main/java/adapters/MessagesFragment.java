package adapters;

import app.network.callbacks.ApiRequests;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;

import app.access.AccessCheckCallback;
import app.helper.AppHelper;
import app.core3.UserPreferences;
import app.core3.CallbackHandler;
import app.ui.ActionDispatcher;
import app.callbacks.CallbackDispatcher;
import app.util3.AppHelpers;
import app.util4.AppUtils;
import app.database.AppDatabaseHelper;
import app.database.AcademicConstants;
import com.android.volley.toolbox.JsonObjectRequest;
import adapters3.AssistanceActivityBinding;
import views.ViewFinder;
import app.preferences.PreferenceLiveData;
import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.messages.FilterMessageActivity;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.FileCloudMessage;
import pe.telbevio.tools.constructors.Message;
import pe.telbevio.tools.constructors.MessageSendCache;
import pe.telbevio.tools.constructors.People.People;
import pe.telbevio.tools.constructors.managementAcademic.AssignedMA;
import pe.telbevio.tools.files.UriTypeAdapter;

public class MessagesFragment extends Fragment implements LifecycleOwner {

    public ContentAdapter receivedAdapter;
    public ContentAdapter sentAdapter;
    public ContentAdapter allAdapter;
    public UserPreferences sessionManager;
    public AssistanceActivityBinding binding;
    public TextView titleText;

    public int sentPage = 1;
    public int receivedPage = 1;
    public FloatingActionButton addButton;
    public ProgressDialog loadingDialog;
    public SwipyRefreshLayout topRefreshLayout;
    public SwipyRefreshLayout bottomRefreshLayout;
    public String schoolUrl;
    public String token;
    public String personId;
    public String userCode;
    public String messageType = "_DEFAULT";  // Default type
    public boolean sentNewMessageOnly = false;     // Flag to show only new messages
    public boolean receivedNewMessageOnly = false; // Flag to show only new messages
    public boolean sentAttachedOnly = false;        // Flag to show only attached messages
    public boolean receivedAttachedOnly = false;    // Flag to show only attached messages
    public String sentBus = "";                   // Variable to store sent filter 'bus'
    public String receivedBus = "";               // Variable to store received filter 'bus'
    public CardView secondaryCard;
    public long receivedDateStart = 0;             // Start date for received messages
    public long receivedDateEnd = 0;               // End date for received messages
    public long sentDateStart = 0;                 // Start date for sent messages
    public long sentDateEnd = 0;                   // End date for sent messages
    public int tabPosition = 1;                    // Current tab position

    /**
     * Values double as tab positions and as the request codes of the filter screen, so 1 is always
     * received and 2 always sent.
     */
    public static class LoaderType {
        public static final int RECEIVED = 1;
        public static final int SENT = 2;
    }

    // Finds a required child view and fails with the resource name when it is missing
    private static View requireChildView(View parent, int id) {
        View child = ViewFinder.findChildViewById(parent, id);
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingDialog = AppHelper.createProgressDialog(getActivity());
        View view = inflater.inflate(R.layout.fragment_messages, container, false);

        // Verify that all required views of the layout are present
        CardView filterCard = (CardView) requireChildView(view, 2131362030);
        // The returned views are discarded; the loop only makes inflation fail fast if any
        // required id is absent.
        for (int id : new int[]{2131362671, 2131362672, 2131363042, R.id.rv_draft, R.id.rv_messages,
                R.id.rv_messages_by_me, R.id.fab_sch_messages, R.id.l_borradores, R.id.l_recibidos,
                R.id.l_enviados, R.id.swipy_top, R.id.swipy_bottom}) {
            requireChildView(view, id);
        }
        View includedView = requireChildView(view, 2131363940);
        for (int id : new int[]{2131362177, R.id.card_messages_gral, R.id.card_messages_my_creations,
                R.id.card_secondary, 2131363944, 2131363946, 2131363947, 2131363948, 2131363955, 2131363956,
                2131363957, 2131363958, 2131363960, 2131363962, 2131363963, 2131363964}) {
            requireChildView(includedView, id);
        }
        LinearLayout includedLayout = (LinearLayout) includedView;
        RelativeLayout rootLayout = (RelativeLayout) view;
        binding = new AssistanceActivityBinding(26, rootLayout, filterCard);

        titleText = requireActivity().findViewById(R.id.toolbar_title);
        sessionManager = new UserPreferences(((RelativeLayout) binding.root).getContext());
        SiaNetActivity.backPressCount = 5;
        setHasOptionsMenu(true);

        // Determine the message type based on arguments, defaulting to "_DEFAULT"
        if (getArguments() != null) {
            receivedNewMessageOnly = getArguments().getBoolean("newMessageReceive", false);
            messageType = getArguments().getString("msg_type", "_DEFAULT");
        }
        // msg_type "_ADVANCE" is compared ignoring case; any role other than the three listed
        // falls through to the default code.
        String userType =
            messageType.equalsIgnoreCase("_ADVANCE") ?
                switch (sessionManager.getRole()) {
                    case "_PROFESOR" -> "PRO017";
                    case "_ALUMNO" -> "ALU014";
                    case "_FAMILIA" -> "FAM017";
                    default -> "ADM015";
                } :
                switch (sessionManager.getRole()) {
                    case "_PROFESOR" -> "PRO006";
                    case "_ALUMNO" -> "ALU006";
                    case "_FAMILIA" -> "FAM005";
                    default -> "ADM004";
                };
        ArrayList accessList = AcademicConstants.entries;
        ViewFinder.verifyAccessLevel(requireContext(), sessionManager.getSchoolIdEnc(), userType, new AccessCheckCallback(this, 20));

        // Runs before tabPosition is read from the arguments, so it still checks the received
        // filters; a "newMessageReceive" argument of true shows the card.
        updateFilterCardVisibility();

        ((CardView) binding.content).setOnClickListener(new MessageFragmentClickListener(this, 0));
        RelativeLayout receivedMessagesView = view.findViewById(R.id.l_recibidos);
        RelativeLayout sentMessagesView = view.findViewById(R.id.l_enviados);
        RelativeLayout draftsView = view.findViewById(R.id.l_borradores);
        addButton = view.findViewById(R.id.fab_sch_messages);
        CardView receivedButton = view.findViewById(R.id.card_messages_gral);
        CardView sentButton = view.findViewById(R.id.card_messages_my_creations);
        secondaryCard = view.findViewById(R.id.card_secondary);

        draftsView.setVisibility(View.GONE);
        secondaryCard.setVisibility(View.GONE);

        // Initialize RecyclerViews and set up adapters with the appropriate type
        RecyclerView receivedRecyclerView = view.findViewById(R.id.rv_messages);
        receivedRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        // "G" and "S" are the same type strings passed to requestMailList for received and sent.
        receivedAdapter = new ContentAdapter(this, "G", messageType);
        receivedRecyclerView.setAdapter(receivedAdapter);

        RecyclerView sentRecyclerView = view.findViewById(R.id.rv_messages_by_me);
        sentRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        sentAdapter = new ContentAdapter(this, "S", messageType);
        sentRecyclerView.setAdapter(sentAdapter);

        RecyclerView allRecyclerView = view.findViewById(R.id.rv_draft);
        allRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        allAdapter = new ContentAdapter(this, "B", messageType);
        allRecyclerView.setAdapter(allAdapter);

        // Set up UI data and references
        schoolUrl = AppHelpers.getUrlSchool(getActivity());
        token = AppHelpers.getToken(getActivity());
        personId = AppHelpers.getIdPeople(getActivity());
        userCode = AppHelpers.getUser(getActivity());
        topRefreshLayout = view.findViewById(R.id.swipy_top);
        topRefreshLayout.setOnRefreshListener(new PagingEdgeListener(this, 0));
        bottomRefreshLayout = view.findViewById(R.id.swipy_bottom);
        bottomRefreshLayout.setOnRefreshListener(new PagingEdgeListener(this, 1));

        // Observe shared preference changes
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        PreferenceLiveData preferenceLiveData = new PreferenceLiveData(prefs);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // callback never touches a dead view.
        new PreferenceLiveData(preferenceLiveData.preferences)
            .observe(getViewLifecycleOwner(), new CallbackDispatcher(15, this, prefs));

        // Set click listeners for tab navigation
        receivedButton.setOnClickListener(new ViewSwitchClickListener(this, receivedMessagesView, sentMessagesView, draftsView, rootLayout, 0));
        sentButton.setOnClickListener(new ViewSwitchClickListener(this, receivedMessagesView, sentMessagesView, draftsView, rootLayout, 1));
        secondaryCard.setOnClickListener(new ViewSwitchClickListener(this, receivedMessagesView, sentMessagesView, draftsView, rootLayout, 2));
        addButton.setOnClickListener(new MessageFragmentClickListener(this, 1));

        // Without arguments the received tab opens.
        tabPosition = getArguments() != null ? getArguments().getInt("position", 1) : 1;
        // Only values above 2 are clamped; 0 or a negative value skips both branches below and
        // opens drafts. For example, position 3 becomes 2 (sent) and 0 shows drafts.
        if(tabPosition > 2) tabPosition = 2;
        AppUtils.setCardColorsForLayout(getActivity(), rootLayout, tabPosition);
        if (tabPosition == 1) {
            receivedMessagesView.setVisibility(View.VISIBLE);
            sentMessagesView.setVisibility(View.GONE);
            draftsView.setVisibility(View.GONE);
            loadMessages(LoaderType.RECEIVED, receivedPage);
        } else if (tabPosition == 2) {
            receivedMessagesView.setVisibility(View.GONE);
            sentMessagesView.setVisibility(View.VISIBLE);
            draftsView.setVisibility(View.GONE);
            loadMessages(LoaderType.SENT, sentPage);
        } else {
            receivedMessagesView.setVisibility(View.GONE);
            sentMessagesView.setVisibility(View.GONE);
            draftsView.setVisibility(View.VISIBLE);
            loadDraftMessages();
        }
        return view;
    }

    // Utility function to build the full name of a person
    public static String buildFullName(MessagesFragment fragment, People person) {
        if (person.getStName() != null) {
            // A blank name or the literal text "null", after trimming, counts as missing. For
            // example, " null " yields lastName1 + " " + lastName2.
            if (person.getStName().trim().isEmpty() || person.getStName().trim().equals("null")) {
                return person.getStLastName1() + " " + person.getStLastName2();
            } else {
                return person.getStName() + " " + person.getStLastName1();
            }
        } else {
            return person.getStLastName1() + " " + person.getStLastName2();
        }
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The menu must hold at least four items, or getItem(3) throws IndexOutOfBoundsException.
        MenuItem abSearch = menu.getItem(3);
        MenuItem abNotifi = menu.getItem(1);
        MenuItem abMessa = menu.getItem(2);
        abSearch.setVisible(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Define the action when the filter item is selected
        if (item.getItemId() == R.id.action_search) {
            // Create an intent to launch the FilterMessageActivity
            int requestCode = 1;
            Intent intent = new Intent(getContext(), FilterMessageActivity.class);

            // Only tab 1 uses the received filters; any other tab, drafts included, sends the sent
            // filters with request code 2, which onActivityResult maps back to the sent fields.
            if (tabPosition == 1) {
                // Add filter parameters for received messages tab
                intent.putExtra("isNewMessage", receivedNewMessageOnly);    // Show only new messages
                intent.putExtra("onlyAttached", receivedAttachedOnly);      // Show only messages with attachments

                intent.putExtra("dateStart", receivedDateStart);               // Start date for received messages filter
                intent.putExtra("dateEnd", receivedDateEnd);                 // End date for received messages filter

                intent.putExtra("type", 1);
                intent.putExtra("bus", receivedBus);
            } else {
                requestCode = 2;
                // Add filter parameters for sent messages tab
                intent.putExtra("isNewMessage", sentNewMessageOnly);        // Show only new messages
                intent.putExtra("onlyAttached", sentAttachedOnly);          // Show only messages with attachments
                intent.putExtra("dateStart", sentDateStart);                   // Start date for sent messages filter
                intent.putExtra("dateEnd", sentDateEnd);                     // End date for sent messages filter

                intent.putExtra("type", 2);
                intent.putExtra("bus", sentBus);
            }
            // Launch the activity for result with the current request code
            startActivityForResult(intent, requestCode, null);
        }
        // Every item is reported as handled, so the event is not passed on after this fragment.
        return true;
    }

    // Check if a message with the given ID exists in current tab
    public static boolean containsMessageId(MessagesFragment fragment, String uniqueMessageId) {
        boolean containsMessage = false;
        // Drafts or any tab other than 1 or 2 always yields false. Ids are compared with equals,
        // so each message's id must be non-null.
        switch (fragment.tabPosition) {
            case 1:
                for (Message message : (java.util.List<Message>) (java.util.List<?>) fragment.receivedAdapter.messages) {
                    if (message.getIdCor().equals(uniqueMessageId)) {
                        containsMessage = true;
                        break;
                    }
                }
                break;
            case 2:
                for (Message message : (java.util.List<Message>) (java.util.List<?>) fragment.sentAdapter.messages) {
                    if (message.getIdCor().equals(uniqueMessageId)) {
                        containsMessage = true;
                        break;
                    }
                }
                break;
        }
        return containsMessage;
    }

    // Load messages based on the specified type and page number
    public final void loadMessages(int type, int page) {
        // Showing only when hidden keeps overlapping loads from calling show twice.
        if (!loadingDialog.isShowing()) loadingDialog.show();
        JsonObjectRequest request = null;
        // A type other than SENT or RECEIVED queues no request but still leaves the dialog
        // showing.
        if (type == LoaderType.SENT) {
            String sDateStart, sDateEnd;
            // Both bounds at 0 means no date filter and sends empty strings; if only one is set,
            // the other 0 is still passed through formatDateEs.
            if (sentDateStart == 0 && sentDateEnd == 0) {
            sDateStart = "";
            sDateEnd = "";
        } else {
            sDateStart = AppHelper.formatDateEs(sentDateStart); // Fecha de inicio en el filtro del mail
            sDateEnd = AppHelper.formatDateEs(sentDateEnd); // Fecha de fin en el filtro del mail
        }

            // Request for sent messages
            request = ApiRequests.requestMailList(
                    // Response listener
                    new CallbackHandler(this, 22),
                    "S", // Type of request
                    schoolUrl,
                    personId,
                    page,
                    sentNewMessageOnly, // Only new messages flag
                    sentAttachedOnly,   // Only attached messages flag
                    sDateStart,         // Start date for filter
                    sDateEnd,           // End date for filter
                    sentBus,            // 'bus' filter
                    userCode,
                    token);

            // Sent and received results go to different handlers, so each list is filled by its
            // own callback.
            CallbackHandler.getInstance(getActivity()).addRequest(request);
        } else if (type == LoaderType.RECEIVED) {
            String rDateStart, rDateEnd;
            if (receivedDateStart == 0 && receivedDateEnd == 0) {
            rDateStart = "";
            rDateEnd = "";
        } else {
            rDateStart = AppHelper.formatDateEs(receivedDateStart); // Fecha de inicio en el filtro del mail
            rDateEnd = AppHelper.formatDateEs(receivedDateEnd); // Fecha de fin en el filtro del mail
        }

            request = ApiRequests.requestMailList(
                    new ActionDispatcher(this, 21),
                    "G",
                    schoolUrl,
                    personId,
                    page,
                    receivedNewMessageOnly, // Only new messages flag
                    receivedAttachedOnly,   // Only attached messages flag
                    rDateStart,         // Start date for filter
                    rDateEnd,           // End date for filter
                    receivedBus,        // 'bus' filter
                    userCode,
                    token);
            CallbackHandler.getInstance(getActivity()).addRequest(request);
        }
    }

    // Update visibility of the filter card based on active filters
    public final void updateFilterCardVisibility() {
        // Stays false on the drafts tab, so the filter card is hidden there.
        boolean hasFilters = false;

        if (tabPosition == 1) {
            // Check if received messages have active filters
            hasFilters = (receivedDateEnd != 0 || receivedDateStart != 0 || !receivedBus.isEmpty() || receivedAttachedOnly || receivedNewMessageOnly);
        } else if (tabPosition == 2) {
            // Check if sent messages have active filters
            hasFilters = (sentDateEnd != 0 || sentDateStart != 0 || !sentBus.isEmpty() || sentAttachedOnly || sentNewMessageOnly);
        }

        // Show or hide the filter card based on whether filters are active
        if (hasFilters) {
            ((CardView) binding.content).setVisibility(View.VISIBLE);
        } else {
            ((CardView) binding.content).setVisibility(View.GONE);
        }
    }

    // Load draft messages from the local database
    public final void loadDraftMessages() {
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(getContext());
        String selection = "type LIKE ?";
        String[] selectionArgs = {messageType};
        // Drafts are read in ascending id order, which is the order they are added to the adapter.
        Cursor cursor = dbHelper.getReadableDatabase().query("message_process", null, selection, selectionArgs, null, null, "id");

        // Clear the existing messages in the adapter
        allAdapter.clearMessages();

        while (cursor.moveToNext()) {
            // Retrieve message details from the cursor
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));

            // Retrieve attached files associated with the message
            ArrayList<File> arrayList = new ArrayList<>();
            String code = cursor.getString(cursor.getColumnIndex("code"));
            // File rows are split by type: "1" attachments, "2" send cache, "3" cloud files, each
            // read with its own query.
            Cursor filesCursor = dbHelper.getReadableDatabase().query("message_process_files", null, "code_message LIKE ? AND type LIKE ?", new String[]{code, "1"}, null, null, null);
            Log.d("cantidad de adjuntos", ""+ (filesCursor.getCount()));
            int agr_data, id, agr_name, agr_path;
            Uri imageUrl;
            while (filesCursor.moveToNext()) {
                agr_data = filesCursor.getColumnIndex("agr");
                id = filesCursor.getColumnIndex("data");

                agr_path = filesCursor.getColumnIndex("path");
                filesCursor.getColumnIndex("type");
                agr_name = filesCursor.getColumnIndex("name");

                // Handle base64 encoded data or file path
                if (filesCursor.getString(id).isEmpty()) {
                    File file = new File(filesCursor.getString(agr_path), filesCursor.getString(agr_name), 0, filesCursor.getString(agr_data));
                    arrayList.add(file);
                    // A missing or unreadable local file marks the message with status 2
                    try {
                        java.io.File file1 = new java.io.File(file.getPath());
                        // Once any local attachment is missing, status stays 2 for this draft
                        // regardless of its stored status or later files.
                        if (!file1.exists()) status = 2;
                    } catch (Exception e) {
                        Log.e("File send", e.toString());
                        status = 2;
                    }
                } else {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();
                    // Positions 4 and 2 assume the table's column order; reordering the columns
                    // changes what is read.
                    imageUrl = gson.fromJson(filesCursor.getString(4), Uri.class);
                    File file = new File(imageUrl, filesCursor.getString(2), 0);
                    arrayList.add(file);
                }
            }
            filesCursor.close();
            // Retrieve attachment files for the draft message cache (type '2')
            ArrayList<File> arrayListAdditional = new ArrayList<>();
            Cursor cacheCursor = dbHelper.getReadableDatabase().query("message_process_files", null, "code_message LIKE ? AND type LIKE ?", new String[]{code, "2"}, null, null, null);
            while (cacheCursor.moveToNext()) {
                agr_data = cacheCursor.getColumnIndex("agr");
                // Positions 3 and 2 are read as path and name and depend on the same column order.
                File file = new File(cacheCursor.getString(3), cacheCursor.getString(2), 0, cacheCursor.getString(agr_data));
                arrayListAdditional.add(file);
            }

            cacheCursor.close();
            // Retrieve cloud files associated with the message (if applicable)
            ArrayList<FileCloudMessage> arrayListCloudMessage = new ArrayList<>();
            Cursor cloudCursor = dbHelper.getReadableDatabase().query("message_process_files", null, "code_message LIKE ? AND type LIKE ?", new String[]{code, "3"}, null, null, null);
            while (cloudCursor.moveToNext()) {
                agr_data = cloudCursor.getColumnIndex("agr");
                agr_path = cloudCursor.getColumnIndex("path");
                agr_name = cloudCursor.getColumnIndex("name");

                FileCloudMessage cloudFile = new FileCloudMessage(cloudCursor.getString(agr_name), cloudCursor.getString(agr_path), cloudCursor.getString(agr_data));
                arrayListCloudMessage.add(cloudFile);
            }

            cloudCursor.close();
            // Retrieve recipients (To) for the message
            ArrayList<ContentValues> toRecipients = new ArrayList<>();
            // Recipients are matched on column 1, the same value used as the message code below.
            String[] toSelectionArgs = new String[]{cursor.getString(1)};
            Cursor toCursor = dbHelper.getReadableDatabase().query("message_process_to", null, "code_message LIKE ?", toSelectionArgs, null, null, null);
            while (toCursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("code", toCursor.getString(2));
                values.put("idPerRef", toCursor.getString(3));
                toRecipients.add(values);
            }

            toCursor.close();
            // Create a new Message object with all retrieved data
            Message message = new Message(
                    cursor.getString(1),
                    userCode,
                    "",
                    "",
                    "",
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(7),
                    cursor.getString(5),
                    "",
                    cursor.getInt(4) == 1,
                    false,
                    true,
                    false,
                    cursor.getString(8),
                    0,
                    "",
                    "",
                    "",
                    new ArrayList<People>(),
                    new ArrayList<People>(),
                    arrayList,
                    arrayListCloudMessage,
                    new ArrayList<AssignedMA>(),
                    status,
                    new MessageSendCache(arrayListAdditional, toRecipients),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getInt(11) == 1
            );

            // Add the draft message to the all adapter
            allAdapter.addMessage(message);
        }
        cursor.close();
        dbHelper.close();
    }

    // Handle results from activities launched for result
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Determine if the request was for sent or received messages based on request code
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the top refresh edge is hidden while the received list reloads under
                    // new filters.
                    topRefreshLayout.setVisibility(View.INVISIBLE);
                    // Update filter settings based on data returned from the filter activity
                    receivedNewMessageOnly = data.getBooleanExtra("newMessage", false);
                    receivedAttachedOnly = data.getBooleanExtra("isAttachMessages", false);
                    // Absent date extras keep the previous bounds, while absent flags reset to
                    // false. A result without "dateStart" leaves receivedDateStart as it was.
                    receivedDateStart = data.getLongExtra("dateStart", receivedDateStart);
                    receivedDateEnd = data.getLongExtra("dateEnd", receivedDateEnd);
                    receivedBus = data.getStringExtra("bus");

                    // Clear current received messages from adapter
                    receivedAdapter.clearMessages();
                    // Paging restarts at 1 because the list was just cleared; keeping the old page
                    // would skip the first results.
                    receivedPage = 1;
                    // Update filter card visibility
                    updateFilterCardVisibility();
                    // Reload messages with updated filters
                    loadMessages(LoaderType.RECEIVED, receivedPage);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the bottom refresh edge is hidden while the sent list reloads.
                    bottomRefreshLayout.setVisibility(View.INVISIBLE);

                    // Update filter settings based on data returned from the filter activity
                    sentNewMessageOnly = data.getBooleanExtra("newMessage", false);
                    sentAttachedOnly = data.getBooleanExtra("isAttachMessages", false);
                    sentDateStart = data.getLongExtra("dateStart", sentDateStart);
                    sentDateEnd = data.getLongExtra("dateEnd", sentDateEnd);
                    sentBus = data.getStringExtra("bus");

                    // Clear current sent messages from adapter
                    sentAdapter.clearMessages();

                    // A sent filter result also empties the received and drafts lists.
                    receivedAdapter.clearMessages();
                    allAdapter.clearMessages();
                    sentPage = 1;
                    // Update filter card visibility
                    updateFilterCardVisibility();
                    // Reload messages with updated filters
                    loadMessages(LoaderType.SENT, sentPage);
                }
                break;

            // Handled whatever the result code; both pages reset to 1 before reloading.
            case 100:
                sentPage = 1;
                receivedPage = 1;
                sentAdapter.clearMessages();

                // With no data the received tab reloads; any position other than 1 reloads sent.
                int tab = data == null ? 1 : data.getIntExtra("position", 1);
                // Recargar los mensajes
                if (tab == 1) loadMessages(LoaderType.RECEIVED, receivedPage);
                else loadMessages(LoaderType.SENT, sentPage);
                break;
        }
    }
}
