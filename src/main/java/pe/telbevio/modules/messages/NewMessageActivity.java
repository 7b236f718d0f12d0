/*
 * Builds and restores a message draft for a new message or for a reply or forward (noNew).
 * onCreate reads sender, recipient, subject and reply context from the launching intent, fills the
 * recipient and attachment lists, and for noNew either queues a request for the original mail's
 * details or redraws a quoted mail restored with the draft. onActivityResult appends speech
 * results to the body (request 200), and checks and adds picked documents as attachments (request
 * 234). onSaveInstanceState and onCreate share one bundle format, so a draft survives re-creation.
 * Two LoadState objects built in onCreate have their streams subscribed with ResultConsumer codes
 * 0 and 1.
 */
package pe.telbevio.modules.messages;

import adapters.AttachmentAdapter;
import adapters.ClickHandler;
import adapters.ResultConsumer;
import adapters.SpacingDecoration;
import android.app.Activity;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.citation.ResponseHandler;

import app.functions.RxDefaults;

import app.helper.AppHelper;

import app.network.callbacks.ApiRequests;

import observables.CounterObservable;

import app.rx.CallbackObserver;

import app.course.listeners.RecipientAdapter;

import com.android.volley.toolbox.JsonObjectRequest;

import app.callback2.Scheduler2;

import app.util3.AppHelpers;

import listeners.BarcodeSink;

import state.LoadState;

import app.adapters.ManualAssistanceActionListener;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.core.Observable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.files.FilePathResolver;
import pe.telbevio.tools.files.UriTypeAdapter;
import app.messages.QuotedMessage;

public class NewMessageActivity extends BaseActivity {

    /**
     * Static, so shared by every instance, and replaced with a new LoadState on each onCreate; its
     * stream is subscribed with ResultConsumer code 0.
     */
    public static LoadState messageStore;
    /**
     * Also static and replaced on each onCreate; its stream is subscribed with ResultConsumer code
     * 1.
     */
    public static LoadState recipientStore;
    /** The count store of a reply started from a publication's details. */
    public static LoadState replyState;
    /**
     * Most of these come from intent extras in onCreate and become "" when the extra is absent;
     * messageType defaults to "nuevo" instead. drafText is only set from a saved bundle.
     */
    public String
    drafText,
    messageType,
    token, schoolUrl, schoolUrl2, personId, userCode, tempFileName,
    idSend, codeTeacher, nameSend, nameTeacher, subject, subjectDef,
    corId,
    dateReceive;
    public EditText subjectS;
    public EditText bodyS;
    /**
     * Starts empty in onCreate and is replaced from the "attachments" key of a saved bundle; it is
     * saved apart from the adapter's own file list.
     */
    public ArrayList<File> attachments;
    public RecyclerView teacherR, attachmentR;
    public LinearLayout content;
    public CheckBox checkBox;
    public FloatingActionButton floatingButton;
    public RecipientAdapter teacherAdapter;
    public AttachmentAdapter attachmentAdapter;
    public WebView webView;
    public ProgressDialog loadingProgress;

    /** The loading dialog (loadingProgress), under the name the web view's progress handler reads. */
    public ProgressDialog getProgressDialog() {
        return loadingProgress;
    }
    /**
     * From the "noNew" extra; when true, onCreate loads or redraws the original mail.
     */
    public boolean noNew = false;
    public long lastClickTime = 0;
    public String typeMessage;
    /** The code of the recipient last picked from the users dialog ("Name (code)"). */
    public String recipientCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);

        // Configurar Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        Glide.with(this);

        // A random UUID makes the name unique to this screen instance; it is passed to
        // FilePathResolver.getPath and stored in each attachment File built here.
        tempFileName="__TEMP_FILE_"+ UUID.randomUUID();
        loadingProgress = AppHelper.createProgressDialog(this);

        Intent intent = getIntent();
        // Each extra is read twice, and a missing one becomes "", so later isEmpty checks and
        // concatenations never meet null.
        idSend = (intent.getStringExtra("idSend") != null) ? intent.getStringExtra("idSend") : "";
        codeTeacher = (intent.getStringExtra("codeTeacher") != null) ? intent.getStringExtra("codeTeacher") : "";
        nameSend = (intent.getStringExtra("nameSend") != null) ? intent.getStringExtra("nameSend") : "";
        nameTeacher = (intent.getStringExtra("nameTeacher") != null) ? intent.getStringExtra("nameTeacher") : "";
        subject = (intent.getStringExtra("subject") != null) ? intent.getStringExtra("subject") : "";
        subjectDef = (intent.getStringExtra("subjectDef") != null) ? intent.getStringExtra("subjectDef") : "";
        noNew = intent.getBooleanExtra("noNew", false);
        dateReceive = (intent.getStringExtra("dateReceive") != null) ? intent.getStringExtra("dateReceive") : "";
        String title = (intent.getStringExtra("title") != null) ? intent.getStringExtra("title") : "";
        TextView txtTitle = toolbar.findViewById(R.id.label_title);
        // The default title stays unless the "title" extra is non-empty.
        txtTitle.setText(getString(R.string.new_message));

        if (!title.isEmpty()) {
            txtTitle.setText(title);
        }
        ImageView imgLogoMain = findViewById(R.id.logo_main);
        AppHelper.loadSchoolIcon(imgLogoMain, this);

        String idAgrAlu = (intent.getStringExtra("agr") != null) ? intent.getStringExtra("agr") : "";
        messageType = (intent.getStringExtra("type") != null) ? intent.getStringExtra("type") : "nuevo";
        corId = (intent.getStringExtra("idCor") != null) ? intent.getStringExtra("idCor") : "";
        typeMessage = (intent.getStringExtra("typeMessage") != null) ? intent.getStringExtra("typeMessage") : "";

        attachments = new ArrayList<>();

        messageStore = new LoadState((byte) 0,14);
        recipientStore = new LoadState((byte) 0, 14);
        token = AppHelpers.getToken(this);
        schoolUrl = AppHelpers.getUrlSchool(this);
        schoolUrl2 = AppHelpers.getUrlSchool2(this);
        personId = AppHelpers.getIdPeople(this);
        userCode = AppHelpers.getUser(this);
        TextView name = findViewById(R.id.sended_name_teacher);
        subjectS = findViewById(R.id.subject_input);
        bodyS = findViewById(R.id.body_input);
        CardView accordionButton = findViewById(R.id.show_record_information);
        CardView erupee = findViewById(R.id.build_contact_information);
        floatingButton = findViewById(R.id.button_send_all);
        checkBox = findViewById(R.id.checkbox);

        FloatingActionButton bv = findViewById(R.id.attach_files);
        bv.setOnClickListener(new ClickHandler(this,0));
        content = findViewById(R.id.content_tags);
        // The WebView is built with the activity, and built again with the application context
        // only if that throws.
        try {
            webView = new WebView(this);
        } catch (Exception ignored) {
            Context c = getApplicationContext();
            webView = new WebView(c);


        }
        subjectS.setText(subject);


        // Teacher sending
        teacherR = findViewById(R.id.list_contact_information);
        // With no "idSend" extra, the sender is the signed-in user, named "LastName Name", and the
        // recipient list starts empty. Otherwise the intent's teacher is added as one row holding
        // code, desc and an empty idPerRef.
        if (idSend.isEmpty()) {
            idSend = AppHelpers.getUser(this);
            nameSend = AppHelpers.getLastName(this) + " " + AppHelpers.getName(this);
            teacherAdapter = new RecipientAdapter(this, 1, 1);
            getApplicationContext();
            teacherR.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            teacherR.setAdapter(teacherAdapter);
            teacherR.addItemDecoration(new SpacingDecoration(0));

        } else {
            teacherAdapter = new RecipientAdapter(this, 1, 1);
            getApplicationContext();
            teacherR.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            teacherR.setAdapter(teacherAdapter);
            teacherR.addItemDecoration(new SpacingDecoration(0));
            ContentValues row = new ContentValues();
            row.put("code", codeTeacher);
            row.put("desc", nameTeacher);
            row.put("idPerRef", "");
            teacherAdapter.addItem(row);

        }
        erupee.setOnClickListener(new ClickHandler(this,1));
        attachmentR = findViewById(R.id.list_attached_document);
        attachmentAdapter = new AttachmentAdapter(this, 1, false, null);
        getApplicationContext();
        LinearLayoutManager attachmentLManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        attachmentR.setAdapter(attachmentAdapter);
        attachmentR.setLayoutManager(attachmentLManager);
        attachmentR.addItemDecoration(new SpacingDecoration(0));
        if (attachments.size() > 0) {
            attachmentAdapter.setFiles(attachments);
        }
        // A draft kept by onSaveInstanceState (the screen re-created after a rotation, say) comes back.
        if (savedInstanceState != null && savedInstanceState.containsKey("subject")) {
            // Uri fields inside File need UriTypeAdapter. This builder matches the one in
            // onSaveInstanceState, so the JSON reads back the way it was written.
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();
            Type fileList = new TypeToken<ArrayList<File>>(){}.getType();
            // A "subject" key marks a bundle written by onSaveInstanceState. Recipients are
            // cleared first, so saved rows replace the intent's teacher row: with saved rows [A,
            // B] the list becomes [A, B], not [teacher, A, B].
            subjectS.setText(savedInstanceState.getString("subject"));
            bodyS.setText(savedInstanceState.getString("body"));
            teacherAdapter.codes.clear();
            for (Object row : savedInstanceState.getParcelableArrayList("recipients")) teacherAdapter.addItem((ContentValues) row);
            // The activity's list and the adapter's list are restored from separate keys, so they
            // can differ.
            attachments = gson.fromJson(savedInstanceState.getString("attachments"), fileList);
            attachmentAdapter.setFiles(gson.fromJson(savedInstanceState.getString("files"), fileList));
            drafText = savedInstanceState.getString("drafText");
        }

        // The progress dialog is shown before the mail-details request is queued. A quoted mail
        // that came back with the draft is shown again instead.
        if (noNew && drafText == null){
            loadingProgress.show();
            // The response goes to a BarcodeSink with code 20. The request carries typeMessage,
            // both school URLs, person, user, the correspondence id and the token.
            JsonObjectRequest mailRequest = ApiRequests.requestMailDetails(new BarcodeSink(this,  20), typeMessage , schoolUrl, schoolUrl2, personId, userCode, corId, token);
            CallbackHandler.getInstance(getApplicationContext()).addRequest(mailRequest);
        } else if (noNew) {
            QuotedMessage.show(webView, content, drafText);
        }

        // Shows the title-cased name directly followed by the code in parentheses, with no space
        // between them.
        name.setText(AppHelper.toTitleCase(nameSend) + "(" + idSend + ")");
        accordionButton.setOnClickListener(new ClickHandler(this,2));

        // Sending is handled by ManualAssistanceActionListener with the "agr" extra, the launching
        // intent and code 4.
        floatingButton.setOnClickListener(new ManualAssistanceActionListener(this, idAgrAlu, intent, 4));
        // Subscribe to the streams of both load states
        Observable primaryStream = (CounterObservable) messageStore.stream;
        ResultConsumer primaryConsumer = new ResultConsumer(this,0);
        // Both observers share RxDefaults.defaultHandler.
        Scheduler2 defaultHandler = RxDefaults.defaultHandler;
        primaryStream.subscribe(new CallbackObserver(primaryConsumer, defaultHandler));
        Observable secondaryStream = (CounterObservable) recipientStore.stream;
        ResultConsumer secondaryConsumer = new ResultConsumer(this,1);
        secondaryStream.subscribe(new CallbackObserver(secondaryConsumer, defaultHandler));

    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is cleared after super saves into it; the draft is kept under its own keys and
        // read back in onCreate: subject, body, recipients, the files listed (as JSON, as the message
        // service gets them), a forward's own files and the quoted mail. The other fields are
        // re-read from the intent in onCreate.
        outState.clear();
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();
        outState.putString("subject", subjectS.getText().toString());
        outState.putString("body", bodyS.getText().toString());
        // The adapter's rows are ContentValues, which are Parcelable, so onCreate can cast each
        // restored element back.
        outState.putParcelableArrayList("recipients", teacherAdapter.codes);
        outState.putString("files", gson.toJson(attachmentAdapter.files));
        outState.putString("attachments", gson.toJson(attachments));
        outState.putString("drafText", drafText);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first recognition result is used, appended after a space: body "Hola" plus
        // "mundo" gives "Hola mundo", and an empty body gives " mundo".
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String text = result.get(0);
                text = bodyS.getText().toString() + " " + text;
                bodyS.setText(text, TextView.BufferType.EDITABLE);
            }
        } else if (requestCode == 234) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                // Queries with no projection, so every column comes back; only the first row's
                // _display_name and _size are read.
                Cursor cursor = getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
                if (cursor != null && cursor.moveToFirst()) {
                    Log.d("adding", "onActivityResult: entrando");
                    String fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    int sizeIndex = cursor.getColumnIndex("_size");
                    // When the provider reports no size, the file is not added and no message is
                    // shown.
                    if (!cursor.isNull(sizeIndex)){
                        String fileSizeStr = cursor.getString(sizeIndex);
                        long fileSize = Long.parseLong(fileSizeStr);

                        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, and a file of exactly
                        // that size is already rejected with a dialog.
                        if (fileSize>=5 * 1024 * 1024){
                            showConfirmationDialog( new ResponseHandler(12), "Mensaje", "El archivo tiene un peso superior a "+ app.helper.AppHelper.formatFileSize(5 * 1024 * 1024) +". Adjuntar un archivo menor.", "Aceptar", "");
                        } else {
                            String authority = uri.getAuthority();
                            Log.d("authority",authority+"");

                            // A null path means the file is not added, and a toast says it can't
                            // be read. Otherwise addFile gets 10 * 1024 * 1024 (10,485,760) and
                            // true, and the adapter decides what those mean.
                            String filePath = FilePathResolver.getPath(this,uri, tempFileName);
                            String messageAlert = "";
                            if (filePath!=null){
                                File fileContent = new File(filePath, fileName, fileSize , tempFileName);
                                attachmentAdapter.addFile(fileContent,10 * 1024 * 1024, true);
                            }
                            else {
                                messageAlert = "Archivo sin acceso de lectura.";
                            }

                            if (!messageAlert.isEmpty())
                                Toast.makeText(getApplicationContext(),messageAlert,Toast.LENGTH_LONG).show();
                        }
                    }

                }
                // The cursor is closed whether or not a row was read.
                if (cursor!=null) cursor.close();
            }
        }

    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(R.menu.principal, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so up and back finish the screen the same way.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        Intent i = getIntent();

        // The caller gets RESULT_OK together with its own launching intent, holding the extras it
        // sent.
        floatingButton.requestFocus();
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(R.anim.desvanecer, R.anim.aparecer);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request 123, only a denial of the first permission shows a toast, and super is not
        // called; every other code goes to super.
        if (requestCode== 123) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "Acceso al contenido denegado", Toast.LENGTH_SHORT).show();

            }
        }
        else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns "" for null and for the text "null" in any letter case, so "NULL" also becomes "".
     */
    public static String emptyIfNull(NewMessageActivity activity, String s) {
        return (s != null && !s.equalsIgnoreCase("null")) ? s : "";

    }


}
