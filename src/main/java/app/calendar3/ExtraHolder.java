/*
 * View holder carrying an ExtraModel field that stays null until a caller sets it.
 */
package app.calendar3;

import android.view.View;

import recycler.BaseViewHolder;
import app.ui3.ExtraModel;

public final class ExtraHolder extends BaseViewHolder {
    public ExtraModel extra;

    public ExtraHolder(View view) {
        super(view);
    }
}
