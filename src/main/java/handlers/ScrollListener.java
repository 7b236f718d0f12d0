package handlers;

import androidx.recyclerview.widget.RecyclerView;

import pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity;

/**
 * Loads more rows when a list is scrolled to its end. Kind 0 (a child's authorizations,
 * AuthorizationActivity): the next page is requested once the last row shows, while pages remain
 * and no other page is loading.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0:
            default: {
                AuthorizationActivity activity = (AuthorizationActivity) target;
                if (dy > 0 && !recyclerView.canScrollVertically(1) && activity.refreshEnabled
                        && activity.pageOffset < activity.pageLimit) {
                    activity.refreshEnabled = false;
                    activity.loadAuthorizations(activity.pageOffset + 1, null);
                }
                break;
            }
        }
    }
}
