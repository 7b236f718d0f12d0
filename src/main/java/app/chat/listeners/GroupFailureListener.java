/*
 * Shows a short toast on a GroupChat when a Task fails. Mode 0 reports a failed member addition,
 * while mode 1 and any other value report a failed group save. The exception itself is neither
 * shown nor logged.
 */
package app.chat.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import pe.telbevio.modules.chat.GroupChat;

public final class GroupFailureListener implements OnFailureListener {

    public final int mode;
    public final GroupChat chat;

    public GroupFailureListener(GroupChat groupChat,
                                int mode) {
        this.mode = mode;
        this.chat = groupChat;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch(this.mode) {
            case 0:
                // getClass() throws if chat is null, so a missing screen fails here before any
                // toast is built.
                chat.getClass();
                Toast.makeText(chat, "Error en agregar un integrante.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                chat.getClass();
                Toast.makeText(chat, "Error en guardar grupo.", Toast.LENGTH_SHORT).show();
                break;
            default:
                chat.getClass();
                Toast.makeText(chat, "Error en guardar grupo.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
