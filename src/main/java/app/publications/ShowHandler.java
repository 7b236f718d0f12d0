package app.publications;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.publications2.NoticesFragment;
import pe.telbevio.R;

/**
 * The shortcut cards of the staff home (PublicationsFragment): kind 0 the publications card, kind 1 the messages
 * card (PublicationsFragment.openMessages), kind 2 the news card; each swaps its screen into SiaNetActivity's
 * content.
 */
public final class ShowHandler implements View.OnClickListener {
    public final PublicationsFragment fragment;
    public final int kind;

    public ShowHandler(PublicationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            fragment.openMessages();
            return;
        }
        if (fragment.getActivity() == null) return;
        Fragment next = kind == 0 ? new app.publications2.PublicationsFragment() : new NoticesFragment();
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentLayout, next, null).commitAllowingStateLoss();
    }
}
