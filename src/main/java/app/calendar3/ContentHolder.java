/*
 * View holder that only carries a toolbar card binding, which callers assign after creating it.
 */
package app.calendar3;

import android.view.View;

import recycler.BaseViewHolder;
import app.ui3.ToolbarCardBinding;

public final class ContentHolder extends BaseViewHolder {
    public ToolbarCardBinding content;

    public ContentHolder(View view) {
        super(view);
    }
}
