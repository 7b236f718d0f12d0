/*
 * Handles the taps on a message detail screen, choosing the behaviour by the action code fixed at
 * construction. Reply and forward both read fields of the owning MessageDetailActivity and pick
 * the compose screen the same way. They then launch that screen with request code 108, so the
 * result comes back to that activity. Any other code opens an icon popup menu anchored to the
 * tapped view, and the menu's selections go to MessageMenuItemListener.
 */
package adapters;

import android.content.Intent;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;

public final class MessageDetailActionListener implements View.OnClickListener {
    public final int     action;
    public final MessageDetailActivity activity;

    public MessageDetailActionListener(MessageDetailActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Code 0 replies and 1 forwards; every other value, negative ones included, falls to the
        // popup menu.
        switch (action) {
            case 0: reply();   break;
            case 1: forward(); break;
            default: showMore(view);
        }
    }

    private void forward() {
        int i = MessageDetailActivity.DEFAULT_INDEX;
        Intent intent = new Intent(activity, NewMessageActivity.class);
        // The check ignores case, so "_advance" also selects VellaNorEditActivity; typeAdv must be
        // non-null here.
        if (activity.typeAdv.equalsIgnoreCase("_ADVANCE")) {
            intent = new Intent(activity, VellaNorEditActivity.class);
        }
        // The subject gets the "RV: " prefix, so a messageTo of "Exam" becomes "RV: Exam", while
        // subjectDef keeps the unprefixed text.
        intent.putExtra("subject",     "RV: " + activity.messageTo);
        intent.putExtra("subjectDef",  activity.messageTo);
        intent.putExtra("dateReceive", activity.messageDate);
        intent.putExtra("noNew",       true);
        intent.putExtra("type",        "reenviar");
        intent.putExtra("typeMessage", activity.messageType);
        intent.putExtra("idCor",       activity.messageId);
        intent.putExtra("title",       activity.getResources().getString(2131952262));
        intent.putExtra("agr",         activity.downloadUrl);
        intent.putExtra("typeADV",     activity.typeAdv);
        // Reply uses the same request code, so the result handler can only tell the two apart by
        // the "type" extra: "reenviar" here, "responder" in reply.
        activity.startActivityForResult(intent, 108);
    }

    private void reply() {
        int i = MessageDetailActivity.DEFAULT_INDEX;
        Intent intent = new Intent(activity, NewMessageActivity.class);
        if (activity.typeAdv.equalsIgnoreCase("_ADVANCE")) {
            intent = new Intent(activity, VellaNorEditActivity.class);
        }
        intent.putExtra("codeTeacher", activity.sender);
        intent.putExtra("idSend",      activity.userCode);
        intent.putExtra("title",       activity.getResources().getString(2131952263));
        // This test is case-sensitive, unlike the typeAdv one. For "S", messageFrom goes to
        // nameTeacher and messageBody to nameSend; every other type swaps the two.
        if (activity.messageType.equals("S")) {
            intent.putExtra("nameTeacher", activity.messageFrom);
            intent.putExtra("nameSend",    activity.messageBody);
        } else {
            intent.putExtra("nameTeacher", activity.messageBody);
            intent.putExtra("nameSend",    activity.messageFrom);
        }
        intent.putExtra("type",        "responder");
        intent.putExtra("typeMessage", activity.messageType);
        intent.putExtra("idCor",       activity.messageId);
        intent.putExtra("subject",     "RE: " + activity.messageTo);
        intent.putExtra("subjectDef",  activity.messageTo);
        intent.putExtra("dateReceive", activity.messageDate);
        intent.putExtra("noNew",       true);
        intent.putExtra("typeADV",     activity.typeAdv);
        activity.startActivityForResult(intent, 108);
    }

    private void showMore(View view) {
        int i = MessageDetailActivity.DEFAULT_INDEX;
        MessageDetailActivity context = activity;
        // The menu is built directly and shown through MenuPopupHelper, which is what lets
        // setForceShowIcon display item icons.
        MenuBuilder menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(2131689480, menu);

        MenuPopupHelper helper = new MenuPopupHelper(
                context, menu, view, false, androidx.appcompat.R.attr.popupMenuStyle);
        helper.setForceShowIcon(true);
        // The callback is attached before show, so the first selection already reaches
        // MessageMenuItemListener.
        menu.setCallback(new MessageMenuItemListener());
        // Without an anchor the helper throws IllegalStateException.
        helper.show();
    }
}
