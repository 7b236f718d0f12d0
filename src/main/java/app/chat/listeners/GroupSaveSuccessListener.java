/*
 * Runs after a group save succeeds. It reads the name now in GroupChat's name field and stores it
 * in TaggedDispatcher under "_group_name_" plus groupName. It then shows a toast and switches the
 * chat through updateGroupMode. Both mode branches perform the same steps.
 */
package app.chat.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import app.dispatch6.TaggedDispatcher;

import pe.telbevio.modules.chat.GroupChat;

public final class GroupSaveSuccessListener implements OnSuccessListener {

    public final int mode;
    public final GroupChat chat;
    /**
     * Used both as the suffix of the stored key and as the argument to updateGroupMode.
     */
    public final String groupName;

    public GroupSaveSuccessListener(GroupChat groupChat,
                                    String groupName,
                                    int mode) {
        this.mode = mode;
        this.chat = groupChat;
        this.groupName = groupName;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.mode;
        switch(i){
            case 0:
                GroupChat groupChat = chat;
                // The name is read when the save succeeds, not when it started, so text edited
                // while the save was running is what gets stored.
                String name = groupChat.binding.nameInput.getText().toString();
                // For example, a groupName of "G1" gives the key "_group_name_G1", so each group's
                // name is stored separately.
                TaggedDispatcher.store(name, "_group_name_" + groupName);
                Toast.makeText(groupChat, "Grupo guardado ...", Toast.LENGTH_SHORT).show();
                groupChat.updateGroupMode(groupName);
                break;
            default:
                GroupChat chat1 = this.chat;
                String savedName = chat1.binding.nameInput.getText().toString();
                TaggedDispatcher.store(savedName, "_group_name_" + groupName);
                Toast.makeText(chat1, "Grupo guardado ...", Toast.LENGTH_SHORT).show();
                chat1.updateGroupMode(groupName);
        }
    }
}
