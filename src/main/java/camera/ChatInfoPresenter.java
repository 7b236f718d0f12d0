package camera;

import app.message.ChatMessageData;
import app.model.Result;
import app.viewmodel.ResultHandler;

/** A step that loads the user's profile data; the loaded data is its result. */
public class ChatInfoPresenter extends ResultHandler {

    public void onDataLoaded(ChatMessageData data) {
        setResult(Result.success(data));
    }
}
