/*
 * Routes the outcome of several unrelated network calls back to the screen or service that started
 * them. The kind given to the constructor picks a branch in every handler, and that branch casts
 * owner and data to the types it expects. Kind 0 finishes a message send after its attachments
 * upload, kind 1 closes a course publication, and kind 2 turns a returned id into an attendance
 * save for every listed student. Kind 3 relabels owl list rows, and any other kind serves an
 * assistance row. onError and onUnauthorized act only for kinds 0 to 2.
 */
package app.messages;

import listeners.ActionListener;

import app.network.callbacks.ApiRequests;

import app.calendar.MultiModeAdapter;

import app.dispatch5.NotificationAdapter;

import app.attendance.ui.OwlItem;

import app.core3.CallbackHandler;
import app.core3.BaseActivity;

import app.assistance.ui.AssistanceAdapter;

import app.dialogs.AttachmentDialogFragment;

import app.ui.assistance.CourseAttendanceFragment;

import state.LoadState;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import holders.OwlHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import pe.telbevio.profile.teacher.course.CourseNewActivity;
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher;
import pe.telbevio.tools.constructors.assistanceAndBehavior.Assistances;
import pe.telbevio.tools.constructors.owl.Owl;
import pe.telbevio.tools.extra.MessageService;

// One listener type shared by several screens; kind selects which owner and data are in use.
public final class ActionCallback implements ActionListener {
    /**
     * Payload for the branch: a RatificationAdmission for kind 0, a JSONArray for kind 1, a course
     * id String for kind 2, an ArrayList of Owl for kind 3 and an Assistances otherwise. Neither
     * onError nor onUnauthorized reads it.
     */
    public final Object data;
    /**
     * Branch selector, fixed at construction, so one instance always takes the same path through
     * all three handlers.
     */
    public final int kind;
    /**
     * Receiver of the result, by kind: MessageService, CourseNewActivity,
     * CourseAttendanceFragment, OwlHolder, or AssistanceAdapter for any other kind.
     */
    public final Object owner;

    /**
     * Owner and data must match the types the chosen kind's branch casts them to, otherwise the
     * first handler call throws ClassCastException.
     */
    public ActionCallback(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onError(String str) {
        switch (this.kind) {
            case 0: {
                Log.e("FilesSend", str);
                MessageService messageService = (MessageService) this.owner;
                Toast.makeText(messageService.getApplicationContext(), "Error de envio de adjuntos: \n" + str, Toast.LENGTH_LONG).show();
                // Marks the send process as stopped, then reports result code 8348 with progress
                // 50 through the service's receiver; onUnauthorized sends the same signal for kind
                // 0.
                MessageService.updateProcessStatus(messageService, false);
                Bundle bundle = new Bundle();
                bundle.putInt("progress", 50);
                messageService.resultReceiver.send(8348, bundle);
                return;
            }
            case 1: {
                CourseNewActivity courseNewActivity = (CourseNewActivity) this.owner;
                courseNewActivity.showSnackbar(courseNewActivity.binding.root, "Error en realizar su publicación");
                Dialog dialog = courseNewActivity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Lifts the touch block so the screen takes input again after the failed
                // publication.
                courseNewActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Log.e("ADD PUBLICATION", str);
                return;
            }
            case 2: {
                CourseDetailActivity courseDetailActivity = (CourseDetailActivity) ((CourseAttendanceFragment) this.owner).attachedActivity;
                // attachedActivity may be null. In that case only the log line runs.
                if (courseDetailActivity != null) {
                    courseDetailActivity.progressDialog.dismiss();
                }
                Log.e("Publications", str);
                return;
            }
            default:
                return;
        }
    }

    private void onWarning(String str) {
    }

    private void onInfo(String str) {
    }

    private void onCancel() {
    }

    private void onDone() {
    }

    @Override
    public final void onUnauthorized() {
        switch (this.kind) {
            case 0: {
                MessageService messageService = (MessageService) this.owner;
                // Same stop-and-report sequence as onError for kind 0, with a warning log instead
                // of a toast.
                MessageService.updateProcessStatus(messageService, false);
                Bundle bundle = new Bundle();
                bundle.putInt("progress", 50);
                messageService.resultReceiver.send(8348, bundle);
                Log.w("FilesSend", "No autorizado");
                return;
            }
            case 1:
                // Kinds 1 and 2 end the session through ApiRequests.logout; kind 2 passes the
                // fragment's attached activity, which may be null.
                ApiRequests.logout((CourseNewActivity) this.owner);
                return;
            case 2:
                ApiRequests.logout(((CourseAttendanceFragment) this.owner).attachedActivity);
                return;
            default:
                return;
        }
    }

    /** The attachment upload's answer (FileResultCallback): the raw body and the group code it gave. */
    public final void onResult(String value, String alumno) throws java.io.IOException {
        onSuccess(value, alumno);
    }

    @Override
    public final void onSuccess(String value, String alumno) {
        switch (this.kind) {
            case 0: {
                // alumno carries the code returned by the upload; it is logged here and later
                // passed to sendMessageRequest.
                Log.d("files", alumno);
                Log.i("FilesSend", "Archivos Enviados");
                int defaultValue = MessageService.DEFAULT_VALUE;
                MessageService messageService = (MessageService) this.owner;
                // Deletes every cached file whose name contains the agr of any attachment in
                // sendFiles. A file matching several attachments gets delete called again, which
                // only returns false after the first time.
                File[] files = messageService.getApplicationContext().getCacheDir().listFiles();
                // listFiles returns null when the cache directory cannot be read; cleanup is then
                // skipped and the send still goes ahead.
                if (files != null) {
                    int length = files.length;
                    for (int index = 0; index < length; index++) {
                        File file = files[index];
                        for (pe.telbevio.tools.constructors.File attachment : messageService.sendFiles) {
                            if (file.getName().contains(attachment.getAgr())) {
                                file.delete();
                            }
                        }
                    }
                }
                // Gathers the message fields kept on the service and the JSON lists kept in the
                // RatificationAdmission, then sends the message itself now that its attachments
                // are uploaded.
                RatificationAdmission ratificationAdmission = (RatificationAdmission) this.data;
                MessageService service = ratificationAdmission.service;
                String baseUrl = service.baseUrl;
                String messageType = service.messageType;
                String sendDate = service.sendDate;
                String sendCode = service.sendCode;
                String subject = service.subject;
                String extraValues = service.extraValues;
                JSONArray copies = ratificationAdmission.copies;
                JSONArray attachments = ratificationAdmission.files;
                JSONArray recipients = ratificationAdmission.recipients;
                service.sendMessageRequest(baseUrl, ratificationAdmission.idMessage, ratificationAdmission.recCop, messageType, sendDate, alumno, sendCode, subject, recipients, copies, attachments, extraValues);
                return;
            }
            case 1: {
                int length = ((JSONArray) this.data).length();
                CourseNewActivity courseNewActivity = (CourseNewActivity) this.owner;
                // Cache files whose names contain tempFileName are removed only when the data
                // array is non-empty; finishPublish runs either way.
                if (length > 0) {
                    LoadState loadState = CourseNewActivity.draftStore;
                    File[] files = courseNewActivity.getApplicationContext().getCacheDir().listFiles();
                    if (files != null) {
                        int count = files.length;
                        for (int index = 0; index < count; index++) {
                            File file = files[index];
                            if (file.getName().contains(courseNewActivity.tempFileName)) {
                                file.delete();
                            }
                        }
                    }
                }
                LoadState loadState = CourseNewActivity.draftStore;
                courseNewActivity.finishPublish();
                return;
            }
            case 2: {
                CourseAttendanceFragment fragment = (CourseAttendanceFragment) this.owner;
                ArrayList students = fragment.adapter.items;
                // Builds one JSON object per student in the adapter. Every id is sent as a string,
                // the course id comes from data, and the date comes from selectedDateMillis
                // formatted as dd/MM/yyyy.
                JSONArray jSONArray = new JSONArray();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                for (AssistanceStudentTeacher student : (ArrayList<AssistanceStudentTeacher>) students) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("IdAsi", String.valueOf(student.getIdAsi()));
                        jSONObject.put("IdAluCicLec", String.valueOf(student.getIdAluCicLec()));
                        jSONObject.put("IdAsiTip", String.valueOf(student.getIdAsiTip()));
                        jSONObject.put("IdAsiMot", String.valueOf(student.getIdAsiMot()));
                        jSONObject.put("IdSec", String.valueOf(fragment.course.getIdSec()));
                        jSONObject.put("IdCur", String.valueOf((String) this.data));
                        jSONObject.put("IdCurAsi", String.valueOf(fragment.course.getIdCurAsi()));
                        jSONObject.put("FecAsi", simpleDateFormat.format(Long.valueOf(fragment.selectedDateMillis)));
                        jSONArray.put(jSONObject);
                    } catch (JSONException jSONException) {
                        // A student whose object fails to build is left out and the progress
                        // dialog is dismissed, but the loop goes on with the remaining students.
                        CourseDetailActivity courseDetailActivity = (CourseDetailActivity) fragment.attachedActivity;
                        if (courseDetailActivity != null) {
                            courseDetailActivity.progressDialog.dismiss();
                        }
                        jSONException.printStackTrace();
                    }
                }
                // The save request is built only for a non-empty list. value, the id from the
                // first call, goes to saveCourseAttendance, and the answer comes back through a
                // NotificationAdapter wrapping this callback with code 9.
                if (students.size() > 0) {
                    NotificationAdapter notificationAdapter = new NotificationAdapter(this, 9);
                    String baseUrl = fragment.baseUrl;
                    String personLogId = fragment.personLogId;
                    com.android.volley.toolbox.JsonObjectRequest request = ApiRequests.saveCourseAttendance(notificationAdapter, baseUrl, value, personLogId, fragment.sessionKey, fragment.deviceId, jSONArray, fragment.cycleId, false, personLogId, fragment.token);
                    CallbackHandler.getInstance(fragment.attachedActivity).addRequest(request);
                } else {
                    Toast.makeText(fragment.attachedActivity, "No se puede guardar porque no hay alumnos.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 3: {
                // value is a list index here: "2" selects the third Owl in data, and its
                // IdTabMaeDet is written to every row. A non-numeric value throws
                // NumberFormatException.
                int position = Integer.parseInt(value);
                String idTabMaeDet = ((Owl) ((ArrayList) this.data).get(position)).getIdTabMaeDet();
                MultiModeAdapter adapter = ((pe.telbevio.profile.teacher.owl.Owl) ((OwlHolder) this.owner).host).adapter;
                // Every row gets alumno as its hour and the chosen tab id. The adapter's list is
                // then replaced by a fresh list of the same items before refresh.
                ArrayList list = new ArrayList<>();
                for (OwlItem item : (ArrayList<OwlItem>) adapter.items) {
                    item.hour = alumno;
                    item.tabId = idTabMaeDet;
                    list.add(item);
                }
                adapter.items = list;
                adapter.refresh();
                return;
            }
            default: {
                // A non-empty alumno is treated as a message and only shown as a toast; an empty
                // one opens the attachment dialog instead.
                boolean empty = alumno.isEmpty();
                AssistanceAdapter assistanceAdapter = (AssistanceAdapter) this.owner;
                BaseActivity baseActivity = assistanceAdapter.activity;
                if (!empty) {
                    Log.d("next", alumno);
                    Toast.makeText(baseActivity.getApplicationContext(), alumno, Toast.LENGTH_LONG).show();
                } else {
                    ArrayList typeMotives = assistanceAdapter.typeMotives;
                    String idAsis = ((Assistances) this.data).getIdAsis();
                    String session = assistanceAdapter.session;
                    String schoolYear = assistanceAdapter.schoolYear;
                    String periodId = assistanceAdapter.periodId;
                    String courseId = assistanceAdapter.courseId;
                    ProgressDialog progressDialog = assistanceAdapter.progressDialog;
                    // Fills the dialog from the adapter's state and the Assistances id, and gives
                    // it the adapter's progress dialog. It also gets a fresh temp dir name,
                    // __TEMP_FILE_ followed by a random UUID, so two dialogs never share one.
                    AttachmentDialogFragment attachmentDialogFragment = new AttachmentDialogFragment();
                    Bundle bundle = new Bundle();
                    attachmentDialogFragment.typeMotives = typeMotives;
                    attachmentDialogFragment.title = idAsis;
                    attachmentDialogFragment.subtitle = session;
                    attachmentDialogFragment.dateText = periodId;
                    attachmentDialogFragment.fileName = courseId;
                    attachmentDialogFragment.footer = schoolYear;
                    attachmentDialogFragment.tempDir = "__TEMP_FILE_" + UUID.randomUUID();
                    attachmentDialogFragment.activity = baseActivity;
                    attachmentDialogFragment.progressDialog = progressDialog;
                    // Replaces NewMessageActivity's shared recipientStore with a new LoadState
                    // before the dialog is shown.
                    NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);
                    attachmentDialogFragment.setArguments(bundle);
                    attachmentDialogFragment.show(baseActivity.getSupportFragmentManager(), AttachmentDialogFragment.class.getSimpleName());
                }
                return;
            }
        }
    }
}
