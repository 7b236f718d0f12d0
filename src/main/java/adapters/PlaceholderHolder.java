/*
 * Row holder carrying a TwoLineCardBinding that the constructor leaves null until set from
 * outside.
 */
package adapters;

import android.view.View;

import app.ui3.TwoLineCardBinding;

import recycler.BaseViewHolder;

public final class PlaceholderHolder extends BaseViewHolder {
    public TwoLineCardBinding contentView;

    public PlaceholderHolder(View v){
        super(v);
    }
}
