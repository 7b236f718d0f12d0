package actions;

import android.view.View;

import app.adapters2.ContentAdapter;
import app.chat.listeners.GroupMemberResultCallback;
import app.cleaning.CleaningValidationCallback;
import listeners.ItemListener;

/**
 * Click on an action button of a ContentAdapter row; kind picks the row type: 12 asks to validate
 * a cleaning task, 13 asks to subscribe a child to the family declaration, 26 asks to remove a
 * member from a group chat.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ContentAdapter adapter;
    public final Object item;

    public ActionClickListener(int kind, ContentAdapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 12:
                ((CleaningValidationCallback) adapter.host).onSuccess(item);
                return;
            case 13:
                ((ItemListener) adapter.host).onSuccess(item);
                return;
            default:
                ((GroupMemberResultCallback) adapter.extra).onSuccess(item);
        }
    }
}
