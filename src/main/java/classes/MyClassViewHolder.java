package classes;

import android.view.View;

import layouts.MyClassBinding;
import recycler.BaseViewHolder;

/**
 * "My class" unit row; its binding is set after construction.
 */
public final class MyClassViewHolder extends BaseViewHolder {
    public MyClassBinding binding;

    public MyClassViewHolder(View view) {
        super(view);
    }
}
