/*
 * Lets a teacher compose a publication for one course (title, rich description, type, dates,
 * grading options, recipients and attached files or links) and sends it to the school server as
 * one JSON request. onCreate checks the inflated layout, reads the course from the intent's
 * "course" extra as JSON, loads the server URL, cycle, person id, user code and token from
 * AppHelpers, seeds default dates, and wires listeners and three LoadState stores. publish starts
 * a send: with files it hands the list to uploadNextFile, which takes one file per call and hands
 * the rest to an upload callback, and calls finishPublish once the list is empty; without files it
 * calls sendPublication directly. onActivityResult adds picked files to attachmentAdapter and
 * appends speech results to the description. validateDates, validateRecipients and validateTitle
 * report problems through snackbars and view errors.
 */
package pe.telbevio.profile.teacher.course;

import adapters.AttachmentAdapter;
import adapters.SpacingDecoration;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import bindings.ActivityManualBinding;

import app.camera.StringBuilderFactory;

import adapters2.ContentAdapter;

import app.course.listeners.CourseTypeSpinnerListener;
import app.course.listeners.RecipientAdapter;

import app.functions.RxDefaults;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.rx.CallbackObserver;

import app.util3.AppHelpers;

import state.LoadState;

import observables.CounterObservable;

import time.TimeUtils;

import app.cleaning.ToggleListener;

import app.network.callbacks.ApiRequests;
import app.network.callbacks.UploadTask;

import urls.UrlBuilder;

import views.ViewFinder;

import app.chat.listeners.MultiTextWatcher;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.managementAcademic.Link;
import pe.telbevio.tools.constructors.publications.newData.Competence;
import pe.telbevio.tools.constructors.teacher.CourseList;
import pe.telbevio.tools.constructors.teacher.Student;
import pe.telbevio.tools.files.FilePathResolver;

/**
 * This activity is responsible of adding a publication from teacher side
 */
public class CourseNewActivity extends BaseActivity {

    // Binding
    public ActivityManualBinding binding;
    /**
     * Created in onCreate by AppHelper.createProgressDialog; uploadNextFile sets its title and
     * message without a null check, so onCreate must have run before publish is called.
     */
    public ProgressDialog progressDialog;
    /**
     * Static, so every instance of this screen shares one store; onCreate replaces it with a fresh
     * LoadState and subscribes visibility listener kind 2 to it.
     */
    public static LoadState draftStore;
    /**
     * descriptionView's text is cast to SpannableStringBuilder in sendPublication, so its content
     * must stay editable span text; the voice result is written back with BufferType.EDITABLE for
     * that reason.
     */
    public TextView descriptionView, presentationDateView, startDateView, titleField, labelView;
    public CardView addFileCard, sendCard, extraCard, attachCard;
    public CardView mediaCard, studentsCard, presentationDateCard, startDateCard, optionsCard;
    /**
     * Handled by ToggleListener kind 7, set in onCreate.
     */
    public SwitchCompat gradingSwitch;
    /**
     * Its selection changes go to CourseNewSpinnerListener kind 0.
     */
    public AppCompatSpinner typeSpinner;
    /**
     * Both are set to GONE in onCreate, so they start hidden.
     */
    public LinearLayout hiddenLayout, hiddenSectionLayout;
    // support
    public Competence competence;
    public RecyclerView recipientList, attachmentList;
    /**
     * Deserialized from the intent in onCreate and read by sendPublication, buildSectionJson,
     * buildStudentJson and the summary code, so it must be set before any of them runs.
     */
    public CourseList course;
    // date time picker
    public SimpleDateFormat displayDateFormat, isoDateFormat;
    /**
     * These five values are captured once, in the constructor, so the default dates in onCreate
     * are relative to the moment the activity object was created.
     */
    public final int defaultMonth;
    public final int defaultDay;
    public final int defaultYear;
    public final int defaultHour;
    public final int defaultMinute;
    // temporary file name used when resolving picked files
    public String tempFileName;
    public RadioGroup audienceGroup;
    public RadioButton specificRadio, allRadio;
    /**
     * FILE_RESULT_CODE and VOICE_RESULT_CODE are matched in onActivityResult, and
     * WRITE_EXTERNAL_STORAGE in onRequestPermissionsResult.
     */
    private final static int WRITE_EXTERNAL_STORAGE = 123, FILE_RESULT_CODE = 234, VOICE_RESULT_CODE = 12342;
    /**
     * Set up in onCreate by assigning its host, items and currentStep fields directly rather than
     * through a constructor.
     */
    public ContentAdapter recipientAdapter;
    /**
     * onActivityResult adds each picked file here with a 10 MB argument.
     */
    public AttachmentAdapter attachmentAdapter;
    /**
     * Holds the chosen students; validateRecipients reads its students list and getStudentsAdapter
     * returns this same instance.
     */
    public RecipientAdapter fileAdapter;
    public int pendingCount = 0;
    // selected start and end dates in ISO format
    public String pendingText, startIsoDate = "", endIsoDate = "";
    /**
     * Starts as allRadio's id in onCreate, so the "all" audience is the default until the radio
     * group listener changes it.
     */
    public int selectedAudienceId;
    public int unusedCounter = 0;
    /**
     * textWatchedInput gets a MultiTextWatcher of kind 6 in onCreate.
     */
    public EditText pointsInput, textWatchedInput;
    /**
     * Loaded from AppHelpers in onCreate and sent with every request: baseUrl forms the URLs,
     * cycleId is IdCicLec, adminId is IdAdm and IdPerLog, userName is UsrCr and token is TK.
     */
    public String baseUrl, cycleId, adminId, userName, token;

    public CourseNewActivity() {
        // Calendar.getInstance uses the device's default time zone and locale, so the snapshot is
        // in local time.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), which is the same form Calendar.set takes
        // in onCreate, so the value is reused without adjustment.
        defaultMonth = calendar.get(Calendar.MONTH);
        defaultDay = calendar.get(Calendar.DATE);
        defaultYear = calendar.get(Calendar.YEAR);
        // HOUR_OF_DAY is the 24-hour value, 0 to 23, unlike the 12-hour HOUR field.
        defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
        defaultMinute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Converts each file to json object
     *
     * @param files the files list
     * @return a JSONArray
     */
    public static JSONArray buildFileJson(ArrayList<File> files) {
        // Each File becomes one object with IdGesAcaArc fixed to "0" and its name under NomArc; an
        // empty list yields an empty array, and an entry whose put fails is logged and left out
        // while the others are kept.
        JSONArray fileList = new JSONArray();
        for (File file : files) {
            try {
                JSONObject fileObject = new JSONObject();
                fileObject.put("IdGesAcaArc", "0");
                fileObject.put("NomArc", String.valueOf(file.getName()));
                fileList.put(fileObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return fileList;
    }

    /**
     * Converts each link to json object
     *
     * @param links the link list
     * @return a JSONArray
     */
    /** The links as the recipient adapter holds them (its untyped items list). */
    public static JSONArray buildLinkJson(java.util.List<Object> links) {
        // Each element is cast to Link, so a non-Link element throws ClassCastException here
        // before any JSON is built.
        ArrayList<Link> typed = new ArrayList<>();
        for (Object link : links) typed.add((Link) link);
        // Delegates to the typed overload below for the actual conversion.
        return buildLinkJson(typed);
    }

    public static JSONArray buildLinkJson(ArrayList<Link> links) {
        // Each Link becomes one object with IdGesAcaLink fixed to "0" and its address under Link;
        // an empty list yields an empty array.
        JSONArray linkList = new JSONArray();
        for (Link link : links) {
            try {
                JSONObject linkObject = new JSONObject();
                linkObject.put("IdGesAcaLink", "0");
                linkObject.put("Link", String.valueOf(link.getLink()));
                linkList.put(linkObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return linkList;
    }

    /**
     * sends the publication to server
     *
     * @param groupId            the grouping value
     * @param taskNote           the maximum grade
     * @param maxResponses       the maximum number of responses
     * @param publishGrade       whether the task is graded
     * @param interestType       the interaction type
     * @param situation          the management type
     * @param startDate          the start date
     * @param endDate            the end date
     * @param topicId            the competence id
     * @param portfolioScore     the assignment target
     * @param publishToPortfolio whether the assignment is registered by role
     * @param studentList        the recipients
     * @param fileList           the attached files
     * @param linkList           the attached links
     * @param publicationType    the publication type
     */
    public final void sendPublication(String groupId, Double taskNote, int maxResponses, boolean publishGrade, String interestType, String situation, String startDate, String endDate, String topicId, String portfolioScore, boolean publishToPortfolio, JSONArray studentList, JSONArray fileList, JSONArray linkList, String publicationType) {
        // The course's getIdGra value is sent as IdGra.
        String identificationType = course.getIdGra();
        app.helper.AppHelper appHelper = new app.helper.AppHelper(this);
        String myMachine;
        // The device name from AppHelper is sent as MaqCr.
        myMachine = appHelper.getDeviceInfo().deviceName;

        // org.json's put with a null value removes the key, so ObjListGesAcaVis does not appear in
        // the request body.
        JSONArray studentVisualization = null;
        // The publication time is the moment of sending, in the same local ISO pattern as the
        // start and end dates.
        String registerDate = isoDateFormat.format(new Date());
        // These three fixed values fill URLVid with "-" and Not, NumOrd and MaxCar with 0 on every
        // request.
        String videoUrl = "-";
        int letterScore = 0;
        int maxLetters = 0;


        // Html.toHtml turns the description's spans into HTML markup, which is sent as Des; the
        // cast fails if the view's text is not a SpannableStringBuilder.
        String publicationData = Html.toHtml((SpannableStringBuilder) descriptionView.getText());
        // The same callback, with kind 1 and the file JSON, is handed to both the success and the
        // error handler of the request.
        app.messages.ActionCallback responseListener = new app.messages.ActionCallback(1, this, fileList);

        // Despite the variable name this is the title field's text, sent as Tit, while the HTML
        // description goes to Des.
        String description = titleField.getText().toString();

        String courseId = course.getIdCurAsi();
        String url = UrlBuilder.concat(baseUrl, "/Gestion/GestionAcademicaMobile/RegistrarTask");

        JSONObject requestObject = new JSONObject();
        // All puts share one try block, so a JSONException stops the puts that follow it, and the
        // request is still sent with the keys filled so far.
        try {
            requestObject.put("IdGesAca", "0");
            requestObject.put("IdCicLec", this.cycleId);
            requestObject.put("IdCurAsi", courseId);
            requestObject.put("IdAdm", this.adminId);
            requestObject.put("IdComCur", topicId);
            requestObject.put("IdGra", identificationType);
            requestObject.put("EsTal", course.isEsTal());
            requestObject.put("TipInt", interestType);
            requestObject.put("TipGes", situation);
            requestObject.put("TipTar", publicationType);
            requestObject.put("Tit", description);
            requestObject.put("Des", publicationData);
            requestObject.put("Tem", "");
            // startDate and endDate are passed through unchanged, so callers must already supply
            // them in the server's expected format.
            requestObject.put("FecIni", startDate);
            requestObject.put("FecFin", endDate);
            requestObject.put("FecPub", registerDate);
            requestObject.put("CalTar", publishGrade);
            requestObject.put("NotMax", taskNote);
            requestObject.put("PunTot", 1);
            requestObject.put("VisPad", true);
            requestObject.put("VisAlu", true);
            requestObject.put("MaxRes", maxResponses);
            requestObject.put("AsiPor", portfolioScore);
            requestObject.put("URLVid", videoUrl);
            requestObject.put("RegAsiPorRol", publishToPortfolio);
            requestObject.put("TipPre", publicationType);
            requestObject.put("Not", letterScore);
            requestObject.put("NotLet", "");
            requestObject.put("NumOrd", maxLetters);
            requestObject.put("MaxCar", maxLetters);
            requestObject.put("UsrCr", this.userName);
            requestObject.put("MaqCr", myMachine);
            // studentList is whatever array the caller built, for example from buildSectionJson or
            // buildStudentJson.
            requestObject.put("ObjListGesAcaAsi", studentList);
            // json de visulizacion
            requestObject.put("ObjListGesAcaVis", studentVisualization);
            requestObject.put("ObjListGesAcaArc", fileList);
            requestObject.put("ObjListGesAcaLink", linkList);
            requestObject.put("IdPerLog", this.adminId);
            requestObject.put("TK", this.token);
            requestObject.put("Agr", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("New_Publication", url);
        // Volley's JsonObjectRequest sends a POST when a body is given; the success handler kind 9
        // and the error handler kind 18 both report to responseListener.
        Request jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(url, requestObject, new responses.RequestSuccessHandler(9, responseListener, this), new errors.RequestErrorHandler(responseListener, 18));
        // The timeout is 30000 ms with one retry and a backoff multiplier of 0, so the retry also
        // waits 30000 + 30000 × 0 = 30000 ms, giving at most two attempts.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                0.0F)
        );
        // The request is only queued here; the method returns at once and the outcome arrives
        // later through responseListener.
        CallbackHandler.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Builds the student publication request and if has files to send, send it too if all this params are
     * success
     *
     * @param situation          the management type
     * @param taskNote           the maximum grade
     * @param maxResponses       the maximum number of responses
     * @param publishGrade       whether the task is graded
     * @param interestType       the interaction type
     * @param startDate          the start date
     * @param endDate            the end date
     * @param topicId            the competence id
     * @param portfolioScore     the assignment target
     * @param publishToPortfolio whether the assignment is registered by role
     * @param studentList        the recipients
     * @param fileList           the files to upload
     * @param linkList           the attached links
     * @param publicationType    the publication type
     */
    public final void publish(String situation, Double taskNote, int maxResponses, boolean publishGrade, String interestType, String startDate, String endDate, String topicId, String portfolioScore, boolean publishToPortfolio, JSONArray studentList, ArrayList<File> fileList, JSONArray linkList, String publicationType) {
        // The only IOException caught here comes from uploadNextFile reading an attachment from
        // disk.
        try {

            if (fileList.size() > 0) {
                // buildFileJson runs before uploadNextFile because uploadNextFile removes entries
                // from fileList; computed first, the JSON still names every attachment after the
                // list has emptied.
                uploadNextFile(fileList, situation, true, "", taskNote, maxResponses, publishGrade, interestType, startDate, endDate, topicId, portfolioScore, publishToPortfolio, studentList, buildFileJson(fileList), linkList, publicationType);
            } else {
                // With no attachments the group value is "" and the file JSON is an empty array.
                sendPublication("", taskNote, maxResponses, publishGrade, interestType, situation, startDate, endDate, topicId, portfolioScore, publishToPortfolio, studentList, buildFileJson(fileList), linkList, publicationType);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the dialog is closed, the window is made touchable again and a
            // message tells the user the attachment could not be read.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            showSnackbar(binding.root, "No se pudo leer el archivo adjunto.");
        }
    }

    /**
     * Builds the section json list for requests
     *
     * @return the list itself
     */
    public final JSONArray buildSectionJson() {
        String data;
        JSONArray sectionList = new JSONArray();
        // A single entry stands for the whole section; the person id is fixed to "0".
        String studentId = course.getIdSec();
        String studentName2 = "0";
        if (course.isEsTal()) {
            // For a course where isEsTal() is true, the id sent as IdSec is getIdTal() instead of
            // the section id.
            studentId = course.getIdTal();
        }
        // The JSON is built as text and then parsed, so the ids must hold no quote or backslash;
        // for id "12" the text is {"IdSec": "12", "IdPer": "0"}, and a parse failure is logged and
        // leaves the array empty.
        data = "{\"IdSec\": \"" + studentId + "\", \"IdPer\": \"" + studentName2 + "\"}";
        try {
            JSONObject jsonObject = new JSONObject(data);
            sectionList.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sectionList;
    }

    /**
     * Builds the student List from array List
     *
     * @param studentList the students selected
     * @return the json list building
     */
    public final JSONArray buildStudentJson(ArrayList<Student> studentList) {
        String data;
        JSONArray sectionList = new JSONArray();

        // One entry per student, in list order; an empty list yields an empty array.
        for (Student student : studentList) {
            String studentId = student.getIdSec();
            // For isEsTal() courses every entry carries the same getIdTal() value, so only IdPer
            // tells the students apart.
            if (course.isEsTal()) {
                studentId = course.getIdTal();
            }
            // With two students A1 and A2 in section 5 the result is
            // [{"IdSec":"5","IdPer":"A1"},{"IdSec":"5","IdPer":"A2"}].
            data = "{\"IdSec\": \"" + studentId + "\", \"IdPer\": \"" + student.getIdAlu() + "\"}";
            try {
                JSONObject jsonObject = new JSONObject(data);
                sectionList.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return sectionList;
    }

    /**
     * uploads the file one by one
     *
     * @param aList         the files still to upload
     * @param publish       passed to the upload request
     * @param tableReferent passed to the upload request
     */
    public final void uploadNextFile(ArrayList<File> aList, String situation, boolean publish, String tableReferent, Double taskNote, int maxResponses, boolean publishGrade, String interestType, String startDate, String endDate, String topicId, String portfolioScore, boolean publishToPortfolio, JSONArray studentList, JSONArray fileListJson, JSONArray linkList, String publicationType) throws IOException {
        // Each call handles exactly one file; the rest of the list travels with the upload
        // callback.
        if (aList.size() > 0) {
            // remove(0) shortens the caller's own list, so files go out in the order they were
            // attached.
            final File file = aList.remove(0);
            //Mostrar progreso de carga
            progressDialog.setTitle("Cargando datos");
            progressDialog.setMessage("enviando archivo " + file.getName() + "...");
            //Preparando file
            final HashMap<String, byte[]> file_parameter = new HashMap<>();
            String filePath = file.getPath();

            java.io.File fileToSend = new java.io.File(filePath);

            // The whole file is read into memory in a buffer sized from its length; opening or
            // reading an unreadable path throws IOException, which reaches publish's catch.
            byte[] buffer = new byte[(int) fileToSend.length()];
            FileInputStream inputStream = new FileInputStream(fileToSend);
            inputStream.read(buffer);
            inputStream.close();
            // The upload parameter map has one entry, keyed by the file's display name.
            file_parameter.put(file.getName(), buffer);
            //Hacer petición
            UploadTask uploadTask = ApiRequests.createTaskFileUpload(new app.course.listeners.CourseNewUploadCallback(this, tableReferent, aList, situation, taskNote, maxResponses, publishGrade, interestType, startDate, endDate, topicId, portfolioScore, publishToPortfolio, studentList, fileListJson, linkList, publicationType), this.cycleId, publish, tableReferent, situation, this.adminId, this.token, this.baseUrl, file_parameter);
            CallbackHandler.getInstance(getApplicationContext()).addToRequestQueue(uploadTask);
        } else {
            // publish never calls this method with an empty list, so this branch is reached only
            // when a later call finds every file already taken.
            finishPublish();
        }
    }

    /**
     * Finish up the publication
     */
    public final void finishPublish() {
        // The snackbar is shown just before the activity finishes, so it may be visible only
        // briefly.
        showSnackbar(binding.root, "Publicación realizada con éxito.");
        // RESULT_OK is returned with the same intent that started the screen.
        setResult(RESULT_OK, getIntent());
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing FLAG_NOT_TOUCHABLE makes the window accept touches again if it had been blocked
        // during sending.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        finish();
        // Uses the same backward animation as onBackPressed.
        overridePendingTransition(R.anim.enter_backward_activity, R.anim.exit_backward_activity);
    }

    /**
     * Validate the following dates
     *
     * @param situation which date to check, start or presentation
     * @return if is the next date after the previous
     */
    public final boolean validateDates(int situation) {
        // Both ISO strings are parsed on every call, whichever check is requested.
        Date localStartDate = app.helper.AppHelper.parseFlexibleDate(startIsoDate);
        Date localPresentationDate = app.helper.AppHelper.parseFlexibleDate(endIsoDate);
        final long startDate, presentationDate;
        String messageError;
        startDate = localStartDate.getTime();
        presentationDate = localPresentationDate.getTime();
        Drawable correctDrawable = getResources().getDrawable(R.drawable.background_card_correct, getTheme());
        Drawable errorDrawable = getResources().getDrawable(R.drawable.background_card_error, getTheme());
        // The case is chosen by StringBuilderFactory.ordinal(situation), not by situation itself:
        // 0 checks the start date against TimeUtils.now(), 1 checks start against presentation,
        // and any other result returns false without touching the views.
        switch (StringBuilderFactory.ordinal(situation)) {
            case 0:
                if (startDate < TimeUtils.now()) {
                    messageError = "La fecha de inicio es menor a la fecha actual.";
                    startDateView.setError(messageError);
                    binding.startFrame.setBackground(errorDrawable);
                    Log.e("DateFormat", messageError);
                    showSnackbar(binding.root, messageError);
                    return false;
                }

                // On success the error text and error background are cleared, so a message from an
                // earlier failed check does not stay on screen.
                startDateView.setError(null);
                binding.startFrame.setBackground(correctDrawable);
                break;
            case 1:
                // Equal dates pass; only a start strictly after the presentation date fails, and
                // with the defaults (snapshot + 300000 ms and snapshot + 86400000 ms) the check
                // passes.
                if (startDate > presentationDate) {
                    messageError = "La fecha de presentación es menor a la fecha de inicio.";
                    presentationDateView.setError(messageError);
                    binding.presentationFrame.setBackground(errorDrawable);
                    Log.e("DateFormat", messageError);
                    showSnackbar(binding.root, messageError);
                    return false;
                }

                binding.presentationFrame.setBackground(correctDrawable);
                presentationDateView.setError(null);
                break;
            default:
                return false;
        }
        return true;

    }

    /**
     * checks if the students for the task are valid
     *
     * @return whether the recipients are valid
     */
    public final boolean validateRecipients() {
        String message2;
        //Comprobando lista de alumnos
        if (fileAdapter.students.size() <= 0 && specificRadio.isChecked()) {
            message2 = "Por favor agregar destinatario";
            showSnackbar(binding.root, message2);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks if the publication title is valid
     *
     * @return whether the title is filled in
     */
    public final boolean validateTitle() {
        String message2;
        //Comprobando titulo
        if (titleField.getText().toString().trim().isEmpty()) {
            message2 = "El campo del título de la publicación esta vacío.";
            showSnackbar(binding.root, message2);
            titleField.setError("campo vacío");
            return false;
        }
        return true;
    }

    /**
     * The receiver for the activity result, which could be a file selector or a microphone
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @SuppressLint("Range")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handler runs first, and then the request code picks the branch.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FILE_RESULT_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String fileName, fileSize;
                        // A null projection asks the content provider for all its columns,
                        // including DISPLAY_NAME and SIZE.
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null, null);
                        try {
                            // If the cursor is null or has no row, nothing is added and no message
                            // is shown.
                            if (cursor != null && cursor.moveToFirst()) {
                                // file has parameters retrieved from media
                                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                                // A file whose size is unknown is silently skipped.
                                if (!cursor.isNull(sizeIndex)) {
                                    fileSize = cursor.getString(sizeIndex);
                                    // the file is compared to the max size
                                    if (Long.parseLong(fileSize) >= (5L * 1024 * 1024)) {
                                        // dialog is shown to the user asking for a smaller file
                                        String message = "El archivo tiene un peso superior a " + android.text.format.Formatter.formatShortFileSize(this, 5L * 1024 * 1024) + ". Adjuntar un archivo menor.";
                                        String messageHeader = "Mensaje";
                                        String negativeLabel = "", positiveLabel = "Aceptar";
                                        // The dialog has an empty negative label and
                                        // ResponseHandler kind 19.
                                        showConfirmationDialog(new app.citation.ResponseHandler(19), messageHeader,
                                                message, positiveLabel, negativeLabel);
                                    } else {
                                        String uriPath = uri.getAuthority();
                                        Log.d("authority", uriPath + "");
                                        // FilePathResolver gets the URI and this screen's
                                        // temporary file name; a null result means the file could
                                        // not be read, and a message is shown instead of adding
                                        // it.
                                        String path = FilePathResolver.getPath(this, uri, tempFileName);
                                        String error = "";
                                        File aFile;
                                        if (path != null) {
                                            // The File keeps the resolved path, the display name,
                                            // the size parsed from the cursor and the temporary
                                            // file name.
                                            aFile = new File(path, fileName, Long.parseLong(fileSize), tempFileName);
                                            // 10 × 1024 × 1024 = 10,485,760 is the value passed to
                                            // addFile, twice the 5,242,880-byte limit already
                                            // enforced above.
                                            attachmentAdapter.addFile(aFile, 10 * 1024 * 1024, true);
                                        } else {
                                            error = "Archivo sin acceso de lectura.";
                                        }

                                        if (!error.isEmpty()) {
                                            showSnackbar(binding.root, error);
                                        }
                                    }
                                }
                            }
                        } finally {
                            // The finally block closes the cursor on every path, including a parse
                            // error in the size.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                // Runs after any file result, including a cancelled pick, so the window is always
                // made touchable again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
            case VOICE_RESULT_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> tempResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognized phrase is used; RecognizerIntent lists results
                    // from most to least confident.
                    String result = tempResult.get(0);
                    // the result is assigned to the speech widget
                    String newMessage1;
                    // The phrase is appended after a space: "Hola" plus "mundo" gives "Hola
                    // mundo", and an empty description gives " mundo".
                    newMessage1 = descriptionView.getText().toString() + " " + result;
                    // BufferType.EDITABLE keeps the text editable, which the
                    // SpannableStringBuilder cast in sendPublication needs.
                    descriptionView.setText(newMessage1, TextView.BufferType.EDITABLE);
                }
        }
    }

    /**
     * Launched when the BACK button is pressed
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition override follows super.onBackPressed so the backward animation replaces
        // the default one.
        overridePendingTransition(R.anim.enter_backward_activity, R.anim.exit_backward_activity);
    }

    /**
     * Callback for the activity creation
     *
     * @param savedInstanceState the last saved state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated from a numeric resource ID with no parent, then checked before
        // use.
        View view = getLayoutInflater().inflate(2131558521, null, false);
        // every view of the layout must be present
        if ((CardView) ViewFinder.find(view, 2131361872) == null) throw missingView(view, 2131361872);
        if ((AppBarLayout) ViewFinder.find(view, 2131361909) == null) throw missingView(view, 2131361909);
        if ((CardView) ViewFinder.find(view, 2131361961) == null) throw missingView(view, 2131361961);
        if ((EditText) ViewFinder.find(view, 2131361962) == null) throw missingView(view, 2131361962);
        if ((SwitchCompat) ViewFinder.find(view, 2131361997) == null) throw missingView(view, 2131361997);
        if ((LinearLayout) ViewFinder.find(view, 2131362189) == null) throw missingView(view, 2131362189);
        if ((TextView) ViewFinder.find(view, 2131362386) == null) throw missingView(view, 2131362386);
        if ((CardView) ViewFinder.find(view, 2131362419) == null) throw missingView(view, 2131362419);
        if ((TextView) ViewFinder.find(view, 2131362421) == null) throw missingView(view, 2131362421);
        // Views that are kept in locals here are the ones ActivityManualBinding takes in its
        // constructor.
        CoordinatorLayout presentationFrame = (CoordinatorLayout) ViewFinder.find(view, 2131362422);
        if (presentationFrame == null) throw missingView(view, 2131362422);
        if ((CardView) ViewFinder.find(view, 2131362423) == null) throw missingView(view, 2131362423);
        if ((TextView) ViewFinder.find(view, 2131362430) == null) throw missingView(view, 2131362430);
        CoordinatorLayout startFrame = (CoordinatorLayout) ViewFinder.find(view, 2131362431);
        if (startFrame == null) throw missingView(view, 2131362431);
        if ((CardView) ViewFinder.find(view, 2131362432) == null) throw missingView(view, 2131362432);
        if ((CardView) ViewFinder.find(view, 2131362655) == null) throw missingView(view, 2131362655);
        if ((RecyclerView) ViewFinder.find(view, 2131362656) == null) throw missingView(view, 2131362656);
        if ((CardView) ViewFinder.find(view, 2131362661) == null) throw missingView(view, 2131362661);
        if ((TextView) ViewFinder.find(view, 2131362721) == null) throw missingView(view, 2131362721);
        if ((RadioGroup) ViewFinder.find(view, 2131362738) == null) throw missingView(view, 2131362738);
        if ((CardView) ViewFinder.find(view, 2131362755) == null) throw missingView(view, 2131362755);
        if ((LinearLayout) ViewFinder.find(view, 2131362942) == null) throw missingView(view, 2131362942);
        if ((TextView) ViewFinder.find(view, 2131362987) == null) throw missingView(view, 2131362987);
        if ((LinearLayout) ViewFinder.find(view, 2131363040) == null) throw missingView(view, 2131363040);
        if ((RecyclerView) ViewFinder.find(view, 2131363053) == null) throw missingView(view, 2131363053);
        if ((CardView) ViewFinder.find(view, 2131363054) == null) throw missingView(view, 2131363054);
        if ((CardView) ViewFinder.find(view, 2131363056) == null) throw missingView(view, 2131363056);
        ImageView iconView = (ImageView) ViewFinder.find(view, 2131363097);
        if (iconView == null) throw missingView(view, 2131363097);
        if ((EditText) ViewFinder.find(view, 2131363155) == null) throw missingView(view, 2131363155);
        if ((CardView) ViewFinder.find(view, 2131363170) == null) throw missingView(view, 2131363170);
        if ((FloatingActionButton) ViewFinder.find(view, 2131363180) == null) throw missingView(view, 2131363180);
        if ((EditText) ViewFinder.find(view, 2131363328) == null) throw missingView(view, 2131363328);
        LinearLayout contentLayout = (LinearLayout) ViewFinder.find(view, 2131363485);
        if (contentLayout == null) throw missingView(view, 2131363485);
        if ((CardView) ViewFinder.find(view, 2131363680) == null) throw missingView(view, 2131363680);
        if ((AppCompatSpinner) ViewFinder.find(view, 2131363682) == null) throw missingView(view, 2131363682);
        if ((CardView) ViewFinder.find(view, 2131363692) == null) throw missingView(view, 2131363692);
        if ((AppCompatSpinner) ViewFinder.find(view, 2131363695) == null) throw missingView(view, 2131363695);
        if ((RadioButton) ViewFinder.find(view, 2131363842) == null) throw missingView(view, 2131363842);
        if ((FloatingActionButton) ViewFinder.find(view, 2131363855) == null) throw missingView(view, 2131363855);
        AppCompatSpinner secondarySpinner = (AppCompatSpinner) ViewFinder.find(view, 2131363915);
        if (secondarySpinner == null) throw missingView(view, 2131363915);
        RelativeLayout innerLayout = (RelativeLayout) ViewFinder.find(view, 2131363916);
        if (innerLayout == null) throw missingView(view, 2131363916);
        if ((RadioButton) ViewFinder.find(view, 2131363978) == null) throw missingView(view, 2131363978);
        TextView headTitleView = (TextView) ViewFinder.find(view, 2131364113);
        if (headTitleView == null) throw missingView(view, 2131364113);
        if ((CardView) ViewFinder.find(view, 2131364117) == null) throw missingView(view, 2131364117);
        if ((EditText) ViewFinder.find(view, 2131364118) == null) throw missingView(view, 2131364118);
        RecyclerView selectedList = (RecyclerView) ViewFinder.find(view, 2131364137);
        if (selectedList == null) throw missingView(view, 2131364137);
        Toolbar toolbar = (Toolbar) ViewFinder.find(view, 2131364144);
        if (toolbar == null) throw missingView(view, 2131364144);
        // The inflated root must be a RelativeLayout, or this cast throws.
        RelativeLayout root = (RelativeLayout) view;
        binding = new ActivityManualBinding(root, presentationFrame, startFrame, iconView, contentLayout,
                secondarySpinner, innerLayout, headTitleView, selectedList, toolbar);
        // The content view is set before the findViewById calls below, which search this layout.
        setContentView(root);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme supplies no action bar, instead of failing on the
        // call chained to it.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // A new random UUID per activity gives each instance its own temporary file name.
        tempFileName = "__TEMP_FILE_" + UUID.randomUUID();
        progressDialog = app.helper.AppHelper.createProgressDialog(this);
        binding.titleView.setText(getResources().getString(R.string.head_title_new_publication));
        app.helper.AppHelper.loadSchoolIcon(binding.iconView, this);
        com.bumptech.glide.Glide.with(this);
        // saves the extras
        final String data = getIntent().getStringExtra("course");
        Gson gson = new Gson();
        this.course = gson.fromJson(data, CourseList.class);
        // sets the custom date format
        Locale spanish = new Locale("es");
        // The ISO pattern has no zone, so dates are written in the device's local time.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", spanish);

        // shared stores observed below
        NewMessageActivity.messageStore = new LoadState((byte) 0, 14);
        NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);
        draftStore = new LoadState((byte) 0, 14);
        // fileAdapter, the selected-student list, is shown in binding.listView.
        fileAdapter = new RecipientAdapter(this, 1, 0);
        binding.listView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        binding.listView.setAdapter(fileAdapter);
        binding.listView.addItemDecoration(new SpacingDecoration(3));

        this.baseUrl = AppHelpers.getUrlSchool(getApplicationContext());
        this.cycleId = AppHelpers.getIdSchoolYear(getApplicationContext());
        this.adminId = AppHelpers.getIdPeople(getApplicationContext());
        this.userName = AppHelpers.getCodePeople(getApplicationContext());
        this.token = AppHelpers.getToken(getApplicationContext());


        // publication type options
        final String[] typeList = {"Tarea", "Agenda", "Materiales"};
        AppCompatSpinner labelSpinner = findViewById(R.id.spinnerPublicationType);
        ArrayAdapter<String> aa = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner_list, typeList);
        labelSpinner.setAdapter(aa);

        TextView courseText = findViewById(R.id.summary_title);
        TextView nameText = findViewById(R.id.summary_student);

        // This is the same button that was checked by numeric ID above; CourseNewClickListener
        // kinds 0 to 4 are set on different views in this method.
        FloatingActionButton actionFab = findViewById(2131363180);
        actionFab.setOnClickListener(new app.course.listeners.CourseNewClickListener(this, 0));
        // course and section summary
        String titleCourse = course.getCur();
        // Three cases set the summary: a course with isEsTal() false shows its name and "grade
        // (section)"; isEsTal() with IdSec "0" shows "grade (getCurTal)"; isEsTal() with another
        // IdSec shows the section as title and "grade (Grupo course)" below.
        String titleStudent = app.helper.AppHelper.formatName(course.getGra()) + " (" + app.helper.AppHelper.formatName(course.getSec()) + ")";
        if (course.isEsTal() && course.getIdSec().equals("0")) {
            titleStudent = app.helper.AppHelper.formatName(course.getGra()) + " (" + app.helper.AppHelper.formatName(course.getCurTal()) + ")";
        } else if (course.isEsTal() && !course.getIdSec().equals("0")) {
            // With Gra "G", Sec "S" and Cur "C", this branch shows "S" as the title and "G (Grupo
            // C)" as the subtitle, each passed through formatName twice.
            titleCourse = course.getSec();
            titleCourse = app.helper.AppHelper.formatName(app.helper.AppHelper.formatName(titleCourse));
            titleStudent = app.helper.AppHelper.formatName(app.helper.AppHelper.formatName(course.getGra())) + " (Grupo " + app.helper.AppHelper.formatName(course.getCur()) + ")";
        }

        courseText.setText(titleCourse);
        nameText.setText(titleStudent);

        //  CardViews from XML IDs
        presentationDateCard = (CardView) findViewById(R.id.presentationLayout);
        startDateCard = (CardView) findViewById(R.id.startLayout);
        // optionsCard is looked up by the same numeric ID checked earlier.
        optionsCard = (CardView) findViewById(2131362419);
        //  textviews from XML IDs
        startDateView = (TextView) findViewById(R.id.textViewStart);
        presentationDateView = (TextView) findViewById(R.id.textViewPresentation);
        descriptionView = (TextView) findViewById(R.id.editTextDescription);

        addFileCard = (CardView) findViewById(R.id.cardSelectFile);

        CardView recipientsCard = (CardView) findViewById(R.id.cardView5);
        mediaCard = (CardView) findViewById(R.id.audioCardView);
        sendCard = (CardView) findViewById(R.id.cardViewPublish);
        extraCard = (CardView) findViewById(R.id.dateCardView);

        audienceGroup = (RadioGroup) findViewById(R.id.rgp_course_audience);

        specificRadio = (RadioButton) findViewById(R.id.rbtn_course_specific);

        allRadio = (RadioButton) findViewById(R.id.rbtn_course_all);
        if (course.isEsTal()) {
            allRadio.setText("Todos");
        }


        // the hidden views in case its required
        attachCard = findViewById(R.id.cardViewAddFile);
        titleField = findViewById(R.id.editTextTitle);
        labelView = findViewById(R.id.textViewPending);
        hiddenLayout = findViewById(R.id.socureLayout);
        hiddenSectionLayout = findViewById(R.id.sectionLayout);
        // Both extra layouts start hidden.
        hiddenSectionLayout.setVisibility(View.GONE);
        // the hiddenLayout is removed from visibility
        hiddenLayout.setVisibility(View.GONE);
        gradingSwitch = (SwitchCompat) findViewById(R.id.visible_switch);
        studentsCard = (CardView) findViewById(R.id.edit_view_student_message_to_companies);

        // task type spinner
        typeSpinner = (AppCompatSpinner) findViewById(R.id.spinnerDataType);
        pointsInput = (EditText) findViewById(R.id.editTextNotaMaxima);
        textWatchedInput = (EditText) findViewById(R.id.editTextTareaMaxCaracteres);

        gradingSwitch.setOnCheckedChangeListener(new ToggleListener(this, 7));

        // The same listener class serves both spinners; kind 0 handles the data-type spinner and
        // kind 1 the binding's spinner.
        typeSpinner.setOnItemSelectedListener(new app.course.listeners.CourseNewSpinnerListener(this, 0));
        AppCompatSpinner afterSpinner = binding.spinner;
        afterSpinner.setOnItemSelectedListener(new app.course.listeners.CourseNewSpinnerListener(this, 1));

        textWatchedInput.addTextChangedListener(new MultiTextWatcher(this, 6));
        // radio groups and their listeners, also handles the selected radio

        selectedAudienceId = allRadio.getId();

        // assigned to the exclusive group
        audienceGroup.setOnCheckedChangeListener(new app.attendance.RadioCheckedListener(this, 2));

        // an spinner listener is connected
        labelSpinner.setOnItemSelectedListener(new CourseTypeSpinnerListener(this, typeList, recipientsCard));

        // default start and presentation dates
        Locale peruvianSpanish = new Locale("es", "PE");
        // hh with a gives 12-hour time with an am/pm marker, for example "05 de ene. 10:05 a. m."
        // style text in es-PE.
        displayDateFormat = new SimpleDateFormat("dd 'de' MMM hh:mm a", peruvianSpanish);

        Calendar calendar = Calendar.getInstance();

        // set() changes only year, month, day, hour and minute, so seconds and milliseconds come
        // from the moment getInstance ran here.
        calendar.set(defaultYear, defaultMonth, defaultDay, defaultHour, defaultMinute);
        Date property = calendar.getTime();

        // 300000 ms is 5 minutes, so a snapshot of 10:00 gives a default start of 10:05.
        long milliStart = property.getTime() + (300000);

        startDateView.setText(displayDateFormat.format(milliStart));
        // The displayed text and the ISO value are written together so they always describe the
        // same moment.
        startIsoDate = isoDateFormat.format(milliStart);

        // 86400000 ms is 24 hours, so a snapshot of 10:00 gives a default presentation time of
        // 10:00 the next day.
        long milliEnd = property.getTime() + (86400000);

        presentationDateView.setText(displayDateFormat.format(milliEnd));
        endIsoDate = isoDateFormat.format(milliEnd);

        // The resolved text color is handed to both date picker listeners.
        final int backgroundColor = app.helper.AppHelper.resolveColor(this, R.attr.textContentColor);


        // Picker kind 0 edits the presentation date and kind 1 the start date.
        presentationDateCard.setOnClickListener(new app.course.listeners.CourseNewDatePickerClickListener(this, backgroundColor, 0));
        startDateCard.setOnClickListener(new app.course.listeners.CourseNewDatePickerClickListener(this, backgroundColor, 1));

        addFileCard.setOnClickListener(new app.course.listeners.CourseNewClickListener(this, 1));

        this.recipientList = (RecyclerView) findViewById(R.id.rvAudienceMessage);
        // The recipient adapter starts with an empty items list, this activity as host and
        // currentStep 1.
        recipientAdapter = new ContentAdapter();
        recipientAdapter.host = this;
        recipientAdapter.items = new ArrayList<>();
        recipientAdapter.currentStep = 1;

        this.recipientList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        this.recipientList.setAdapter(recipientAdapter);
        this.recipientList.addItemDecoration(new SpacingDecoration(3));

        extraCard.setOnClickListener(new app.course.listeners.CourseNewClickListener(this, 2));
        // attachment list
        this.attachmentList = (RecyclerView) findViewById(R.id.rvShowMessageAttachments);
        // The attachment adapter is the one that onActivityResult fills with picked files.
        attachmentAdapter = new AttachmentAdapter(this, 1, false, null);
        this.attachmentList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        this.attachmentList.setAdapter(attachmentAdapter);
        this.attachmentList.addItemDecoration(new SpacingDecoration(3));

        recipientsCard.setOnClickListener(new app.course.listeners.CourseNewClickListener(this, 3));
        FloatingActionButton floatingActionButton1 = (FloatingActionButton) findViewById(R.id.fab);
        floatingActionButton1.setOnClickListener(new app.course.listeners.CourseNewClickListener(this, 4));
        // observe the selection stores
        ((CounterObservable) NewMessageActivity.messageStore.observable).subscribe(new CallbackObserver(new app.course.listeners.CourseNewVisibilityListener(this, 0), RxDefaults.errorConsumer));
        ((CounterObservable) NewMessageActivity.recipientStore.observable).subscribe(new CallbackObserver(new app.course.listeners.CourseNewVisibilityListener(this, 1), RxDefaults.errorConsumer));
        ((CounterObservable) draftStore.observable).subscribe(new CallbackObserver(new app.course.listeners.CourseNewVisibilityListener(this, 2), RxDefaults.errorConsumer));
    }

    /**
     * Builds the error thrown when a view of the layout is missing
     *
     * @param view the inflated root view
     * @param id   the id of the missing view
     * @return the exception to throw
     */
    private static NullPointerException missingView(View view, int id) {
        // The message names the missing view by its resource name, taken from the inflated view's
        // resources.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * A callback called when creating the Activity menu
     *
     * @param featureId The feature id
     * @param menu      The menu
     * @return true if successful
     */
    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {

        // The menu is inflated before calling super, so menu_fab_create's items are in the menu
        // the superclass receives.
        getMenuInflater().inflate(R.menu.menu_fab_create, menu);

        return super.onCreatePanelMenu(featureId, menu);
    }


    /**
     * Handles the storage permission request
     *
     * @param requestCode  The request identifier code
     * @param permissions  The list of permissions
     * @param grantResults The result of permission check
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE:
                String message;
                // A message is shown only for an explicit denial; a grant or an empty result (a
                // cancelled request) shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    message = "Acceso al contenido denegado";
                    showSnackbar(binding.root, message);
                }
                break;
            default:
                // Any other request code is left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation reuses onBackPressed, so it gets the same backward animation, and returns
        // false.
        onBackPressed();
        return false;
    }

    /** The chosen students' adapter, under the name the student callback (TaggedCallback kind 10) reads. */
    public RecipientAdapter getStudentsAdapter() {
        // This is the same adapter validateRecipients checks.
        return fileAdapter;
    }
}
