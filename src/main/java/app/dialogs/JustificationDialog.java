/*
 * Shows a student's attendance justification and lets the user approve or deny it with a final
 * comment. newInstance fills the fields from the caller and from UserPreferences (person id,
 * school URL, school year, token). onCreateDialog builds the view, requests the justification
 * details, which JustificationParser writes into the views through CommentBinding, and wires the
 * buttons. JustifyShowListener routes Aprobar and Denegar to JustifyClickListener, which calls
 * submitJustification, and JustifyResultCallback receives the outcome.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.AttachmentAdapter;
import android.content.DialogInterface;
import app.assistance.ArrayResponseListener;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.databinding.CommentBinding;
import app.helper.AppHelper;
import app.network.callbacks.JustificationParser;
import app.network.callbacks.JsonResponseHandler;
import com.android.volley.toolbox.JsonObjectRequest;
import app.psychology.ui.CancelClickListener;
import callbacks.ResultCallback;
import app.ui.compat.AlertDialogWrapper;
import app.ui.compat.CompatDialogFragment;
import app.ui.compat.DialogButtons;
import app.ui.compat.HostActivity;
import app.loading.LoadState;
import urls.UrlBuilder;

import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher;
import pe.telbevio.R;

/**
 * Diálogo que permite aprobar/denegar la justificación.
 */
public class JustificationDialog extends CompatDialogFragment {

    /**
     * Used for the theme, the inflater, Glide and the attachment list; JustifyShowListener also
     * reads its resources for button colors.
     */
    public HostActivity activity;
    public AssistanceStudentTeacher assistance;
    public String loginId;
    public String baseUrl;
    public String cycleId;
    public String token;
    public AttachmentAdapter adapter;
    public ResultCallback callback;
    public String reason;

    public static JustificationDialog newInstance(HostActivity activity, AssistanceStudentTeacher assistance, String reason, ResultCallback callback) {
        JustificationDialog justificationDialog = new JustificationDialog();
        justificationDialog.activity = activity;
        justificationDialog.assistance = assistance;
        Bundle arguments = new Bundle();

        //DATOS DE PERSONALIZACIÓN DE CADA USUARIO
        UserPreferences pref = new UserPreferences(activity);
        justificationDialog.loginId = pref.getPeopleId();
        justificationDialog.baseUrl = pref.getSchoolUrl();
        justificationDialog.cycleId = pref.getSchoolYear();
        justificationDialog.token = pref.getToken();
        justificationDialog.callback = callback;
        justificationDialog.reason = reason;

        // Replaces a static field of NewMessageActivity, so every newInstance call resets that
        // shared state.
        NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);
        justificationDialog.setArguments(arguments);
        return justificationDialog;
    }

    /**
     * A dialog that Android re-creates (after a rotation, say) has lost the request and the
     * callback that only newInstance gives it, so it closes instead of being built again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.assistance == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog onCreateDialog() {
        int dialogTheme = AppHelper.resolveAttrResourceId(this.activity, R.attr.dialogTheme);
        LoadState builder = new LoadState(this.activity, dialogTheme);
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        View dialogView = inflater.inflate(R.layout.comment_layout, (ViewGroup) null);
        TextView studentNameTV = dialogView.findViewById(R.id.student_name);
        TextView dateTV = dialogView.findViewById(R.id.detailDate);
        TextView timeTV = dialogView.findViewById(R.id.detail);
        TextView infoTV = dialogView.findViewById(2131362498);
        TextView detailDate = dialogView.findViewById(R.id.detailStatus);
        EditText commentET = dialogView.findViewById(R.id.comentario);
        LinearLayout viewBtn = dialogView.findViewById(R.id.viewBtn);
        RelativeLayout dateLayout = dialogView.findViewById(R.id.view_de_fecha);
        ImageView profileIV = dialogView.findViewById(R.id.profile_img);
        // Loads the drawable as an animated GIF, centered inside the image view, with Glide tied
        // to the activity's lifecycle.
        com.bumptech.glide.Glide.with(activity).asGif().centerInside().load(R.drawable.ic_guardian_main).into(profileIV);
        RecyclerView recyclerView = dialogView.findViewById(R.id.publication_attachments_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The attachment list starts empty; its adapter gets an ArrayResponseListener that
        // receives this fragment and the dialog view.
        adapter = new AttachmentAdapter(activity, 0, true, new ArrayResponseListener(7, this, dialogView));
        recyclerView.setAdapter(adapter);

        AssistanceStudentTeacher assistance = this.assistance;
        final String studentName = AppHelper.toTitleCase(assistance.getAlu());
        final String justificationId = assistance.getIdAsi();

        // Bundles the views that JustificationParser fills from the server response or from its
        // error path.
        CommentBinding binding = new CommentBinding(
                this,
                dateTV,
                infoTV,
                commentET,
                timeTV,
                detailDate,
                viewBtn,
                dateLayout
        );

        String baseUrl = this.baseUrl;
        String loginId = this.loginId;
        String token = this.token;
        String cycleId = this.cycleId;
        String url = UrlBuilder.build(baseUrl, "/Asistencia/AsistenciaMobile/ObtenerJustificacion");
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the exception is only printed and the request still goes out with the
        // fields added so far.
        try {
            jsonObject.put("IdCicLec", cycleId);
            jsonObject.put("IdAsi", justificationId);
            jsonObject.put("IdPerLog", loginId);
            jsonObject.put("TK", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("getJustifyDetailsInTr", url);
        // Separate JustificationParser instances over the same binding serve as the success
        // listener and the error listener.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject, new JustificationParser(binding), new JustificationParser(binding));
        // Volley waits 30 seconds per attempt and retries up to 3 times. With a backoff multiplier
        // of 0 the timeout does not grow, so a server that never answers takes about 4 × 30 = 120
        // seconds to fail.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0f));

        // The request completes asynchronously, so the detail views may fill in after the dialog
        // appears.
        CallbackHandler.getInstance(requireActivity()).addRequest(jsonObjectRequest);
        studentNameTV.setText(studentName);
        builder.setView(dialogView);
        AlertDialogWrapper alertDialog = builder.create();
        alertDialog.setOnKeyListener(new DialogKeyListener(this, 8));
        //BUTTONS
        DialogButtons buttons = alertDialog.buttons;
        // Listeners set here through the wrapper's DialogButtons are superseded for Aprobar and
        // Denegar: JustifyShowListener puts view click listeners on those buttons, so only Cerrar
        // keeps the listener set here.
        buttons.setButton(DialogInterface.BUTTON_POSITIVE, "Aprobar", new JustifyCloseListener(this, 0));
        buttons.setButton(DialogInterface.BUTTON_NEGATIVE, "Denegar", new CancelClickListener(1));
        buttons.setButton(DialogInterface.BUTTON_NEUTRAL, "Cerrar", new JustifyCloseListener(this, 1));
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setOnShowListener(new JustifyShowListener(this, alertDialog, commentET, dialogView));
        return alertDialog;
    }

    /**
     * Sends the final decision, with approve true for Aprobar and false for Denegar, plus the
     * trimmed comment and the assistance id passed by JustifyClickListener. JsonResponseHandler
     * variants 2 and 3 turn the success and error responses into calls on callback.
     */
    public final void submitJustification(ResultCallback callback, String comment, boolean approve, String assistanceId) {
        String baseUrl = this.baseUrl;
        String loginId = this.loginId;
        String token = this.token;

        String url = UrlBuilder.build(baseUrl, "/Asistencia/AsistenciaMobile/ActualizarJustificacion");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ComFin", comment);
            jsonObject.put("IdAsi", assistanceId);
            jsonObject.put("EsRegApr", approve);
            jsonObject.put("IdPerLog", loginId);
            jsonObject.put("TK", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("postJustApprove", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject, new JsonResponseHandler(2, callback), new JsonResponseHandler(3, callback));
        // Same retry rules as the details request: 30 seconds per attempt, up to 3 retries, and a
        // timeout that does not grow.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0f));
        CallbackHandler.getInstance(requireActivity()).addRequest(jsonObjectRequest);
    }

}
