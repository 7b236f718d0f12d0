package app.presenter;

import app.viewmodel.ResultHandler;

/** A sign-in step whose outcome the screen observes (a result or its failure). */
public class ChatTaskPresenter extends ResultHandler {
}
