/*
 * Serves GroupListFragment as its refresh handler, activity-result callback and success callback.
 * Each of these ends by either reloading the groups or opening ChatDetails. Before opening a chat
 * it detaches the fragment's dataListener from database when one is set, so list updates stop
 * while the chat screen is in front. With kind 0 an OK result opens the chat, and any other kind
 * reloads the groups whatever the result.
 */
package app.chat.listeners;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import callbacks.ResultCallback;
import app.dispatch6.TaggedDispatcher;
import app.roster.Student2;
import app.screens.ChatScreen;
import results.IntentResult;
import pe.telbevio.modules.chat.ChatDetails;

public final class ChatNavigator implements ActivityResultCallback, ResultCallback, ChatScreen {
    public final int kind;
    public final GroupListFragment chatActivity;

    public ChatNavigator(GroupListFragment chatActivity, int kind) {
        this.kind = kind;
        this.chatActivity = chatActivity;
    }


    @Override
    public void onRefresh() {
        this.chatActivity.loadGroups();
    }

    @Override
    public void onActivityResult(Object result) {
        IntentResult activityResult = (IntentResult) result;
        switch (kind) {
            case 0:
                GroupListFragment fragment = chatActivity;
                // A cancelled or failed result leaves the list screen as it is.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = new Intent(fragment.activity, ChatDetails.class);
                    if (fragment.dataListener != null) {
                        fragment.database.removeEventListener(fragment.dataListener);
                    }
                    fragment.groupChatLauncher.launch(intent);
                    fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                }
                break;
            default:
                chatActivity.loadGroups();
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        Student2 item = (Student2) result;
        GroupListFragment fragment = chatActivity;

        // The chosen item is stored under "_directory" before the launch, the same tag
        // ChatListSubscriber uses when it opens a chat.
        TaggedDispatcher.store(item, "_directory");
        Intent intent = new Intent(fragment.activity, ChatDetails.class);
        if (fragment.dataListener != null) {
            fragment.database.removeEventListener(fragment.dataListener);
        }
        fragment.groupChatLauncher.launch(intent);
        fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
    }
}
