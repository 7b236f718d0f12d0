/*
 * Pages the tileCardFour horizontal strip by one visible width at a time: type 0 moves right and
 * any other type moves left.
 */
package debit.ui;

import android.view.View;
import android.widget.HorizontalScrollView;

public final class ScrollButtonListener implements View.OnClickListener {

    public final int type;

    public final DebitListFragment fragment;

    public ScrollButtonListener(DebitListFragment debitListFragment, int type) {
        this.type = type;
        this.fragment = debitListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DebitListFragment debitListFragment = this.fragment;
                // The target is one view width past the current offset, e.g. a width of 1000 and
                // scrollX of 200 give 1200; HorizontalScrollView clamps it to the end of its
                // content.
                int measuredWidth = ((HorizontalScrollView) debitListFragment.binding.tileCardFour).getMeasuredWidth() + ((HorizontalScrollView) debitListFragment.binding.tileCardFour).getScrollX();
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) debitListFragment.binding.tileCardFour;
                horizontalScrollView.scrollTo(measuredWidth, horizontalScrollView.getTop());
                break;
            default:
                // Moving left is floored at 0, e.g. scrollX 300 and width 1000 give max(-700, 0) =
                // 0.
                DebitListFragment debitListFragment2 = this.fragment;
                ((HorizontalScrollView) debitListFragment2.binding.tileCardFour).scrollTo(Math.max(((HorizontalScrollView) debitListFragment2.binding.tileCardFour).getScrollX() - ((HorizontalScrollView) debitListFragment2.binding.tileCardFour).getMeasuredWidth(), 0), ((HorizontalScrollView) debitListFragment2.binding.tileCardFour).getTop());
                break;
        }
    }
}
