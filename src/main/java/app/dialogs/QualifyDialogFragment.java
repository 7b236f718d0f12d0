/*
 * Grades an assignment response in a dialog built from the same layout as the answer dialog. It
 * shows a numeric field or a spinner depending on evaluationType and keeps attachments in
 * filesAdapter. While the dialog is built, it requests the grade options for the course and
 * section and passes them to ArrayResponseListener for the spinner. Picked files arrive through
 * onActivityResult and are size-checked. uploadFile queues attachment uploads, and qualifyTask
 * posts the grade and reports through TaskCallback.
 */
package app.dialogs;

import pe.telbevio.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.DialogAction;
import app.callback2.TaggedCallback;

import app.assistance.ArrayResponseListener;
import app.cleaning.TaskCallback;
import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.dispatch5.ViewClickHandler;
import app.helper.AppHelper;
import app.network.callbacks.AckParser;
import app.network.callbacks.ApiRequests;
import app.network.callbacks.NoteListCallback;
import app.network.callbacks.UploadTask;
import urls.UrlBuilder;
import app.psychology.ui.CancelClickListener;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.files.FilePathResolver;

public class QualifyDialogFragment extends app.ui.compat.CompatDialogFragment {
    /**
     * Recreated on each onCreateDialog call; it holds the files picked for this grading.
     */
    public AttachmentAdapter filesAdapter;
    /**
     * Compared with "_CUANTITATIVO" in onCreateDialog, so it must be non-null by then or equals
     * throws.
     */
    public String evaluationType;
    /**
     * Passed to FilePathResolver and stored in each picked File.
     */
    public String cacheDir;
    public String storageDir;
    public BaseActivity activity;
    public TaggedCallback qualifyCallback;
    /**
     * Sent as IdGra, IdSec and IdCurAsi when loading the grade options.
     */
    public String courseId, sectionId, courseAssignmentId;
    public final ArrayList attachedFiles = new ArrayList<>();

    public QualifyDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        int resId = AppHelper.resolveAttrResourceId(this.activity, pe.telbevio.R.attr.custom_alert_dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), resId);
        View view = this.activity.getLayoutInflater().inflate(2131558810, (ViewGroup) null);
        EditText comment = view.findViewById(R.id.EDT_Ver_El_Aviso_MobileAdmin_Comentario);
        LinearLayout notelayoutnuevo = view.findViewById(R.id.separacion_nota_linear_layout);
        // The shared layout's grade row is made visible here. The answer dialog leaves it as
        // inflated.
        notelayoutnuevo.setVisibility(View.VISIBLE);
        EditText note_number = view.findViewById(R.id.pop_up_edit_registro_nota_cualitativa);
        AppCompatSpinner note_spinner = view.findViewById(R.id.note_modal_spinner);
        // Quantitative evaluations take a numeric grade, the others pick one from the list
        if (evaluationType.equals("_CUANTITATIVO")) {
            note_number.setVisibility(View.VISIBLE);
            note_spinner.setVisibility(View.GONE);
        } else {
            note_number.setVisibility(View.GONE);
            note_spinner.setVisibility(View.VISIBLE);
        }
        RecyclerView rvFiles = view.findViewById(R.id.rv_fileAnswer);
        this.filesAdapter = new AttachmentAdapter(this.activity, 1, false, null);
        BaseActivity hostActivity = this.activity;
        hostActivity.getApplicationContext();
        LinearLayoutManager llmf = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
        rvFiles.setAdapter(this.filesAdapter);
        rvFiles.setLayoutManager(llmf);
        rvFiles.addItemDecoration(new SpacingDecoration(0));
        CardView cardAttachFile = view.findViewById(R.id.cv_botAttachFile);
        cardAttachFile.setOnClickListener(new ViewClickHandler(this, 25));
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 13));
        // The listener receives both the spinner and the number field, so either input is
        // available whichever one is visible.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Calificar", new NoteSubmitListener(this, comment, note_spinner, note_number));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Cerrar", new CancelClickListener(10));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 7));
        String GradoId = this.courseId;
        String SeccionId = this.sectionId;
        String CursoID = this.courseAssignmentId;
        // The option list is fetched every time the dialog is built, even for quantitative
        // evaluations where the spinner stays hidden.
        ArrayResponseListener respuesta = new ArrayResponseListener(8, this, note_spinner);
        UserPreferences preferences = new UserPreferences(this.activity);
        String rpt = "/Nota/RegistroEvaluacionMobile/ListarConfiguracion_Combo";
        String url = RequestUtils.buildUrl(preferences, new StringBuilder(), rpt);
        JSONObject post = new JSONObject();
        try {
            post.put("IdGra", GradoId);
            post.put("IdSec", SeccionId);
            post.put("IdCicLec", preferences.getSchoolYearId());
            post.put("IdCurAsi", CursoID);
            post.put("IdPerLog", preferences.getPersonId());
            post.put("TK", preferences.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("getNotesInfo", url);
        // Success and error both go through a NoteListCallback that wraps the same listener.
        NoteListCallback listener = new NoteListCallback(respuesta);
        NoteListCallback error = new NoteListCallback(respuesta);
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, post, listener, error);
        RequestUtils.applyRetryPolicy(30000, 3, 0.0F, request);
        CallbackHandler.getInstance(this.activity).addRequest(request);
        // The dialog is returned before the Volley response arrives, so the spinner is filled
        // asynchronously.
        return dialog;
    }

    /**
     * Removes the first file from files, reads it fully into memory and queues its upload tagged
     * "_TAREA_RESPUESTA_PROFESOR". The shortened list and result go to MultiCallback. Unlike the
     * answer dialog, it shows no progress message. files must be non-empty, or remove(0) throws.
     */
    public final void uploadFile(UploadCallback result, ArrayList files, boolean messageType, String answer) throws IOException {
        File file = (File) files.remove(0);
        HashMap<String, byte[]> params = new HashMap<>();
        java.io.File filePhoto = new java.io.File(file.getPath());
        byte[] byteFoto = new byte[(int)filePhoto.length()];
        FileInputStream fis = new FileInputStream(filePhoto);
        fis.read(byteFoto);
        fis.close();

        params.put(file.getName(), byteFoto);
        UploadTask upload=ApiRequests.createTaskFileUpload(new MultiCallback(this,answer,files,result,1), AppHelpers.getIdSchoolYear(this.activity), messageType, answer, "_TAREA_RESPUESTA_PROFESOR", AppHelpers.getIdPeople(this.activity), AppHelpers.getToken(this.activity), AppHelpers.getUrlSchool(this.activity), params);
        CallbackHandler.getInstance(this.activity).addRequest(upload);
    }

    /**
     * Posts Cal, Agr, ResPro, the response id gestionid and arrayFiles to
     * Gestion/CalificarGestionMobile/Calificar, along with school year, person id and token read
     * through the application context. Success and error both go through AckParser, which wraps
     * one TaskCallback built with this fragment.
     */
    public final void qualifyTask(String agr, double cal, String gestionid, String respro, JSONArray arrayFiles) {
        TaskCallback taskResponseListener = new TaskCallback(this, 25);
        String url = UrlBuilder.concat(AppHelpers.getUrlSchool(this.activity.getApplicationContext()), "Gestion/CalificarGestionMobile/Calificar");
        JSONObject post = new JSONObject();
        try {
            post.put("ResPro", respro);
            post.put("IdGesAcaRes", gestionid);
            post.put("IdCicLec", AppHelpers.getIdSchoolYear(this.activity.getApplicationContext()));
            // JSONObject.put throws for a NaN or infinite double. The exception is only logged, so
            // the request would then go out without the fields put after it.
            post.put("Cal", cal);
            post.put("Agr", agr);
            post.put("ObjListaArchivos", arrayFiles);
            post.put("IdPerLog", AppHelpers.getIdPeople(this.activity.getApplicationContext()));
            post.put("TK", AppHelpers.getToken(this.activity.getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("qualifyTask", url);
        com.android.volley.toolbox.JsonObjectRequest courses = new com.android.volley.toolbox.JsonObjectRequest(url, post, new AckParser(taskResponseListener), new AckParser(taskResponseListener));
        RequestUtils.applyRetryPolicy(30000, 3, 0.0F, courses);
        CallbackHandler.getInstance(this.activity).addRequest(courses);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 234) {
            Uri fullPhotoUri;
            Cursor cursor;
            String displayName;
            String fileSize;
            String path;
            StringBuilder authority;
            if (resultCode == Activity.RESULT_OK && data != null) {
                fullPhotoUri = data.getData();
                cursor = this.activity.getContentResolver().query(fullPhotoUri, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    int sizeIndex = cursor.getColumnIndex("_size");
                    // If the size column is null, the file is skipped with no message.
                    if (!cursor.isNull(sizeIndex)) {
                        fileSize = cursor.getString(sizeIndex);
                        // For example, a file of exactly 5242880 bytes is rejected because the
                        // test is >=.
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
                            path = FilePathResolver.getPath(this.activity, fullPhotoUri, this.cacheDir);
                            String errorMessage = "";
                            File file = null;
                            if (path != null) {
                                file = new File(path, displayName, Long.parseLong(fileSize), this.cacheDir);
                                this.filesAdapter.addFile(file, 5242880, true);
                            } else {
                                errorMessage = "Archivo sin acceso de lectura.";
                            }

                            if (!errorMessage.isEmpty()) {
                                Toast.makeText(this.activity, errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                // The cursor is closed whether the file was added, rejected or unreadable.
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Touch is restored on the window for every result of request 234, including a cancel.
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }
}
