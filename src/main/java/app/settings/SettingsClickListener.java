/*
 * Serves several buttons of NotificationSettingsFragment, with type choosing the action. 0 opens
 * the theme dialog. 1 and 2 send the ticked notification types, and 2 also saves the theme and
 * restarts the main screen. 3 resets everything to defaults. 4 opens the password change screen.
 * 5, 6 and any other value open the WhatsApp, Telegram and email setup screens through the
 * fragment's result launchers. It reads and writes the fragment's fields directly, so the views,
 * preferences and launchers it touches must be set up before a click arrives.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;

import pe.telbevio.SiaNetActivity;
import pe.telbevio.settings.SettingEmailActivity;
import pe.telbevio.settings.SettingTelegramActivity;
import pe.telbevio.settings.SettingWhatsAppActivity;
import pe.telbevio.settings.SwapPasswordActivity;

import app.dialogs.ThemeDialogFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationSettingsFragment fragment;

    public SettingsClickListener(NotificationSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ThemeDialogFragment themeDialog = new ThemeDialogFragment();
                themeDialog.activity = fragment.getActivity();
                // Type 3 of SettingsResultCallback is the branch whose onSuccess takes the picked
                // theme as a String and stores it in fragment.theme and themeText.
                themeDialog.callback = new SettingsResultCallback(fragment, 3);
                Bundle bundle = new Bundle();
                // The dialog gets an empty argument bundle, because its activity and callback are
                // passed in through fields instead.
                themeDialog.setArguments(bundle);
                themeDialog.show(fragment.getParentFragmentManager(), ThemeDialogFragment.class.getSimpleName());
                break;
            case 1:
                fragment.progressDialog.show();
                // The 22 flags are positional, in buildNotificationTypes' parameter order: each box
                // goes where its code is, the one TaggedCallback ticks it for when the settings open
                // (files and links send both of their codes). Case 1 sends them with true; case 2
                // sends the same set with false and then saves the theme.
                fragment.sendNotificationConfig(NotificationSettingsFragment.buildNotificationTypes(fragment.checkBoxAmonestaciones.isChecked(), fragment.checkBoxAsistencia.isChecked(), fragment.checkBoxCursoAsistencia.isChecked(),
                        fragment.checkBoxExamen.isChecked(), fragment.checkBoxEncuesta.isChecked(), fragment.checkBoxMensaje.isChecked(), fragment.checkBoxAgenda.isChecked(), fragment.checkBoxEnlace.isChecked(),
                        fragment.checkBoxArchivo.isChecked(), fragment.checkBoxArchivo.isChecked(), fragment.checkBoxNoticia.isChecked(), fragment.checkBoxEnlace.isChecked(), fragment.checkBoxTarea.isChecked(),
                        fragment.checkBoxNotifyAll.isChecked(), fragment.checkBoxMateriales.isChecked(), fragment.checkBoxAutorizaciones.isChecked(), fragment.checkBoxEnfermeria.isChecked(), fragment.checkBoxPsicologica.isChecked(),
                        fragment.checkBoxConducta.isChecked(), fragment.checkBoxArchivoWeb.isChecked(), fragment.checkBoxBlockEdit.isChecked(), fragment.checkBoxAttendanceAlert.isChecked()), true);
                break;
            case 2:
                fragment.progressDialog.show();
                fragment.sendNotificationConfig(NotificationSettingsFragment.buildNotificationTypes(fragment.checkBoxAmonestaciones.isChecked(), fragment.checkBoxAsistencia.isChecked(), fragment.checkBoxCursoAsistencia.isChecked(),
                        fragment.checkBoxExamen.isChecked(), fragment.checkBoxEncuesta.isChecked(), fragment.checkBoxMensaje.isChecked(), fragment.checkBoxAgenda.isChecked(), fragment.checkBoxEnlace.isChecked(),
                        fragment.checkBoxArchivo.isChecked(), fragment.checkBoxArchivo.isChecked(), fragment.checkBoxNoticia.isChecked(), fragment.checkBoxEnlace.isChecked(), fragment.checkBoxTarea.isChecked(),
                        fragment.checkBoxNotifyAll.isChecked(), fragment.checkBoxMateriales.isChecked(), fragment.checkBoxAutorizaciones.isChecked(), fragment.checkBoxEnfermeria.isChecked(), fragment.checkBoxPsicologica.isChecked(),
                        fragment.checkBoxConducta.isChecked(), fragment.checkBoxArchivoWeb.isChecked(), fragment.checkBoxBlockEdit.isChecked(), fragment.checkBoxAttendanceAlert.isChecked()), false);
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                SharedPreferences preferences = fragment.activity.getSharedPreferences("pref_config_sys", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = preferences.edit();
                prefsEditor.putString("current_theme", fragment.theme);
                prefsEditor.apply();
                // Restart the main activity so the chosen theme is applied
                fragment.startActivity(new Intent(fragment.getActivity(), SiaNetActivity.class));
                // Finishing the hosting activity after starting the new main activity closes this
                // screen.
                fragment.activity.finish();
                break;
            case 3:
                // Reset: ticks every box in fragment.checkBoxes, turns all three channel switches
                // off, and sets the fingerprint switch and its stored flag to false. If change
                // listeners are attached to these views, setChecked fires them too.
                for (CheckBox checkBox : fragment.checkBoxes)
                    checkBox.setChecked(true);
                fragment.switchWhatsApp.setChecked(false);
                fragment.switchEmail.setChecked(false);
                fragment.switchTelegram.setChecked(false);
                SharedPreferences.Editor editor = fragment.sysPrefs.edit();
                fragment.switchFingerprint.setChecked(false);
                // The key is built per user. For example, username user42 gives the key
                // fp_user42_enabled, which is the same key that SwitchChangeListener type 0
                // writes.
                editor.putBoolean("fp_" + fragment.username + "_enabled", false);
                editor.apply();
                // The theme goes back to the literal label Según el sistema, both in the field
                // that case 2 saves and in the visible text.
                fragment.theme = "Según el sistema";
                fragment.themeText.setText("Según el sistema");
                break;
            case 4:
                fragment.startActivity(new Intent(fragment.getActivity(), SwapPasswordActivity.class));
                break;
            case 5:
                // Each channel screen receives the current switch state under activated and the
                // fragment's weData, serialised to JSON by Gson, under data. Its result comes back
                // through the launcher used here.
                fragment.whatsAppLauncher.launch(new Intent(fragment.getContext(), SettingWhatsAppActivity.class)
                        .putExtra("activated", fragment.switchWhatsApp.isChecked())
                        .putExtra("data", new Gson().toJson(fragment.weData)));
                // Called right after the launch, so the slide animation applies to this screen
                // change.
                fragment.getActivity().overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;
            case 6:
                fragment.telegramLauncher.launch(new Intent(fragment.getContext(), SettingTelegramActivity.class)
                        .putExtra("activated", fragment.switchTelegram.isChecked())
                        .putExtra("data", new Gson().toJson(fragment.weData)));
                fragment.getActivity().overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;
            // Any type other than 0 to 6 opens the email setup screen.
            default:
                fragment.emailLauncher.launch(new Intent(fragment.getContext(), SettingEmailActivity.class)
                        .putExtra("activated", fragment.switchEmail.isChecked())
                        .putExtra("data", new Gson().toJson(fragment.weData)));
                fragment.getActivity().overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;
        }
    }
}
