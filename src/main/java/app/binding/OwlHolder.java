package app.binding;

import android.view.View;

/** Views of the library catalogue screen: root, list, loading view, refresh layout and search box. */
public final class OwlHolder {
    public final View root;
    public final View recyclerView;
    public final View emptyView;
    public final View refreshLayout;
    public final View searchView;
    public final int kind;

    public OwlHolder(View root, View recyclerView, View emptyView, View refreshLayout, View searchView, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.searchView = searchView;
        this.kind = kind;
    }
}
