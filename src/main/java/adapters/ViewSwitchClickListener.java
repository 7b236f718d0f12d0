/*
 * Switches MessagesFragment between three views: received for action 0, sent for action 1, and
 * drafts for any other value. Each branch clears that view's adapter and starts a fresh load. It
 * then shows one of the first three layouts and hides the other two. Finally it stores tabPosition
 * as 1, 2 or 3 and recolours fourthLayout through AppUtils with that same number.
 * MessageFragmentClickListener later reads tabPosition to choose which list to reload.
 */
package adapters;

import android.view.View;
import android.widget.RelativeLayout;

import app.util4.AppUtils;

public final class ViewSwitchClickListener implements View.OnClickListener {
    public final int                    action;
    public final MessagesFragment       fragment;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public final RelativeLayout fourthLayout;

    public ViewSwitchClickListener(MessagesFragment fragment,
                                   RelativeLayout firstLayout,
                                   RelativeLayout secondLayout,
                                   RelativeLayout thirdLayout,
                                   RelativeLayout fourthLayout,
                                   int action) {
        this.action       = action;
        this.fragment     = fragment;
        this.firstLayout  = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout  = thirdLayout;
        this.fourthLayout = fourthLayout;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: showReceived(); break;
            case 1: showSent();     break;
            default: showDrafts();
        }
    }

    private void showReceived() {
        // The old rows are cleared and the page reset to 1 before loading, so the list restarts at
        // page 1. A later bottom pull in PagingEdgeListener then loads page 2.
        fragment.receivedAdapter.clear();
        fragment.receivedPage = 1;
        fragment.loadMessages(1, 1);
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
        // clearFilters reloads the received list only when tabPosition is 1.
        fragment.tabPosition = 1;
        AppUtils.setCardColorsForLayout(fragment.getActivity(), fourthLayout, 1);
    }

    private void showSent() {
        fragment.sentAdapter.clear();
        fragment.sentPage = 1;
        fragment.loadMessages(2, 1);
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.VISIBLE);
        thirdLayout.setVisibility(View.GONE);
        fragment.tabPosition = 2;
        AppUtils.setCardColorsForLayout(fragment.getActivity(), fourthLayout, 2);
    }

    private void showDrafts() {
        // Drafts come from loadDraftMessages, which takes no page argument, so no counter is reset
        // here.
        fragment.allAdapter.clear();
        fragment.loadDraftMessages();
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.VISIBLE);
        // With tabPosition 3, clearFilters takes its non-received branch and reloads the sent
        // list.
        fragment.tabPosition = 3;
        AppUtils.setCardColorsForLayout(fragment.getActivity(), fourthLayout, 3);
    }
}
