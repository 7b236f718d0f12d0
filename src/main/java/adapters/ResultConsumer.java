package adapters;

import android.view.View;

import consumers.DateSelectionListener;

import pe.telbevio.modules.messages.NewMessageActivity;

/**
 * Follows one of NewMessageActivity's counts: kind 0 the recipients (messageStore), kind 1 the
 * attached files (recipientStore). Each list shows only while its count is above zero.
 */
public final class ResultConsumer implements DateSelectionListener {

    public final NewMessageActivity activity;
    public final int kind;

    public ResultConsumer(NewMessageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        int visibility = ((Number) value).intValue() == 0 ? View.GONE : View.VISIBLE;
        switch (kind) {
            case 0:
                activity.teacherR.setVisibility(visibility);
                break;
            default:
                activity.attachmentR.setVisibility(visibility);
                break;
        }
    }
}
