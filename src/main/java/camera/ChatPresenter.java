package camera;

import app.presenter.ChatTaskPresenter;

/** The step that checks a sign-in link: it ends in a failure whose code says why it can't go on. */
public class ChatPresenter extends ChatTaskPresenter {
}
