package app.auth.failure;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import pe.telbevio.modules.chat.GroupChat;

/**
 * A member was written to a chat group (kind 7, GroupChat): the user is told; the member list
 * follows the group's data by itself.
 */
public final class AddMemberSuccessListener implements OnSuccessListener<Void> {

    public final GroupChat chat;
    public final int kind;

    public AddMemberSuccessListener(GroupChat chat, int kind) {
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Void unused) {
        Toast.makeText(chat.getApplicationContext(), "Integrante agregado", Toast.LENGTH_SHORT).show();
    }
}
