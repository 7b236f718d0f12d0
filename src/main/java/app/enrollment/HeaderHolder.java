package app.enrollment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ToolbarCardBinding;

/** One-line card row of the debts list (shown when there are no debts). */
public final class HeaderHolder extends RecyclerView.ViewHolder {

    public ToolbarCardBinding binding;

    public HeaderHolder(View view) {
        super(view);
    }
}
