/*
 * Works in two roles for NotificationSettingsFragment, and both methods branch on the type given
 * at construction. As an ActivityResultCallback, it handles results from the Telegram (0),
 * WhatsApp (1) and email (any other) setup screens. As a ResultCallback, its onSuccess handles the
 * chosen theme (3), the account flags (4) and the notification status (any other). A type meant
 * for one role falls into the default branch of the other, so each instance must only be used in
 * the role its type matches.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;

import pe.telbevio.modules.http.header.AccountFlags;

import callbacks.ResultCallback;

public final class SettingsResultCallback implements ActivityResultCallback<ActivityResult>, ResultCallback {
    public final int type;
    public final NotificationSettingsFragment fragment;

    public SettingsResultCallback(NotificationSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (type) {
            case 0:
                ActivityResult activityResult3 = result;
                // Any result code other than RESULT_OK leaves the switch, the cards and the stored
                // values untouched.
                if (activityResult3.getResultCode() == Activity.RESULT_OK) {
                    Intent data3 = activityResult3.getData();
                    // A missing data intent or a missing extra counts as deactivated.
                    fragment.switchTelegram.setChecked(data3 != null && data3.getBooleanExtra("activated", false));
                    ArrayList<AssistanceCardClickListener> enableItemsList3 = new ArrayList<>();
                    // The last argument codes the channel: 1 email, 2 WhatsApp, 3 Telegram. The
                    // edited channel gets false and the other two get its new switch state, in the
                    // same shape that SwitchChangeListener builds.
                    enableItemsList3.add(new AssistanceCardClickListener(fragment.layoutTelegram, fragment.cardTelegram, fragment.switchTelegram, false, 3));
                    enableItemsList3.add(new AssistanceCardClickListener(fragment.layoutEmail, fragment.cardEmail, fragment.switchEmail, fragment.switchTelegram.isChecked(), 1));
                    enableItemsList3.add(new AssistanceCardClickListener(fragment.layoutWhatsApp, fragment.cardWhatsApp, fragment.switchWhatsApp, fragment.switchTelegram.isChecked(), 2));
                    fragment.updateItemsEnabled(enableItemsList3);
                    // Without a data intent, the switch is turned off but the earlier values are
                    // kept, and they are still saved below.
                    if (data3 != null) {
                        fragment.telegramEdited = true;
                        fragment.whatsAppNumber1 = data3.getStringExtra("telegram1");
                        fragment.whatsAppNumber2 = data3.getStringExtra("telegram2");
                    }
                    // Saving runs for every RESULT_OK, whether or not data came back.
                    fragment.saveNotificationSettings();
                }
                break;
            case 1:
                ActivityResult activityResult2 = result;
                if (activityResult2.getResultCode() == Activity.RESULT_OK) {
                    Intent data2 = activityResult2.getData();
                    fragment.switchWhatsApp.setChecked(data2 != null && data2.getBooleanExtra("activated", false));
                    ArrayList<AssistanceCardClickListener> enableItemsList2 = new ArrayList<>();
                    enableItemsList2.add(new AssistanceCardClickListener(fragment.layoutWhatsApp, fragment.cardWhatsApp, fragment.switchWhatsApp, false, 2));
                    enableItemsList2.add(new AssistanceCardClickListener(fragment.layoutEmail, fragment.cardEmail, fragment.switchEmail, fragment.switchWhatsApp.isChecked(), 1));
                    enableItemsList2.add(new AssistanceCardClickListener(fragment.layoutTelegram, fragment.cardTelegram, fragment.switchTelegram, fragment.switchWhatsApp.isChecked(), 3));
                    fragment.updateItemsEnabled(enableItemsList2);
                    if (data2 != null) {
                        fragment.whatsAppEdited = true;
                        fragment.whatsAppNumber1 = data2.getStringExtra("whatsApp1");
                        fragment.whatsAppNumber2 = data2.getStringExtra("whatsApp2");
                    }
                    fragment.saveNotificationSettings();
                }
                break;
            default:
                ActivityResult activityResult = result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    fragment.switchEmail.setChecked(data != null && data.getBooleanExtra("activated", false));
                    ArrayList<AssistanceCardClickListener> enableItemsList1 = new ArrayList<>();
                    enableItemsList1.add(new AssistanceCardClickListener(fragment.layoutEmail, fragment.cardEmail, fragment.switchEmail, false, 1));
                    enableItemsList1.add(new AssistanceCardClickListener(fragment.layoutTelegram, fragment.cardTelegram, fragment.switchTelegram, fragment.switchEmail.isChecked(), 3));
                    enableItemsList1.add(new AssistanceCardClickListener(fragment.layoutWhatsApp, fragment.cardWhatsApp, fragment.switchWhatsApp, fragment.switchEmail.isChecked(), 2));
                    fragment.updateItemsEnabled(enableItemsList1);
                    // Each missing boolean extra reads as false and each missing string as null.
                    // The flag keys news through exp_aca fill the matching flag fields, and email1
                    // and email2 fill fatherEmail and motherEmail.
                    if (data != null) {
                        fragment.emailEditable = true;
                        fragment.noticiaFlag = data.getBooleanExtra("news", false);
                        fragment.webmailFlag = data.getBooleanExtra("email", false);
                        fragment.tareaFlag = data.getBooleanExtra("task", false);
                        fragment.agendaFlag = data.getBooleanExtra("directory", false);
                        fragment.psicologicaFlag = data.getBooleanExtra("info_psychology", false);
                        fragment.amonestacionesFlag = data.getBooleanExtra("amo", false);
                        fragment.inasistenciaFlag = data.getBooleanExtra("inas", false);
                        fragment.enfermeriaFlag = data.getBooleanExtra("medicine", false);
                        fragment.expedienteFlag = data.getBooleanExtra("exp_aca", false);
                        fragment.fatherEmail = data.getStringExtra("email1");
                        fragment.motherEmail = data.getStringExtra("email2");
                    }
                    fragment.saveNotificationSettings();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (type) {
            case 3:
                // For type 3, result must be a String; any other object throws ClassCastException.
                String theme = (String) result;
                fragment.theme = theme;
                fragment.themeText.setText(theme);
                break;
            case 4:
                AccountFlags accountFlags = (AccountFlags) result;
                // When getChangePass is true, cardTheme is enabled, imageHeaderTwo is removed and
                // imageHeaderThree is shown. When it is false, Two is shown and Three becomes
                // INVISIBLE, so it still takes up its space.
                fragment.cardTheme.setEnabled(accountFlags.getChangePass());
                fragment.imageHeaderTwo.setVisibility(accountFlags.getChangePass() ? View.GONE : View.VISIBLE);
                fragment.imageHeaderThree.setVisibility(accountFlags.getChangePass() ? View.VISIBLE : View.INVISIBLE);
                // Notification settings are read-only while editing is locked
                for (CheckBox checkBox : fragment.checkBoxes)
                    checkBox.setEnabled(!accountFlags.getLockEditNotify());
                fragment.switchEmail.setEnabled(!accountFlags.getLockEditNotify());
                fragment.switchWhatsApp.setEnabled(!accountFlags.getLockEditNotify());
                fragment.switchTelegram.setEnabled(!accountFlags.getLockEditNotify());
                fragment.cardEmail.setEnabled(!accountFlags.getLockEditNotify());
                fragment.cardWhatsApp.setEnabled(!accountFlags.getLockEditNotify());
                fragment.cardTelegram.setEnabled(!accountFlags.getLockEditNotify());
                // imageHeaderOne is shown only while editing is locked, and it is removed from the
                // layout otherwise.
                fragment.imageHeaderOne.setVisibility(accountFlags.getLockEditNotify() ? View.VISIBLE : View.GONE);
                break;
            default:
                // Expects a non-null String status.
                String status = (String) result;
                String message;
                // An empty status means notifications are off and reveals the alert view. A
                // non-empty status only changes the text, and this code never hides the alert view
                // again.
                if (status.isEmpty()) {
                    fragment.notificationAlertView.setVisibility(View.VISIBLE);
                    message = "Las notificaciones no estan activas";
                } else {
                    message = "Notificaciones activas.";
                }
                fragment.notificationStatusText.setText(message);
                break;
        }
    }
}
