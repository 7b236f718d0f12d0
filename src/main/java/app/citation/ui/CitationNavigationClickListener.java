/*
 * Handles clicks on the citation list's two navigation cards. Mode 0 starts
 * RequestNewCitationActivity, and any other mode starts CitationHistoryActivity. Both start from
 * the fragment's context and then apply the same fade and slide transition on the fragment's
 * activity. The fragment wires mode 0 to the new-citation card and mode 1 to the history card.
 */
package app.citation.ui;

import android.content.Intent;
import android.view.View;

import pe.telbevio.R;
import pe.telbevio.modules.citation.RequestNewCitationActivity;
import pe.telbevio.modules.citation.fam.CitationHistoryActivity;

public final class CitationNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final CitationListFragment fragment;

    public CitationNavigationClickListener(CitationListFragment citationListFragment, int i) {
        this.mode = i;
        this.fragment = citationListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CitationListFragment fragment = this.fragment;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.startActivity(new Intent(fragment.requireContext(), RequestNewCitationActivity.class));
                fragment.activity.overridePendingTransition(R.anim.anim_fade_current, R.anim.anim_slide_in_left_push);
                return;
            default:
                CitationListFragment citationListFragment = this.fragment;
                citationListFragment.startActivity(new Intent(citationListFragment.requireContext(), CitationHistoryActivity.class));
                citationListFragment.activity.overridePendingTransition(R.anim.anim_fade_current, R.anim.anim_slide_in_left_push);
                return;
        }
    }
}
