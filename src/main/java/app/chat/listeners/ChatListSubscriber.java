/*
 * Receives the directory list for GroupListFragment and picks one of two outcomes. When the
 * fragment has a pending chatType, the list is scanned for the entry whose code equals the
 * fragment's userId, and that chat is opened directly. Otherwise the list fills directoryItems
 * and, if it is non-empty, the fragment's database listener is attached to continue loading. Kind
 * 0 first regroups the raw items with StudentGrouper.adFamGroup, while other kinds take the list
 * as Student2 items unchanged. Errors in either kind stop the loading indicators and show a
 * snackbar.
 */
package app.chat.listeners;

import android.content.Intent;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import java.util.List;

import app.dispatch6.TaggedDispatcher;
import app.roster.Student2;
import app.roster.StudentGrouper;
import observers.BaseObserver;
import pe.telbevio.modules.chat.ChatDetails;

public final class ChatListSubscriber extends BaseObserver {
    public final int kind;
    public final GroupListFragment chatActivity;

    public ChatListSubscriber(GroupListFragment chatActivity, int kind) {
        super();
        this.kind = kind;
        this.chatActivity = chatActivity;
    }

    private final void resetLoading() {
    }

    /** Hides the list shimmer and stops the pull-to-refresh indicator if it is running. */
    private final void clearLoading() {
        chatActivity.binding.recyclerView.hideShimmer();
        SwipeRefreshLayout swipeRefresh = chatActivity.binding.swipeRefresh;
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }


    @Override
    public final void onNext(Object o) {
        switch (kind) {
            case 0:
                List items = (List) o;
                GroupListFragment fragment = chatActivity;
                // The items are cleared on every emission, so each delivery replaces the previous
                // list instead of adding to it.
                fragment.directoryItems.clear();
                if (fragment.chatType != null) {
                    GroupListFragment fragment1 = chatActivity;
                    // chatType is reset before the search, so the direct-open path runs at most
                    // once per pending request and later emissions take the normal listing path.
                    fragment1.chatType = null;
                    List<Student2> adFamDirectory = new StudentGrouper().adFamGroup(items);
                    // Loading is stopped here because this path never attaches the database
                    // listener.
                    clearLoading();
                    // Open the chat of the first entry matching the pending user id
                    for (Student2 item : adFamDirectory) {
                        // If no entry matches, nothing is opened and directoryItems stays empty.
                        if (item.getCod().equals(fragment1.userId)) {
                            TaggedDispatcher.store(item, "_directory");
                            Intent intent = new Intent(fragment1.activity, ChatDetails.class);
                            fragment1.groupChatLauncher.launch(intent);
                            fragment1.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                            // Only the first matching entry is opened.
                            break;
                        }
                    }
                } else {
                    GroupListFragment fragment2 = chatActivity;
                    fragment2.directoryItems.addAll(new StudentGrouper().adFamGroup(items));
                    // An empty result has nothing more to load, so the indicators stop at once.
                    // Otherwise they keep running while
                    // database.addValueEventListener(dataListener) carries on the load.
                    if (items.isEmpty()) {
                        clearLoading();
                    } else {
                        Log.d("notify", "init loading");
                        fragment2.database.addValueEventListener(fragment2.dataListener);
                    }
                }
                break;
            default:
                List list2 = (List) o;
                GroupListFragment fragment3 = chatActivity;
                fragment3.directoryItems.clear();
                if (fragment3.chatType != null) {
                    GroupListFragment fragment4 = chatActivity;
                    fragment4.chatType = null;
                    clearLoading();

                    // Unlike kind 0, the list is cast straight to Student2 items with no
                    // regrouping.
                    for (Student2 item : (List<Student2>) list2) {
                        if (item.getCod().equals(fragment4.userId)) {
                            TaggedDispatcher.store(item, "_directory");
                            Intent intent = new Intent(fragment4.activity, ChatDetails.class);
                            fragment4.groupChatLauncher.launch(intent);
                            fragment4.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                            break;
                        }
                    }
                } else {
                    GroupListFragment fragment5 = chatActivity;
                    fragment5.directoryItems.addAll(list2);
                    if (list2.isEmpty()) {
                        clearLoading();
                    } else {
                        Log.d("notify", "init loading");
                        fragment5.database.addValueEventListener(fragment5.dataListener);
                    }
                }
                break;
        }
    }

    @Override
    public final void onComplete() {
        // Completion needs no action for either kind, because onNext already handles the data.
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Both kinds handle a failure the same way: they log the throwable, stop the loading
        // indicators and show the connection message in a snackbar.
        switch (kind) {
            case 0:
                Log.d("TAG", th.toString());
                GroupListFragment fragment = chatActivity;
                clearLoading();
                fragment.showSnackbar(fragment.binding.rootLayout, "No se pudo conectar con el servidor.");
                return;
            default:
                Log.d("TAG", th.toString());
                GroupListFragment fragment1 = chatActivity;
                clearLoading();
                fragment1.showSnackbar(fragment1.binding.rootLayout, "No se pudo conectar con el servidor.");
                return;
        }
    }
}
