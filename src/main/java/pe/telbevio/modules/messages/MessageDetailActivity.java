/*
 * Shows a single mail message. onCreate reads the message's identity from the launching intent,
 * shows a loading dialog and sets up three lists for attachments, cloud files and contacts. It
 * then queues a mail details request built from the stored session values. The message type drives
 * both layout and result: "S" hides the attachments card and reports position 2, while any other
 * type reports position 1 with the list position, the index and a seen flag. Card clicks go to
 * MessageDetailActionListener kinds 0 to 2, and a result for request 321 starts a file download
 * from the downloadUrl, downloadName and downloadPath fields.
 */
package pe.telbevio.modules.messages;

import app.library.MultiViewAdapter;

import app.network.callbacks.ApiRequests;

import adapters.AttachmentAdapter;
import adapters.MessageDetailActionListener;
import adapters.SpacingDecoration;

import app.dispatch3.MessageHandler;

import app.cleaning.TaskCallback;

import app.cas.students.CallbackDispatcher;

import app.helper.AppHelper;

import app.util3.AppHelpers;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.database.AppDatabaseHelper;
import app.database.EventDao;

import pe.telbevio.R;
import pe.telbevio.tools.files.DownloadLauncher;

import com.android.volley.toolbox.JsonObjectRequest;

import state.LoadState;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class MessageDetailActivity extends BaseActivity {
    /**
     * Default for the index and position extras, and also the spacing value given to the r3 list
     * decoration.
     */
    public static final int DEFAULT_INDEX = 0;

    public UserPreferences configuration;
    public EventDao eventDao;

    public Intent launchIntent;
    public ProgressDialog progressDialog;

    public CircleImageView avatar;
    public TextView titleText, subjectText, dateText, recipientText;
    public LinearLayout contentLayout;
    public CardView attachmentsCard, forwardCard, deleteCard;
    public RecyclerView contactsList, attachmentsList;
    public AttachmentAdapter listAdapter;
    public MultiViewAdapter contactAdapter;
    public WebView webView;
    public boolean isGeneral = false;
    public RelativeLayout downloadLayout;

    public MultiViewAdapter attachmentAdapter;
    /**
     * Element type is left raw; holds the cloud files shown in the r1 list.
     */
    public ArrayList attachments;
    public String messageType, messageId, messageDate, messageSubject, messageTo, messageFrom, messageBody, sender;
    public int position, itemIndex;
    public String typeAdv;
    public String schoolUrl, token, personId, userCode, schoolUrl2;

    /**
     * Empty until set; onActivityResult passes all three to the download.
     */
    public String downloadUrl = "", downloadName = "", downloadPath = "";

    @Override
    public final boolean onCreatePanelMenu(final int i10,
                                           final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_home, menu);
        return super.onCreatePanelMenu(i10, menu);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail_single);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Replaces the shared static recipient store on NewMessageActivity each time this screen
        // is created.
        NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);

        final Context appContext = getApplicationContext();
        configuration = new UserPreferences(appContext);
        final SharedPreferences sharedPref = getSharedPreferences("pref_config_sys", Context.MODE_PRIVATE);
        // Hardware acceleration is switched on unless the stored hardware_accelerator flag is
        // false; a missing preference or a null preferences object counts as true.
        if (sharedPref == null ? true : sharedPref.getBoolean("hardware_accelerator", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        final Context contextDb = getApplicationContext();
        eventDao = new AppDatabaseHelper(contextDb).getEventDao();

        int attr = AppHelper.resolveAttrResourceId(this, R.attr.alertStyle);

        // Themed with the alertStyle attribute; it is shown at once and cannot be cancelled by the
        // user, so it stays until closed from code.
        progressDialog = new ProgressDialog(this, attr);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.loading_title));
        progressDialog.setMessage(getResources().getString(R.string.loading_msg));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // If creating the WebView with the activity context throws, it is built again with the
        // application context.
        try{
            webView = new WebView(this);
        }catch (Exception exception){
            final Context contextWeb = getApplicationContext();
            webView = new WebView(contextWeb);
        }
        ((TextView) toolbar.findViewById(R.id.t2)).setText("Detalle de mensaje");

        contactsList = findViewById(R.id.r2);

        AppHelper.loadSchoolIcon((ImageView) findViewById(R.id.im_logo_mail_detail), this);

        launchIntent = getIntent();
        // Extras fall back when absent: type to "G", date to the current time in ISO form, index
        // and position to 0, and sender and typeADV to empty strings; idCor has no fallback and
        // may be null.
        messageType = launchIntent.getStringExtra("type") != null ? launchIntent.getStringExtra("type") : "G";
        messageId = launchIntent.getStringExtra("idCor");
        messageDate = launchIntent.getStringExtra("date") != null ? launchIntent.getStringExtra("date") : AppHelper.formatIsoDateTime(new Date());
        itemIndex = launchIntent.getIntExtra("index", DEFAULT_INDEX);
        position = launchIntent.getIntExtra("position", DEFAULT_INDEX);
        sender = launchIntent.getStringExtra("userSend") != null ? launchIntent.getStringExtra("userSend") : "";


        // Only type "G" counts as general; the "S" checks are separate, so a third type is neither
        // general nor sent.
        isGeneral = messageType.equals("G");

        typeAdv = launchIntent.getStringExtra("typeADV") != null ?launchIntent.getStringExtra("typeADV"):"";

        schoolUrl = AppHelpers.getUrlSchool(this);
        token = AppHelpers.getToken(this);
        personId = AppHelpers.getIdPeople(this);
        userCode = AppHelpers.getUser(this);

        schoolUrl2 = AppHelpers.getUrlSchool2(this);

        attachmentsList = findViewById(R.id.r3);
        final Context context =getApplicationContext();

        LinearLayoutManager LayoutadmAdjunt = new LinearLayoutManager(context);
        attachmentsList.setLayoutManager(LayoutadmAdjunt);
        attachmentsList.addItemDecoration(new SpacingDecoration(DEFAULT_INDEX));

        // r3 (attachmentsList) uses listAdapter, r1 uses attachmentAdapter over the attachments
        // list, and r2 (contactsList) gets contactAdapter further down.
        TaskCallback callback = new TaskCallback(this, 5);
        listAdapter = new AttachmentAdapter(this, 0, true, callback);
        attachmentsList.setAdapter(listAdapter);


        attachments = new ArrayList<>();

        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 8);
        attachmentAdapter = new MultiViewAdapter(attachments, callbackDispatcher,14);

        RecyclerView attachmentsListView = findViewById(R.id.r1);

        final Context context1 =getApplicationContext();

        LinearLayoutManager LayoutAttachment = new LinearLayoutManager(context1,LinearLayoutManager.VERTICAL,false);

        attachmentsListView.setLayoutManager(LayoutAttachment);

        attachmentsListView.setAdapter(attachmentAdapter);

        attachmentsCard = findViewById(R.id.v4);
        deleteCard = findViewById(R.id.v1);
        avatar = findViewById(R.id.im_avatar);
        titleText = findViewById(R.id.t5);
        subjectText = findViewById(R.id.tv_subject);
        dateText = findViewById(R.id.t4);
        recipientText = findViewById(R.id.t3);
        contentLayout = findViewById(R.id.ll_content);

        downloadLayout = findViewById(R.id.rl_download);

        forwardCard = findViewById(R.id.v5);

        // Sent messages ("S") hide the v4 card, whose click is listener kind 0; every other type
        // shows it.
        if (messageType.equals("S")) {
            attachmentsCard.setVisibility(View.GONE);
        } else {
            attachmentsCard.setVisibility(View.VISIBLE);
        }

        contactAdapter = new MultiViewAdapter(this);

        final Context context2 =getApplicationContext();
        LinearLayoutManager LayoutContact = new LinearLayoutManager(context2);
        contactsList.setLayoutManager(LayoutContact);
        contactsList.setAdapter(contactAdapter);

        // The handler also receives the r1 list; the request carries the message type, both school
        // URLs, person, user, message ID and token, and goes to the shared queue from
        // CallbackHandler.
        JsonObjectRequest request = ApiRequests.requestMailDetails(new MessageHandler(16, this, attachmentsListView, false), messageType, schoolUrl, schoolUrl2, personId, userCode, messageId, token);

        CallbackHandler.getInstance(getApplicationContext()).addRequest(request);

        attachmentsCard.setOnClickListener(new MessageDetailActionListener(this, 0));
        deleteCard.setOnClickListener(new MessageDetailActionListener(this, 1));

        findViewById(R.id.v6).setVisibility(View.GONE);

        forwardCard.setOnClickListener(new MessageDetailActionListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // Always finishes with RESULT_OK on the launch intent, even when the user just leaves: for
        // "S" it sets position 2 and the type, otherwise position 1 with pos, index, a seen flag
        // of true and the type. It calls finish rather than the base back handling.
        Intent returnIntent = getIntent();
        if(messageType.equals("S")){
            returnIntent.putExtra("position", 2);
            returnIntent.putExtra("type", typeAdv);

        }else{
            returnIntent.putExtra("position", 1);
            returnIntent.putExtra("pos", position);
            returnIntent.putExtra("seen", true);//flag isSeen
            returnIntent.putExtra("index", itemIndex);
            returnIntent.putExtra("type", typeAdv);
        }
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up runs the same path as back, so the caller gets the same result extras.
        onBackPressed();
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 321 starts the download whatever the result code, using the three download
        // fields as they stand when the result arrives.
        if (requestCode == 321) {
            new DownloadLauncher(this).downloadFileWebMail(downloadUrl, downloadName, downloadPath, downloadLayout);
        }
    }

    /** Opens an attached cloud file's address in the browser. */
    public final void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    // The message detail handler (MessageHandler kind 16) reads and fills the screen under these names.
    public String getSendDate() { return messageDate; }
    /**
     * Backed by messageBody.
     */
    public String getSenderDetail() { return messageBody; }
    public void setSenderDetail(String value) { messageBody = value; }
    /**
     * getSubject and setSubject hold messageTo, while getBody and setBody below hold
     * messageSubject.
     */
    public String getSubject() { return messageTo; }
    public void setSubject(String value) { messageTo = value; }
    public String getSenderEmail() { return sender; }
    public void setSenderEmail(String value) { sender = value; }
    /**
     * These share downloadUrl with onActivityResult, so a value set here is what request 321
     * downloads.
     */
    public String getGroupCode() { return downloadUrl; }
    public void setGroupCode(String value) { downloadUrl = value; }
    public String getBody() { return messageSubject; }
    public void setBody(String value) { messageSubject = value; }
    /**
     * Backed by messageFrom.
     */
    public String getRecipients() { return messageFrom; }
    public void setRecipients(String value) { messageFrom = value; }
    public TextView getSubjectView() { return subjectText; }
    public TextView getRecipientsView() { return recipientText; }
    public TextView getSenderView() { return titleText; }
    public TextView getDateView() { return dateText; }
    public CircleImageView getAvatarView() { return avatar; }
    /**
     * Returns the r2 contact list.
     */
    public RecyclerView getReadersButton() { return contactsList; }
    public RecyclerView getAttachmentsView() { return attachmentsList; }
    /**
     * The same list object that was passed to attachmentAdapter's constructor.
     */
    public ArrayList<Object> getCloudFiles() { return attachments; }
    public MultiViewAdapter getCloudFilesAdapter() { return attachmentAdapter; }
    public UserPreferences getSchoolConfig() { return configuration; }
    /**
     * Returns schoolUrl only; schoolUrl2, read in onCreate, has no getter.
     */
    public String getServerUrl() { return schoolUrl; }
    public String getPersonId() { return personId; }
    public String getToken() { return token; }
    public String getUserCode() { return userCode; }
    /** Only a received message is marked read; a sent one ("S") is the user's own. */
    public boolean getCanMarkRead() { return !"S".equals(messageType); }
}
