package clicks;

import android.view.View;

import app.network.callbacks.ApiRequests;
import pe.telbevio.SiaNetActivity;

/**
 * Click on one of SiaNetActivity's cards. kind 7 is the drawer's "close session" card: it logs
 * out (local tables dropped, session cleared, back to the start screen).
 */
public final class CardClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CardClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 7:
            default:
                ApiRequests.logout((SiaNetActivity) target);
                break;
        }
    }
}
