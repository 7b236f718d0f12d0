/*
 * Notification row holder; only the root view reaches BaseViewHolder, and binding stays null until
 * assigned.
 */
package notifications;

import android.view.View;
import notifviews.ItemNotificationBinding;
import recycler.BaseViewHolder;

/** Row holder of a notification. */
public class NotificationHolder extends BaseViewHolder {
    public ItemNotificationBinding binding;

    public NotificationHolder(View root) {
        super(root);
    }
}
