package appointments;

import android.view.View;

/**
 * A click that only has to be taken so it does not reach the views below (a card or search box
 * that reacts by itself); kind tells which screen set it.
 */
public final class DefaultClickListener implements View.OnClickListener {
    public final int kind;

    public DefaultClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Taking the click is all that is wanted here.
    }
}
