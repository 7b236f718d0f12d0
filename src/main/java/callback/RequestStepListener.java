package callback;

/** What a screen's request step reports: close its dialog, an error message, or that it finished. */
public interface RequestStepListener {
    void dismissDialog();

    void onError(String error);

    void onFinished(boolean flag);
}
