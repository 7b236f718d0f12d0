package recycler;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe callback of the app's swipeable lists, on top of RecyclerView's ItemTouchHelper.Callback:
 * rows are BaseViewHolders, rows never move (drag), and a finished swipe reaches
 * onSelectedChanged(row, direction) with ItemTouchHelper.LEFT (4) or RIGHT (8).
 */
public abstract class ListItemHolder extends ItemTouchHelper.Callback {

    /** Swipe directions (ItemTouchHelper.LEFT | RIGHT ...) as movement flags, with no drag. */
    public static int makeFlag(int swipeDirections) {
        return makeMovementFlags(0, swipeDirections);
    }

    public abstract int getMovementFlags(BaseViewHolder viewHolder);

    /** Fraction of the row width (or pixels, as the subclass keeps it) that counts as a swipe. */
    public float getSwipeThreshold() {
        return 0.5f;
    }

    /** The swipe of this row ended in the given direction. */
    public abstract void onSelectedChanged(BaseViewHolder viewHolder, int direction);

    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, BaseViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags((BaseViewHolder) viewHolder);
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        onSelectedChanged((BaseViewHolder) viewHolder, direction);
    }

    @Override
    public final float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return getSwipeThreshold();
    }

    @Override
    public final void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        onChildDraw(canvas, recyclerView, (BaseViewHolder) viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
