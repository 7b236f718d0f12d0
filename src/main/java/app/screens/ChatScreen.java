package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A chat list that reloads when it is pulled down. */
public interface ChatScreen extends SwipeRefreshLayout.OnRefreshListener {
}
