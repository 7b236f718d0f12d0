package app.settings;

import android.view.View;
import android.view.ViewGroup;

/**
 * One notification channel row of the settings screen (email 1, WhatsApp 2, Telegram 3): its
 * container (holding the title view tagged "title"), its card and its switch, whether the row is
 * disabled, and the channel kind. NotificationSettingsFragment.updateItemsEnabled enables or
 * greys the rows. Kotlin code names it SettingRow.
 */
public final class AssistanceCardClickListener {
    public final ViewGroup container;
    public final View toggle1;
    public final View toggle2;
    public final boolean disabled;
    public final int kind;

    public AssistanceCardClickListener(ViewGroup container, View toggle1, View toggle2, boolean disabled, int kind) {
        this.container = container;
        this.toggle1 = toggle1;
        this.toggle2 = toggle2;
        this.disabled = disabled;
        this.kind = kind;
    }
}
