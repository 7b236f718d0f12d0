/*
 * Forwards horizontal scroll offsets to the screen that draws the scroll arrows: type 0 goes to a
 * DebitListFragment and any other type to a ChildDetailActivity. The target must match the type or
 * the cast fails, and vertical offsets are ignored.
 */
package debit.ui;

import android.view.View;

import pe.telbevio.profile.family.myChildren.ChildDetailActivity;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final Object target;

    public final int type;

    public ScrollChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.type) {
            case 0:
                ((DebitListFragment) this.target).updateScrollArrows(scrollX);
                break;
            default:
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                ((ChildDetailActivity) this.target).moveArrows(scrollX);
                break;
        }
    }
}
