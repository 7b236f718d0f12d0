/*
 * Turns swipe-refresh gestures into page loads for one list of MessagesFragment. Index 0 drives
 * the received list (type 1) and any other index drives the sent list (type 2). Pulling at the
 * bottom loads the next page, pulling at the top reloads page 1, and other directions do nothing.
 */
package adapters;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public final class PagingEdgeListener implements SwipyRefreshLayout.OnRefreshListener {
    public final int       tabIndex;
    public final MessagesFragment fragment;

    public PagingEdgeListener(MessagesFragment fragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection edge) {
        switch (tabIndex) {
            case 0:
                if (edge == SwipyRefreshLayoutDirection.BOTTOM) {
                    // The counter is raised before loading, so a receivedPage of 2 loads page 3.
                    fragment.receivedPage++;
                    fragment.loadMessages(1, fragment.receivedPage);
                } else if (edge == SwipyRefreshLayoutDirection.TOP) {
                    // Page 1 is reloaded without resetting receivedPage, so the next bottom pull
                    // still continues from the stored counter.
                    fragment.loadMessages(1, 1);
                }
                break;
            default:
                if (edge == SwipyRefreshLayoutDirection.BOTTOM) {
                    fragment.sentPage++;
                    fragment.loadMessages(2, fragment.sentPage);
                } else if (edge == SwipyRefreshLayoutDirection.TOP) {
                    fragment.loadMessages(2, 1);
                }
        }
    }
}
