package adapters;

import android.content.Intent;
import android.view.View;

import pe.telbevio.modules.messages.NewMessageActivity;

/**
 * The compose screen's (NewMessageActivity) buttons. Kind 0 (attach): the system document picker opens; what is
 * picked comes back as request 234. Kind 1 (the recipients card): the list of recipients shows or hides. Kind 2
 * (the record card): the message's tags and record details show or hide.
 */
public final class ClickHandler implements View.OnClickListener {
    public final NewMessageActivity activity;
    public final int kind;

    public ClickHandler(NewMessageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                activity.startActivityForResult(pick, 234);
                break;
            }
            case 1:
                toggle(activity.teacherR);
                break;
            default:
                toggle(activity.content);
                break;
        }
    }

    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
