package handlers;

import android.graphics.Color;
import android.view.View;

import files.ExpedientBinding;
import recycler.BaseViewHolder;

/**
 * Psychology file category row; its binding is set after construction.
 */
public final class ExpedientViewHolder extends BaseViewHolder {
    public ExpedientBinding binding;

    public ExpedientViewHolder(View view) {
        super(view);
    }

    /** A category colour such as "#3F51B5"; a malformed value throws IllegalArgumentException. */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
