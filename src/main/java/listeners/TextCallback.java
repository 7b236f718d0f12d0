package listeners;

import android.widget.TextView;

import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * Puts the title of a loaded menu entry into a TextView (kind 2: the screen title of the
 * toolbar).
 */
public final class TextCallback implements FileChangeListener {
    public final TextView view;
    public final int kind;

    public TextCallback(TextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        if (view != null && result != null) {
            view.setText(((SchoolHeader) result).getTit());
        }
    }

    @Override
    public void onError(Throwable error) {
    }
}
