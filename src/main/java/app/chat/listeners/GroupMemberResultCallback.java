/*
 * Serves GroupChat in two roles. As an activity-result callback it ignores the returned value and
 * takes the student left under "_directory" in TaggedDispatcher. If there is one, it writes a
 * UserGroup under groups/<group cod>/users/<student cod>, and reports success through
 * AddMemberSuccessListener and failure with a toast. As a ResultCallback it receives a UserGroup
 * and asks the user to confirm removing that member. The answer is handed to a CallbackDispatcher.
 */
package app.chat.listeners;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import callbacks.ResultCallback;

import app.auth.failure.AddMemberSuccessListener;
import app.callbacks.CallbackDispatcher;
import app.dispatch6.TaggedDispatcher;
import app.roster.Student2;

import pe.telbevio.modules.chat.GroupChat;
import pe.telbevio.tools.constructors.chat.UserGroup;

public final class GroupMemberResultCallback implements
        ActivityResultCallback, ResultCallback {

    public final GroupChat chat;

    public GroupMemberResultCallback(GroupChat user){
        this.chat = user;
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = GroupChat.NONE;
        GroupChat chat = this.chat;
        // Without a stored student nothing is written to the database.
        Student2 student = (Student2) TaggedDispatcher.take("_directory");
        if (student != null) {
            // The student's cod is the key, so adding the same student twice overwrites one entry
            // instead of creating a duplicate.
            chat.groupDatabase.child("groups").child(chat.groupInfo.getCod())
                    .child("users").child(student.getCod())
                    .setValue(new UserGroup(student.getNom(),
                            student.getTip(), student.getCod()))
                    .addOnSuccessListener(
                            new AddMemberSuccessListener(chat, 7))
                    .addOnFailureListener(
                            new GroupFailureListener(chat, 0));
        }
    }

    @Override
    public void onSuccess(Object o) {
        UserGroup userGroup = (UserGroup) o;
        int i = GroupChat.NONE;
        GroupChat chat = this.chat;
        Log.e("error", chat.groupInfo.getCod() + " " + userGroup.getCode());
        // The confirmation only asks. The removal itself is left to the CallbackDispatcher, which
        // is given both the chat and the member.
        chat.showConfirmation(new CallbackDispatcher(14, chat, userGroup), "Eliminar", "¿Desesa eliminar del grupo a " + userGroup.getName() + "?");
    }
}
