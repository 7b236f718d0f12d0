/*
 * Handles a click on a GroupChat screen in one of two ways, chosen by mode. Mode 0 swaps the info
 * panel for the edit panel, prefills the name field with the displayed group name and retitles the
 * screen. Any other mode opens Directory titled "Añadir integrantes" through the chat's
 * groupLauncher, so the pick comes back as an activity result, and applies a slide transition.
 */
package app.chat.listeners;

import android.content.Intent;
import android.view.View;

import pe.telbevio.modules.chat.Directory;
import pe.telbevio.modules.chat.GroupChat;

public final class GroupChatClickListener implements View.OnClickListener {

    public final int mode;
    public final GroupChat chat;

    public GroupChatClickListener(GroupChat groupChat,
                                  int mode){
        this.mode = mode;
        this.chat = groupChat;
    }

    @Override
    public final void onClick(View view) {
        GroupChat groupChat = chat;

        switch (mode) {
            case 0:
                groupChat.binding.editContainer
                        .setVisibility(View.VISIBLE);
                groupChat.binding.infoContainer
                        .setVisibility(View.GONE);
                // Copying the shown name means saving without any edits keeps the current name.
                groupChat.binding.nameInput
                        .setText(groupChat.binding.nameText.getText().toString());
                groupChat.binding.title.setText("Editar grupo");

                break;
            default:
                int i = GroupChat.NONE;
                Intent intent = new Intent(groupChat, Directory.class);
                intent.putExtra("title", "Añadir integrantes");
                // Launching through the registered launcher, rather than startActivity, is what
                // delivers Directory's result back to GroupChat.
                groupChat.groupLauncher.launch(intent);
                groupChat.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;
        }
    }
}
