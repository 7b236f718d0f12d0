package screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * What a details screen's web view and pull-to-refresh report to it: a video went to or left full screen,
 * and the user pulled to reload (onRetry).
 */
public interface ChatScreen extends SwipeRefreshLayout.OnRefreshListener {
    void setFullScreen(boolean fullScreen);

    void onRetry();

    @Override
    default void onRefresh() {
        onRetry();
    }
}
