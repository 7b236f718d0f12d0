package input;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The keyboard's action key on a form field; kind 2 (the password field) presses the form's
 * button.
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final View button;
    public final int kind;

    public EditorActionDispatcher(View button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        button.performClick();
        return true;
    }
}
