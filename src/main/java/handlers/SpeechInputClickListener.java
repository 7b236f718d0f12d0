/*
 * Builds one outgoing message from the compose screen's fields and adapters. It hands the message
 * both to the local store and to the message service under one timestamp code, so both name the
 * same entry. Every check returns before the code is made, so a rejected tap stores nothing and
 * leaves the screen open. Attachments are split against the screen's forwarded files before either
 * hand-off, and the screen closes with RESULT_OK only after both hand-offs.
 */
package handlers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;

import app.database.AppDatabaseHelper;
import app.helper.AppHelper;
import app.messages.MessageServiceStarter;
import pe.telbevio.R;
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;
import pe.telbevio.tools.constructors.File;

/**
 * The send button of a compose screen. kind 29: the advanced message of VellaNorEditActivity
 * (extra is the group "agr" of the message): it checks the subject, the recipients and, when the
 * message is scheduled, the date; saves the message locally and hands it to the message service
 * as an "_ADVANCE" message (with its programmed date), then closes the screen.
 */
public final class SpeechInputClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public SpeechInputClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 29:
            default: {
                VellaNorEditActivity activity = (VellaNorEditActivity) target;
                String agr = (String) extra;
                // The body is the field's styled text turned into HTML; in no-new mode the pending
                // text follows after a <br>, so a typed "Hola" with pending "Ver adjunto" gives
                // the HTML of Hola, then <br>, then Ver adjunto.
                StringBuilder body = new StringBuilder(Html.toHtml(((EditText) activity.binding.searchField).getText()));
                if (activity.getNoNewMode() && activity.getPendingText() != null) {
                    body.append("<br>");
                    body.append(activity.getPendingText());
                }
                // subject is stored on the activity before it is checked, so it is set even when
                // the tap is rejected.
                activity.subject = ((EditText) activity.binding.emailText).getText().toString();
                boolean scheduled = ((CheckBox) activity.binding.firstCheckBox).isChecked();
                if (activity.subject.trim().isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), "Agregue un asunto por favor", Toast.LENGTH_LONG).show();
                    return;
                }
                // codes holds the chosen recipients as ContentValues; an empty list stops the
                // send.
                if (activity.adapterStudent.codes.size() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "Agregue un destinatario por favor", Toast.LENGTH_LONG).show();
                    return;
                }
                // A scheduled message needs a date later than now (isDateValid tells the user).
                if (scheduled && !activity.isDateValid()) {
                    return;
                }
                // An unscheduled message passes an empty programmed date to both the store and the
                // service.
                String programmedDate = scheduled ? activity.getTextBuffer() : "";
                boolean receiveCopy = ((CheckBox) activity.binding.secondCheckBox).isChecked();
                StringBuilder recipients = new StringBuilder();
                // Each recipient adds a space, its desc and a comma, so recipients A and B give "
                // A, B," with a leading space and a trailing comma.
                for (Object recipient : activity.adapterStudent.codes) {
                    recipients.append(" ");
                    recipients.append(((ContentValues) recipient).getAsString("desc"));
                    recipients.append(",");
                }
                // The same code names the local record and the sent message.
                String code = "" + new Date().getTime();
                // The files of a forwarded mail (filesSend) are the server's already; only the
                // others are uploaded.
                ArrayList<File> received = activity.filesSend;
                // files keeps the adapter's attachments whose path matches no forwarded file, and
                // a forwarded file with a null path never matches; for example, adapter [a, b]
                // with forwarded [b] gives files [a].
                ArrayList<File> files = new ArrayList<>();
                for (Object file : activity.adapterFile.files) {
                    boolean known = false;
                    for (File old : received) {
                        if (old.getPath() != null && old.getPath().equals(((File) file).getPath())) {
                            known = true;
                        }
                    }
                    if (!known) {
                        files.add((File) file);
                    }
                }
                // The attachment flag is 1 when the adapter holds any file, forwarded ones
                // included; the store gets new ArrayList copies of the lists, while the service
                // below gets the lists themselves.
                new AppDatabaseHelper(activity.getApplicationContext()).insertMessageProcess(
                        code, recipients.toString(), activity.subject, activity.adapterFile.files.size() > 0 ? 1 : 0,
                        AppHelper.formatMessageDate(new Date()), body.toString(), agr,
                        new ArrayList<>(files), new ArrayList<>(received),
                        new ArrayList<>((ArrayList<ContentValues>) activity.adapterStudent.codes),
                        "_ADVANCE", programmedDate, receiveCopy);
                new MessageServiceStarter(activity).startMessageService(code, activity.codeSend, "_ADVANCE",
                        programmedDate, activity.subject, body.toString(), agr, receiveCopy,
                        files, received, activity.adapterStudent.codes);
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("send_message", false).apply();
                // getCurrentFocus is null when no view has focus, and then there is no window
                // token to hide the keyboard from.
                if (activity.getCurrentFocus() != null) {
                    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
                Toast.makeText(activity.getApplicationContext(), "Enviando...", Toast.LENGTH_LONG).show();
                // The caller gets RESULT_OK with the activity's own intent; the slide-down
                // transition is set right after finish.
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                break;
            }
        }
    }
}
