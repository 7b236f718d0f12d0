/*
 * Adds pixel spacing around RecyclerView items, with the layout chosen by mode. Mode 0 and any
 * unlisted mode give an 8 px gap above every item but the first, mode 1 adds 8 px on both sides,
 * and mode 2 puts 50 px below every item with no top gap.
 */
package adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

public final class SpacingDecoration extends ItemDecoration
{
    public final int mode;

    public SpacingDecoration(int mode)
    {
        super();
        this.mode=mode;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        switch (this.mode)
        {
            case 0:
            {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
                // no top margin for the first item
                outRect.top = 8;
                // Top becomes 0 only when parent.getChildAdapterPosition(view) returns 0, and every other item keeps 8.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = 8;
                }
                break;
            }
            case 1:
            {
                // Mode 1 sets only left and right; top and bottom keep whatever outRect held when
                // passed in.
                outRect.left = 8;
                outRect.right = 8;
                break;
            }
            case 2: {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 50;
                outRect.top = 0;

                // Both branches set 0, so in mode 2 the first item is treated like the rest.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = 0;
                }
                break;
            }
            default:
            {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = 0;
                // no top margin for the first item
                outRect.top = 8;

                // Three items get tops of 0, 8 and 8; a view being removed has position
                // NO_POSITION (-1) and keeps 8.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = 8;
                }
            }
        }

    }
}
