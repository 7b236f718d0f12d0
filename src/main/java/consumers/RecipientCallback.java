/*
 * Hides the edit screen's attachment list when the attachment count it receives is zero, and shows
 * the list for any other count.
 */
package consumers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;

/**
 * Follows a compose screen's attachment count (NewMessageActivity.recipientStore). kind 24:
 * VellaNorEditActivity shows its attachment list only while it holds files.
 */
public final class RecipientCallback implements DateSelectionListener {

    public final Object target;
    public final int kind;

    public RecipientCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // The value must be a Number. A negative count also shows the list, because only zero
        // hides it.
        int count = ((Number) value).intValue();
        switch (kind) {
            // Kind 24 and every other kind take this branch, so the target must always be a
            // VellaNorEditActivity.
            case 24:
            default: {
                VellaNorEditActivity activity = (VellaNorEditActivity) target;
                ((RecyclerView) activity.binding.listView).setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                break;
            }
        }
    }
}
