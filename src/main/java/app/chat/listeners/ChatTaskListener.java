/*
 * Completes a Play Services Task for several callers, with kind choosing how target and payload
 * are cast and what happens next. Kind 0 clears the chat input and sends a notification, and kinds
 * 1 through 4 turn success or failure into a Result on a presenter. Kind 4 also passes the task's
 * QueryResult together with the request. Kind 5 hides the message list shimmer, and every other
 * kind hands the payload Intent to an IntentLauncher. Kinds 0 and 5 act without checking whether
 * the task succeeded.
 */
package app.chat.listeners;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.todkars.shimmer.ShimmerRecyclerView;

import intents.IntentLauncher;
import app.message.ChatMessageData;
import app.model.ErrorCode;
import app.model.MessageRequest;
import app.presenter.ChatTaskPresenter;
import camera.ChatInfoPresenter;
import camera.ChatPresenter;
import camera.GroupPresenter;
import app.query.QueryResult;
import app.model.Result;
import app.upload.UploadPresenter;
import pe.telbevio.modules.chat.ChatDetails;

public final class ChatTaskListener<T> implements OnCompleteListener<T> {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ChatTaskListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ChatDetails storage = (ChatDetails)target;
                storage.binding.messageInput.setText("");
                String notificationTitle = "Chat de " + storage.session.getName();
                String notificationMessage = storage.session.getName();
                String senderId = storage.session.getUser();
                // The receiver id is the combined chat key of the two users, while the sender uid
                // is the other user's code.
                String receiverId = ChatDetails.chatKey(storage.user.getCod(), storage.session.getUser());
                String senderUid = storage.user.getCod();

                // The payload string is passed along with the "_PRIVATE" type tag.
                storage.sendNotification(notificationTitle, (String) payload, "_PRIVATE", notificationMessage, senderId, receiverId, senderUid);
                break;
            case 1:
                ChatTaskPresenter presenter = (ChatPresenter)target;
                if (task.isSuccessful()) {
                    // The error code depends only on the payload: 10 for non-empty text and 9 for
                    // null or empty. A failed task always gives 7.
                    String message = (String) payload;
                    if (!TextUtils.isEmpty(message))
                        presenter.setResult(Result.failure(new ErrorCode(10)));
                    else
                        presenter.setResult(Result.failure(new ErrorCode(9)));
                } else {
                    presenter.setResult(Result.failure(new ErrorCode(7)));
                }
                break;
            case 2:
                GroupPresenter presenter1 = (GroupPresenter)target;
                if (task.isSuccessful()) {
                    String chatID = (String) payload;
                    // On success the payload string itself becomes the result value.
                    presenter1.setResult(Result.success(chatID));
                } else {
                    presenter1.setResult(Result.failure(task.getException()));
                }
                break;
            case 3:
                ChatInfoPresenter profilePresenter = (ChatInfoPresenter)target;
                if (task.isSuccessful()) {
                    profilePresenter.onDataLoaded((ChatMessageData) payload);
                } else {
                    profilePresenter.setResult(Result.failure(task.getException()));
                }
                break;
            case 4:
                UploadPresenter uploadPresenter = (UploadPresenter)target;
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful, because Task.getResult throws on
                    // a failed task.
                    QueryResult r = (QueryResult) task.getResult();
                    uploadPresenter.handleResult((MessageRequest) payload, r);
                } else {
                    uploadPresenter.setResult(Result.failure(task.getException()));
                }
                break;
            case 5:
                // The conversation was read (ChatDetails.loadChat): the list shows its messages, not the loading rows.
                ShimmerRecyclerView list = ((ChatDetails) target).binding.recyclerList;
                if (list.isShimmerShowing()) list.hideShimmer();
                break;
            default:
                ((IntentLauncher)target).handleIntent((Intent) payload);
                break;
        }
    }
}
