package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A screen whose content can be pulled to refresh: the swipe gesture calls refresh().
 */
public interface ChatScreen extends SwipeRefreshLayout.OnRefreshListener {

    void refresh();

    @Override
    default void onRefresh() {
        refresh();
    }
}
