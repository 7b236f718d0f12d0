package pickers;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

import pe.telbevio.modules.chat.ChatDetails;

/**
 * The end of a group message's write in the chat database (ChatDetails): on success the input is
 * cleared and the group's members are notified; a failed write is told to the user.
 */
public final class CalendarPickerDialog implements OnCompleteListener<Void> {

    public final ChatDetails chat;
    public final FirebaseDatabase database;
    /** The text that was sent. */
    public final String text;

    public CalendarPickerDialog(ChatDetails chat, FirebaseDatabase database, String text) {
        this.chat = chat;
        this.database = database;
        this.text = text;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Toast.makeText(chat.getApplicationContext(), "No se pudo enviar el mensaje", Toast.LENGTH_LONG).show();
            return;
        }
        chat.binding.messageInput.setText("");
        String groupName = chat.user.getNom();
        chat.sendNotification("Chat de " + groupName, text, "_GROUP", chat.session.getName(),
                chat.session.getUser(), chat.user.getCod(), chat.user.getCod());
    }
}
