/*
 * Receives the citation tapped in a list row and asks the owning CitationListFragment to open its
 * details, tagging the request by mode. Mode 0 sends "_NEXT" and any other mode sends
 * "_NO_APPROVED".
 */
package app.citation.ui;

import callbacks.ResultCallback;

import pe.telbevio.tools.constructors.citation.CitationItem;

public final class CitationApprovalCallback implements ResultCallback {
    public final int mode;
    public final CitationListFragment fragment;

    public CitationApprovalCallback(CitationListFragment citationListFragment, int i) {
        this.mode = i;
        this.fragment = citationListFragment;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast assumes the adapter delivers a CitationItem; any other object throws
        // ClassCastException.
        CitationItem citationItem = (CitationItem) o;
        switch (mode) {
            case 0:
                this.fragment.openCitationDetails(citationItem, "_NEXT");
                return;
            default:
                CitationListFragment citationListFragment = this.fragment;
                String type = "_NO_APPROVED";
                citationListFragment.openCitationDetails(citationItem, type);
                return;
        }
    }

}
