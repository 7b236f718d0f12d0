/*
 * Builds a dialog where the user picks an absence motive from a spinner, writes an observation and
 * attaches files, then sends a justification request to the server. The caller must set activity,
 * tempDir and typeMotives before the dialog is created. onCreateDialog wires the spinner, the file
 * list and the buttons to listener objects that call back into this fragment. Files picked through
 * the add-file card come back through onActivityResult, are checked against a byte limit, resolved
 * to a local path under tempDir and added to the adapter. upload queues a Volley request built
 * from those values together with the subtitle, dateText and fileName fields.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.actions.ConfirmationAction;
import app.camera.TaskHandler;
import app.dispatch.SpinnerSelectListener;
import app.dispatch5.ViewClickHandler;
import app.helper.AppHelper;
import pe.telbevio.R;
import app.listeners.SaveListener;
import app.network.callbacks.ApiRequests;
import app.psychology.ui.CancelClickListener;
import app.ui.compat.CompatDialogFragment;
import app.util3.AppHelpers;
import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import adapters.AttachmentAdapter;
import adapters.SpacingDecoration;
import com.android.volley.toolbox.JsonObjectRequest;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.assistance.TypeMotiveAssistance;
import pe.telbevio.tools.files.FilePathResolver;

public class AttachmentDialogFragment extends CompatDialogFragment {

    public BaseActivity activity;
    public String tempDir;
    /**
     * Holds TypeMotiveAssistance items; it must be non-null before onCreateDialog runs, because
     * its size sets the number of spinner labels and each index matches a spinner position.
     */
    public ArrayList typeMotives;
    /**
     * Shared with onActivityResult, which appends each accepted file here, so it only exists after
     * onCreateDialog has run.
     */
    public AttachmentAdapter adapter;

    public String title, subtitle, dateText, footer, fileName;
    public ProgressDialog progressDialog;

    public String emptyText = "";

    /** The motive picked in the spinner (its IdAsiMot), set by SpinnerSelectListener. */
    public String spinnerMotive;

    /** The motives the spinner lists, in its order. */
    public ArrayList getSpinnerMotiveAdapter() {
        return typeMotives;
    }

    /** Sends the justification once its files are stored under agr (RequestCallback). */
    public final void enqueueUpload(String idAsi, String idAsiMot, String observation, int fileCount, String agr, ProgressDialog progressDialog) {
        // Forwards its six arguments to upload in the same order, so each value lands in the
        // parameter at the same position there.
        upload(idAsi, idAsiMot, observation, fileCount, agr, progressDialog);
    }

    @Override
    public final Dialog onCreateDialog() {
        int themeId = AppHelper.resolveAttrResourceId(activity, R.attr.dialogCustomTheme);
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogContent = inflater.inflate(R.layout.dialog_attachment, null);
        AppCompatSpinner typeMotive = dialogContent.findViewById(R.id.motive);
        EditText editText = dialogContent.findViewById(R.id.observation);
        RecyclerView recyclerView = dialogContent.findViewById(R.id.attachments);

        // The list of picked files is created fresh on every dialog creation, so any files added
        // earlier are not kept when the dialog is rebuilt.
        adapter = new AttachmentAdapter(activity, 1, false, null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(0));

        CardView addFile = dialogContent.findViewById(R.id.addFile);
        addFile.setOnClickListener(new ViewClickHandler(this, 21));

        //Llenar los tipos de motivos
        String[] dataSpinner = new String[typeMotives.size()];
        // Each label is the motive's description in title case, so position i in the spinner maps
        // back to typeMotives.get(i).
        for (int i = 0; i < typeMotives.size(); i++) {
            dataSpinner[i] = AppHelper.toTitleCase(((TypeMotiveAssistance) typeMotives.get(i)).getDes());
        }
        Context context2 = requireContext().getApplicationContext();

        // This local adapter serves only the spinner; it shadows the adapter field, which still
        // refers to the file list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context2, R.layout.support_simple_spinner_dropdown_item_dark, dataSpinner);
        typeMotive.setAdapter(adapter);
        typeMotive.setOnItemSelectedListener(new SpinnerSelectListener(this, 25));

        builder.setView(dialogContent);
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnKeyListener(new DialogKeyListener(this, 10));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Aceptar", new SaveListener(2, this, editText));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", new CancelClickListener(9));
        // Touches outside the dialog do not close it, so the only ways out are the two buttons and
        // whatever the key listener handles.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, 6));
        return alertDialog;
    }

    public final void upload(String typeUser, String typeMotive, String otherMotive, int i, String observation, ProgressDialog progressDialog) {
        // Sends the constant 1 and a flag that is true only when i is above zero; subtitle,
        // dateText and fileName come from the fields. The TaskHandler receives progressDialog to
        // handle the response.
        JsonObjectRequest stringRequest = ApiRequests.requestJustification(new TaskHandler(this, progressDialog, 8), this.subtitle, typeUser, typeMotive, otherMotive, 1, i > 0, AppHelpers.getIdSchoolYear(activity), observation, this.dateText, this.fileName);
        // The request is added to the queue held by the CallbackHandler singleton instead of
        // running here.
        CallbackHandler.getInstance(activity).addRequest(stringRequest);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 234:
                // A cancelled pick or a missing Intent skips all file handling but still reaches
                // the flag reset below.
                if(resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        // When the provider reports no size, the file is dropped with no message
                        // to the user.
                        if (!cursor.isNull(sizeIndex)) {
                            String fileSizeText = cursor.getString(sizeIndex);
                            long fileSize = Long.parseLong(fileSizeText);
                            // The limit is 5242880 bytes (5 × 1024 × 1024): a 6000000-byte file is
                            // refused with a dialog, while a 5242879-byte file goes on to be
                            // added.
                            if (fileSize >= 5242880L) {
                                activity.showConfirmationDialog(new ConfirmationAction(8), "Mensaje", "El archivo tiene un peso superior a " + app.helper.AppHelper.formatFileSize(5242880L) + ". Adjuntar un archivo menor.", "Aceptar", "");
                            } else{
                                String authority = uri.getAuthority();
                                Log.d("authority", authority + "");
                                // Resolves the content Uri into a readable path, passing tempDir
                                // to the resolver; a null result means the file could not be read.
                                String fullPath = FilePathResolver.getPath(activity, uri, tempDir);
                                // Stays empty on success, so a toast is shown only when path
                                // resolution failed.
                                String msgExit = "";

                                if(fullPath != null) {
                                    pe.telbevio.tools.constructors.File file = new pe.telbevio.tools.constructors.File(fullPath, fileName, Long.parseLong(fileSizeText), tempDir);
                                    // The same byte limit is passed again to the adapter together
                                    // with the file.
                                    adapter.addFile(file, 5242880, true);
                                } else {
                                    msgExit = "Archivo sin acceso de lectura.";
                                }

                                if(!msgExit.isEmpty()) Toast.makeText(activity, msgExit, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    // Closed on every path once the query returned a cursor, including when
                    // moveToFirst found no row.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Runs for any result of this request code, including cancel, so the window's
                // touch input is restored whatever the picker returned.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                break;
        }
    }
}
