/*
 * Click handler for the child detail screen, built with an action code that fixes what one click
 * does. Most codes open a tab through showTab on the activity, and the tab index does not follow
 * the code's numeric order. Codes 5 and 6 instead page the horizontal tab strip forward or back by
 * its visible width.
 */
package app.calendar3;

import android.view.View;
import android.widget.HorizontalScrollView;

import pe.telbevio.profile.family.myChildren.ChildDetailActivity;


public final class ChildNavListener implements View.OnClickListener {
    /**
     * Mapping from action to tab index: 0 to 0, 1 to 4, 2 to 7, 3 to 8, 4 to 9, 7 to 1, 8 to 2, 9
     * to 3, 10 to 6, and any other code to 5.
     */
    public final int Action;
    public final ChildDetailActivity activity;

    public ChildNavListener(ChildDetailActivity childDetailActivity, int action) {
        this.Action = action;
        this.activity = childDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ChildDetailActivity childDetailActivity = this.activity;
        switch (this.Action) {
            case 0: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(0);
                return;
            }
            case 1: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(4);
                return;
            }
            case 2: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(7);
                return;
            }
            case 3: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(8);
                return;
            }
            case 4: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(9);
                return;
            }
            case 5: {
                // scroll the tab strip one page forward
                int measuredWidth = ((HorizontalScrollView) childDetailActivity.binding.content.placeholderView).getMeasuredWidth();
                // Adds one visible width to the current offset, so a strip 300 pixels wide
                // scrolled to 120 targets 420, and HorizontalScrollView clamps that to the
                // content's end. The placeholder view must be a HorizontalScrollView, or the cast
                // throws.
                int scrollX = measuredWidth + ((HorizontalScrollView) childDetailActivity.binding.content.placeholderView).getScrollX();
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) childDetailActivity.binding.content.placeholderView;
                horizontalScrollView.scrollTo(scrollX, horizontalScrollView.getTop());
                return;
            }
            case 6: {
                // scroll the tab strip one page back, not past the start
                int measuredWidth2 = ((HorizontalScrollView) childDetailActivity.binding.content.placeholderView).getMeasuredWidth();
                // Subtracts one visible width, and Math.max keeps the target at 0 or above, so
                // from 120 with width 300 the strip goes to 0 rather than -180.
                int scrollX2 = ((HorizontalScrollView) childDetailActivity.binding.content.placeholderView).getScrollX() - measuredWidth2;
                ((HorizontalScrollView) childDetailActivity.binding.content.placeholderView).scrollTo(Math.max(scrollX2, 0), ((HorizontalScrollView) childDetailActivity.binding.content.placeholderView).getTop());
                return;
            }
            case 7: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(1);
                return;
            }
            case 8: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(2);
                return;
            }
            case 9: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(3);
                return;
            }
            case 10: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(6);
                return;
            }
            default: {
                int defaultTab = ChildDetailActivity.DEFAULT_TAB;
                childDetailActivity.showTab(5);
                return;
            }
        }
    }
}
