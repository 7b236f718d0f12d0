package lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core3.BaseDialogFragment;

/**
 * A list screen loaded from the server (ActionDispatcher kind 11): a shimmering list
 * (binding.mainView) inside a scroll view (binding.root), its items and their adapter.
 */
public abstract class ItemsFragment extends BaseDialogFragment {
    public Views binding;
    public final ArrayList<Object> items = new ArrayList<>();
    public RecyclerView.Adapter<?> adapter;

    /** The screen's views. */
    public static final class Views {
        public final View root;
        public final View mainView;

        public Views(View root, View mainView) {
            this.root = root;
            this.mainView = mainView;
        }
    }
}
