package app.listeners;

import android.content.Intent;
import android.view.View;

import app.calendar3.ChildProfileFragment;
import app.core3.UserPreferences;
import app.util3.AppHelpers;
import pe.telbevio.modules.messages.NewMessageActivity;

/**
 * A click handler made with a kind, a screen and one value.
 * kind 13: the tutor's card of a child's profile (ChildProfileFragment, target) opens a new
 * message to the child's tutor, sent by the signed-in user.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object value;

    public IndexedClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        if (kind != 13) {
            throw new IllegalStateException("IndexedClickListener kind " + kind + " does not handle clicks");
        }
        ChildProfileFragment fragment = (ChildProfileFragment) target;
        Intent intent = new Intent(fragment.requireActivity(), NewMessageActivity.class);
        intent.putExtra("codeTeacher", fragment.child.getCodTut());
        intent.putExtra("nameTeacher", fragment.child.getTut());
        intent.putExtra("idSend", AppHelpers.getUser(fragment.requireActivity()));
        intent.putExtra("nameSend", AppHelpers.getDescription(fragment.requireActivity()));
        fragment.startActivity(intent);
    }

    /** The preferences this handler was made with (kind 13). */
    public UserPreferences getPreferences() {
        return (UserPreferences) value;
    }
}
