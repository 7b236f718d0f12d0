package app.ui;

import java.util.ArrayList;

import app.dispatch.FamilyAttentionFragment;
import callbacks.Dismissable;

/**
 * A merged list callback (the name is the original's). Kind 11: the family's children for the nursing-history
 * screen (FamilyAttentionFragment), put into its child spinner; choosing a child there loads that child's attentions.
 */
public final class DebitsFragment implements Dismissable {

    public final Object target;
    public final int kind;

    public DebitsFragment(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onListLoaded(ArrayList<?> list) {
        switch (kind) {
            case 11:
            default: {
                FamilyAttentionFragment fragment = (FamilyAttentionFragment) target;
                fragment.binding.childrenRecycler.hideShimmer();
                fragment.spinnerItems.clear();
                fragment.spinnerItems.addAll(list);
                fragment.spinnerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onError(String message) {
        FamilyAttentionFragment fragment = (FamilyAttentionFragment) target;
        fragment.binding.childrenRecycler.hideShimmer();
        fragment.showWhiteSnackbar(fragment.binding.root, message);
    }
}
