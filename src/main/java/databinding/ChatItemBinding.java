package databinding;

import android.view.View;

/** Views of the reception list screens (people, visits): action cards, list, icon, refresh/error and search parts, title and toolbar; each screen casts them to its own kinds. */
public class ChatItemBinding {
    public View root;
    public View cardFirst;
    public View secondView;
    public View recyclerView;
    public View iconView;
    public View refreshOrErrorView;
    public View searchOrRefreshView;
    public View titleView;
    public View toolbar;

    public ChatItemBinding(View root, View cardFirst, View secondView, View recyclerView, View iconView, View refreshOrErrorView, View searchOrRefreshView, View titleView, View toolbar) {
        this.root = root;
        this.cardFirst = cardFirst;
        this.secondView = secondView;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.refreshOrErrorView = refreshOrErrorView;
        this.searchOrRefreshView = searchOrRefreshView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
