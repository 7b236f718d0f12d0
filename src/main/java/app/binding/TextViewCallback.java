package app.binding;

import android.util.Log;
import android.widget.TextView;

import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Shows a loaded module title in a text view. Kind 2: the title of the tutor-comment module in the
 * host screen's title text (nothing happens when that view is absent).
 */
public final class TextViewCallback implements FileChangeListener {

    public final TextView textView;
    public final int kind;

    public TextViewCallback(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        switch (kind) {
            default:
                if (textView != null && result instanceof SchoolHeader) {
                    textView.setText(((SchoolHeader) result).getTit());
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.e("TextViewCallback", "Module title not loaded", error);
    }
}
