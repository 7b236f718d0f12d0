/*
 * Lets a user answer an assignment in a dialog that has a text field and a list of attachments,
 * then posts the answer to the school server. onAttach supplies the host activity. Picked files
 * come back through onActivityResult, which checks their size and adds them to filesAdapter.
 * submitAnswer either starts an upload through uploadFile, handing the remaining files to a
 * MultiCallback, or calls respondTask directly. The result of respondTask reaches answerCallback
 * through ResponseCallback.
 */
package app.dialogs;

import pe.telbevio.R;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.alerts.DialogAction;
import app.citation.AnswerCallback;
import app.core3.BaseActivity;
import app.cas.students.AttachmentItemBinding;
import app.dispatch5.ViewClickHandler;
import app.helper.AppHelper;
import app.network.callbacks.ApiRequests;
import app.network.callbacks.TrueResultCallback;
import app.network.callbacks.UploadTask;
import urls.UrlBuilder;
import app.psychology.ui.CancelClickListener;
import app.core3.CallbackHandler;
import requests.RequestUtils;
import app.util3.AppHelpers;

import adapters.AttachmentAdapter;
import adapters.SpacingDecoration;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;

import app.assistance.justify.MultiCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.files.FilePathResolver;

public class AnswerDialogFragment extends app.ui.compat.CompatDialogFragment {
    /**
     * Sent as IdGesAca. Together with assignmentPrevId and assignmentResponseId it identifies the
     * assignment in respondTask's request body.
     */
    public String assignmentId;
    /**
     * Receives every outcome of respondTask through ResponseCallback, so it must be set before an
     * answer is sent.
     */
    public AnswerCallback answerCallback;
    public String assignmentPrevId;
    public String assignmentResponseId;
    /**
     * Assigned in onAttach by casting the context. Every toast, preference lookup and queued
     * request in this class reads it.
     */
    public BaseActivity activity;
    /**
     * Passed to FilePathResolver and stored in each picked File.
     */
    public String storageDir;
    /**
     * Shown by submitAnswer and relabelled by uploadFile. It is not created here, so it must be
     * assigned before submitAnswer runs.
     */
    public ProgressDialog progressDialog;
    /**
     * Built in onCreateDialog. Its files list is both what submitAnswer lists in arrayFiles and
     * the list that uploadFile consumes.
     */
    public AttachmentAdapter filesAdapter;
    /**
     * Sent as the person id when the logged-in role is _FAMILIA.
     */
    public String familyId;
    /**
     * Prefills the answer field when the dialog is built.
     */
    public String answerText;

    public AnswerDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // The dialog style is resolved from activity, so onAttach must have run first.
        int resId = AppHelper.resolveAttrResourceId(this.activity, pe.telbevio.R.attr.custom_alert_dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), resId);
        View view = this.activity.getLayoutInflater().inflate(2131558810, (ViewGroup) null);
        EditText answer = view.findViewById(R.id.EDT_Ver_El_Aviso_MobileAdmin_Comentario);
        answer.setText(this.answerText);
        RecyclerView rvFilesAnswer = view.findViewById(R.id.rv_fileAnswer);
        this.filesAdapter = new AttachmentAdapter(this.activity, 1, false, null);
        BaseActivity hostActivity = this.activity;
        hostActivity.getApplicationContext();
        LinearLayoutManager llmf = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        rvFilesAnswer.setAdapter(this.filesAdapter);
        rvFilesAnswer.setLayoutManager(llmf);
        rvFilesAnswer.addItemDecoration(new SpacingDecoration(0));
        CardView cardAttachFile = view.findViewById(R.id.cv_botAttachFile);
        cardAttachFile.setOnClickListener(new ViewClickHandler(this, 26));
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 14));
        // Both buttons read the same EditText. Mode 0 sends a final answer and mode 1 saves a
        // draft.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Responder", new AnswerClickListener(this, answer, 0));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Guardar", new AnswerClickListener(this, answer, 1));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cerrar", new CancelClickListener(11));
        // Touches outside the dialog do not close it, so a stray tap cannot discard a typed
        // answer.
        dialog.setCanceledOnTouchOutside(false);
        // Button colors are applied on show because AlertDialog.getButton returns the buttons only
        // after the dialog is shown.
        dialog.setOnShowListener(new ButtonColorListener(this, view, dialog));
        return dialog;
    }

    /**
     * Reads the first file into memory, names it in the progress dialog and queues an upload keyed
     * by its file name. The shortened list and callback go to MultiCallback. files must be
     * non-empty, or remove(0) throws.
     */
    public final void uploadFile(AttachmentItemBinding callback, ArrayList files, boolean messageType, String answer) throws IOException {
        // When called from submitAnswer, this list is filesAdapter.files itself, so each call also
        // removes the file from the adapter's list.
        File file = (File) files.remove(0);
        this.progressDialog.setMessage("enviando " + file.getName() + "...");
        HashMap<String, byte[]> params = new HashMap<>();
        java.io.File filePhoto = new java.io.File(file.getPath());
        // The buffer size is the file length cast to int. onActivityResult only accepts files
        // under 5242880 bytes, which fits easily in an int.
        byte[] byteFoto = new byte[(int) filePhoto.length()];
        FileInputStream fis = new FileInputStream(filePhoto);
        fis.read(byteFoto);
        fis.close();

        params.put(file.getName(), byteFoto);
        // submitAnswer passes an empty string as answer here. The real answer text travels inside
        // the AttachmentItemBinding callback.
        UploadTask upload = ApiRequests.createTaskFileUpload(new MultiCallback(this, answer, files, callback, 2), AppHelpers.getIdSchoolYear(this.activity), messageType, answer, "_TAREA_RESPUESTA", AppHelpers.getIdPeople(this.activity), AppHelpers.getToken(this.activity), AppHelpers.getUrlSchool(this.activity), params);
        CallbackHandler.getInstance(this.activity).addRequest(upload);
    }

    /**
     * Posts the answer as JSON to /Alumnos/TareasMobile/Responder, with the assignment ids from
     * the fields plus school year, person id and token. Volley's success and error paths both go
     * through a TrueResultCallback that wraps one ResponseCallback carrying the draft flag.
     */
    public final void respondTask(String studentId, String res, String tipPer, JSONArray arrayFiles, String agr, boolean resTem) {
        ResponseCallback taskResponseListener = new ResponseCallback(this, resTem);
        String iumNumAca = AppHelpers.getIdSchoolYear(this.activity);
        String IdGesAca = this.assignmentId;
        String GesAcaPre = this.assignmentPrevId;
        String GesAcaRes = this.assignmentResponseId;
        String url = UrlBuilder.concat(AppHelpers.getUrlSchool(this.activity), "/Alumnos/TareasMobile/Responder");
        JSONObject post = new JSONObject();
        // A JSONException is only logged, so the request still goes out with whatever fields were
        // put before it.
        try {
            post.put("IdCicLec", iumNumAca);
            post.put("IdGesAca", IdGesAca);
            post.put("IdGesAcaPre", GesAcaPre);
            post.put("IdGesAcaRes", GesAcaRes);
            post.put("IdAlu", studentId);
            post.put("Res", res);
            // ResTem carries the draft flag: true from the Guardar button and false from the
            // Responder button.
            post.put("ResTem", resTem);
            post.put("TipPer", tipPer);
            post.put("Agr", agr);
            post.put("ObjListaArchivos", arrayFiles);
            post.put("IdPerLog", AppHelpers.getIdPeople(this.activity));
            post.put("TK", AppHelpers.getToken(this.activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("respondTasks", url);
        com.android.volley.toolbox.JsonObjectRequest courses = new com.android.volley.toolbox.JsonObjectRequest(url, post, new TrueResultCallback(taskResponseListener), new TrueResultCallback(taskResponseListener));
        RequestUtils.applyRetryPolicy(30000, 1, 0.0F, courses);
        CallbackHandler.getInstance(this.activity).addRequest(courses);
    }

    /**
     * With flag true (a draft), attachments are ignored and respondTask runs at once with ResTem
     * set to true. With flag false and at least one file, the file names are listed in arrayFiles
     * and uploadFile starts the upload, with the person data and list held by
     * AttachmentItemBinding. With flag false and no files, the answer is posted directly with
     * ResTem set to false.
     */
    public final void submitAnswer(String answer, boolean flag) {
        this.progressDialog.show();
        JSONArray arrayFiles = new JSONArray();
        if (!flag) {
            Iterator iterator = this.filesAdapter.files.iterator();

            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                // Each entry pairs IdGesAcaArc "0" with the file name. For example, a file
                // tarea.pdf gives {"IdGesAcaArc": "0", "NomArc": "tarea.pdf"}.
                String attachmentFile = "{\"IdGesAcaArc\": \"0\", \"NomArc\": \"" + file.getName() + "\"}";

                try {
                    JSONObject itemFile = new JSONObject(attachmentFile);
                    arrayFiles.put(itemFile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The role decides which person id and person type go with the answer
        String role = AppHelpers.getRol(this.activity);
        // Any role outside the three listed keeps -1, which sends an empty person id and an empty
        // type.
        int roleIndex = -1;
        switch (role) {
            case "_PROFESOR":
                roleIndex = 0;
                break;
            case "_ALUMNO":
                roleIndex = 1;
                break;
            case "_FAMILIA":
                roleIndex = 2;
                break;
            default:
                break;
        }

        String personId;
        String personType;
        // A teacher sends an empty id with type _PROFESOR, and a student sends their own id. A
        // family member sends familyId but with type _ALUMNO.
        switch (roleIndex) {
            case 0:
                personType = "_PROFESOR";
                personId = "";
                break;
            case 1:
                personId = AppHelpers.getIdPeople(this.activity);
                personType = "_ALUMNO";
                break;
            case 2:
                personId = this.familyId;
                personType = "_ALUMNO";
                break;
            default:
                personId = "";
                personType = "";
                break;
        }

        boolean messageType;
        // This path applies only to a final answer with attachments. messageType is then true and
        // is passed to the upload, even though flag is false.
        if (this.filesAdapter.files.size() > 0 && !flag) {
            messageType = true;

            try {
                ArrayList files = this.filesAdapter.files;
                AttachmentItemBinding callback = new AttachmentItemBinding(this, personId, answer, personType, arrayFiles);
                this.uploadFile(callback, files, messageType, "");
            } catch (IOException e) {
                // A read failure is logged and reported with a toast asking the user to try again.
                // No request is queued.
                Log.e("Error file", e.toString());
                BaseActivity hostActivity = this.activity;
                String pw = "No se pudo adjuntar su archivo. Intentelo de nuevo.";
                Toast.makeText(hostActivity, pw, Toast.LENGTH_LONG).show();
            }
        } else {
            // Reached for drafts and for final answers without files. messageType equals flag here
            // and becomes ResTem.
            messageType = flag;
            this.respondTask(personId, answer, personType, new JSONArray(), "", messageType);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 234) {

            Uri fullPhotoUri;
            Cursor cursor;
            String displayName;
            String path;
            StringBuilder authority;
            if (resultCode == Activity.RESULT_OK && data != null) {
                fullPhotoUri = data.getData();
                if (fullPhotoUri != null) {
                    cursor = this.activity.getContentResolver().query(fullPhotoUri, null, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                        String fileSize = "Unknown";
                        int sizeIndex = cursor.getColumnIndex("_size");
                        // If the size column is null, nothing is added, and fileSize stays
                        // "Unknown" only for the log line below.
                        if (!cursor.isNull(sizeIndex)) {
                            fileSize = cursor.getString(sizeIndex);
                            // For example, a 6000000-byte file meets the >= test and is rejected,
                            // while a 5242879-byte file goes on to be added.
                            if (Long.parseLong(fileSize) >= 5242880L) {
                                BaseActivity hostActivity = this.activity;
                                DialogAction action = new DialogAction(8);
                                String fileMb = android.text.format.Formatter.formatShortFileSize(this.activity, 5242880L);
                                hostActivity.showConfirmationDialog(action, "Mensaje", "El archivo tiene un peso superior a " + fileMb + ". Adjuntar un archivo menor.", "Aceptar", "");
                            } else {
                                String fileAuth = fullPhotoUri.getAuthority();
                                authority = new StringBuilder();
                                authority.append(fileAuth);
                                authority.append("");
                                fileAuth = authority.toString();
                                Log.d("authority", fileAuth);
                                // A null path is treated as unreadable content and reported with a
                                // toast.
                                path = FilePathResolver.getPath(this.activity, fullPhotoUri, this.storageDir);
                                String errorMessage = "";
                                File file = null;
                                if (path != null) {
                                    file = new File(path, displayName, Long.parseLong(fileSize), this.storageDir);
                                    this.filesAdapter.addFile(file, 5242880, true);
                                } else {
                                    errorMessage = "Archivo sin acceso de lectura.";
                                }

                                if (!errorMessage.isEmpty()) {
                                    Toast.makeText(this.activity, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        Log.i("File Size => ", fileSize);
                    }

                    // The cursor is closed after every branch above: added, rejected, unreadable
                    // or missing size.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // Also runs on cancel or empty data, so touch input is restored whenever request 234
            // returns.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        this.activity = (BaseActivity) context;
    }
}
