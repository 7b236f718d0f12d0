package editing;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.login.click.LoginMobilityClickHandler;
import pe.telbevio.profile.mobility.login.LoginMobility;

/**
 * Editor-action listener shared by several inputs; kind picks the screen. Kind 1: the password
 * field of the transport login, where the keyboard's "done" action submits the form as the login
 * card would.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final Object target;
    public final int kind;

    public EditorActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            default: {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || enter) {
                    new LoginMobilityClickHandler((LoginMobility) target, 1).onClick(view);
                    return true;
                }
                return false;
            }
        }
    }
}
