package app.response;

/**
 * Presenter of a detail screen: its log tag and the screen it drives (null once detached).
 */
public class SessionPresenter {
    public Object TAG;
    public Object view;

    public SessionPresenter(Object tag, Object view) {
        this.TAG = tag;
        this.view = view;
    }
}
