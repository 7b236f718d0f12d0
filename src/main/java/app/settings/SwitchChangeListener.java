/*
 * Reacts to the fragment's switches, with type choosing which switch. Type 0 stores the
 * fingerprint setting for the current user in sysPrefs. Types 1, 2 and any other value handle the
 * WhatsApp, Telegram and email switches. Each of them builds three AssistanceCardClickListener
 * entries and passes them to updateItemsEnabled: the switched channel gets false and the other two
 * get isChecked. SettingsResultCallback builds the same list after a channel setup screen returns.
 */
package app.settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.ArrayList;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final NotificationSettingsFragment fragment;

    public SwitchChangeListener(NotificationSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0:
                SharedPreferences.Editor editor = fragment.sysPrefs.edit();
                // The key includes the username, so each account keeps its own flag. For example,
                // user42 gives fp_user42_enabled, the same key that the reset in
                // SettingsClickListener clears.
                editor.putBoolean("fp_" + fragment.username + "_enabled", isChecked);
                editor.apply();
                break;
            case 1:
                ArrayList<AssistanceCardClickListener> enableItemsList1 = new ArrayList<>();
                // Channel codes are 1 email, 2 WhatsApp and 3 Telegram, as in
                // SettingsResultCallback.
                enableItemsList1.add(new AssistanceCardClickListener(fragment.layoutWhatsApp, fragment.cardWhatsApp, fragment.switchWhatsApp, false, 2));
                enableItemsList1.add(new AssistanceCardClickListener(fragment.layoutEmail, fragment.cardEmail, fragment.switchEmail, isChecked, 1));
                enableItemsList1.add(new AssistanceCardClickListener(fragment.layoutTelegram, fragment.cardTelegram, fragment.switchTelegram, isChecked, 3));
                fragment.updateItemsEnabled(enableItemsList1);
                break;
            case 2:
                ArrayList<AssistanceCardClickListener> enableItemsList2 = new ArrayList<>();
                enableItemsList2.add(new AssistanceCardClickListener(fragment.layoutTelegram, fragment.cardTelegram, fragment.switchTelegram, false, 3));
                enableItemsList2.add(new AssistanceCardClickListener(fragment.layoutEmail, fragment.cardEmail, fragment.switchEmail, isChecked, 1));
                enableItemsList2.add(new AssistanceCardClickListener(fragment.layoutWhatsApp, fragment.cardWhatsApp, fragment.switchWhatsApp, isChecked, 2));
                fragment.updateItemsEnabled(enableItemsList2);
                break;
            // Any type other than 0, 1 and 2 is treated as the email switch.
            default:
                ArrayList<AssistanceCardClickListener> enableItemsList3 = new ArrayList<>();
                enableItemsList3.add(new AssistanceCardClickListener(fragment.layoutEmail, fragment.cardEmail, fragment.switchEmail, false, 1));
                enableItemsList3.add(new AssistanceCardClickListener(fragment.layoutTelegram, fragment.cardTelegram, fragment.switchTelegram, isChecked, 3));
                enableItemsList3.add(new AssistanceCardClickListener(fragment.layoutWhatsApp, fragment.cardWhatsApp, fragment.switchWhatsApp, isChecked, 2));
                fragment.updateItemsEnabled(enableItemsList3);
                break;
        }
    }
}
