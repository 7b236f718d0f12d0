/*
 * Chooses by mode how to treat a touch on the list while a swiped row is open. Modes 0 to 3 cast
 * the holder to SwipeActionCallback and differ only in the queue that takes the closed position
 * (queueOrAdapter for 0 and 3, adapterOrQueue for 1 and 2) and the flush method called; any other
 * mode casts to SwipeCallback and uses swipedQueue and recoverSwipedItems. A DOWN or UP event
 * whose raw y lies strictly inside the open row's visible rect goes to the gesture detector; one
 * outside queues the row and clears the open position. Every path returns false.
 */
package app.swipe;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.todkars.shimmer.ShimmerRecyclerView;

import debit.ui.SwipeCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Restores a swiped row when the user touches outside of it, and forwards
 * touches on the swiped row to the callback's gesture detector.
 */
public final class SwipeTouchListener implements View.OnTouchListener {

    /**
     * Cast per touch to SwipeActionCallback for modes 0 to 3 and to SwipeCallback otherwise; a
     * mismatched type throws ClassCastException on the first touch.
     */
    public final ItemTouchHelper.Callback holder;
    public final ShimmerRecyclerView recycler;
    /**
     * Values above 3 and negative values take the default branch.
     */
    public final int mode;

    public SwipeTouchListener(ItemTouchHelper.Callback holder, ShimmerRecyclerView recycler, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.recycler = recycler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                SwipeActionCallback callback = (SwipeActionCallback) holder;
                // A negative lastPosition means no row is open, so the touch is ignored.
                if (callback.lastPosition >= 0) {
                    Point point = new Point((int) event.getRawX(), (int) event.getRawY());
                    // Returns null when that row is not laid out, for example scrolled off screen;
                    // the touch is then ignored and the position stays open.
                    RecyclerView.ViewHolder vh = recycler.findViewHolderForAdapterPosition(callback.lastPosition);
                    if (vh == null) break;
                    View item = vh.itemView;
                    Rect rect = new Rect();
                    item.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_UP) {
                        // Only y is tested, with exclusive bounds: with top 200 and bottom 400, y
                        // 300 is inside while 200 and 400 count as outside.
                        if (rect.top < point.y && rect.bottom > point.y) {
                            callback.gestureDetector.onTouchEvent(event);
                            // Returning false leaves the event unconsumed, so the recycler's own
                            // touch handling still runs.
                            return false;
                        } else {
                            ((UniqueIntList) callback.queueOrAdapter).add(callback.lastPosition);
                            callback.lastPosition = -1;
                            callback.flushPendingAdapterUpdates();
                        }
                    }
                }
                break;
            }
            case 1: {
                SwipeActionCallback callback = (SwipeActionCallback) holder;
                if (callback.lastPosition >= 0) {
                    Point point = new Point((int) event.getRawX(), (int) event.getRawY());
                    RecyclerView.ViewHolder vh = recycler.findViewHolderForAdapterPosition(callback.lastPosition);
                    if (vh == null) break;
                    View item = vh.itemView;
                    Rect rect = new Rect();
                    item.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_UP) {
                        if (rect.top < point.y && rect.bottom > point.y) {
                            callback.gestureDetector.onTouchEvent(event);
                            return false;
                        } else {
                            ((UniqueIntList) callback.adapterOrQueue).add(callback.lastPosition);
                            callback.lastPosition = -1;
                            callback.flushPendingCompetenceUpdates();
                        }
                    }
                }
                break;
            }
            case 2: {
                SwipeActionCallback callback = (SwipeActionCallback) holder;
                if (callback.lastPosition >= 0) {
                    Point point = new Point((int) event.getRawX(), (int) event.getRawY());
                    RecyclerView.ViewHolder vh = recycler.findViewHolderForAdapterPosition(callback.lastPosition);
                    if (vh == null) break;
                    View item = vh.itemView;
                    Rect rect = new Rect();
                    item.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_UP) {
                        if (rect.top < point.y && rect.bottom > point.y) {
                            callback.gestureDetector.onTouchEvent(event);
                            return false;
                        } else {
                            ((UniqueIntList) callback.adapterOrQueue).add(callback.lastPosition);
                            callback.lastPosition = -1;
                            // Mode 2's flush; mode 3 calls flushPendingShimmerUpdates after the
                            // same steps.
                            callback.flushPendingStudentUpdates();
                        }
                    }
                }
                break;
            }
            case 3: {
                SwipeActionCallback callback = (SwipeActionCallback) holder;
                if (callback.lastPosition >= 0) {
                    Point point = new Point((int) event.getRawX(), (int) event.getRawY());
                    RecyclerView.ViewHolder vh = recycler.findViewHolderForAdapterPosition(callback.lastPosition);
                    if (vh == null) break;
                    View item = vh.itemView;
                    Rect rect = new Rect();
                    item.getGlobalVisibleRect(rect);
                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_UP) {
                        if (rect.top < point.y && rect.bottom > point.y) {
                            callback.gestureDetector.onTouchEvent(event);
                            return false;
                        } else {
                            ((UniqueIntList) callback.queueOrAdapter).add(callback.lastPosition);
                            callback.lastPosition = -1;
                            callback.flushPendingShimmerUpdates();
                        }
                    }
                }
                break;
            }
            default: {
                SwipeCallback callback = (SwipeCallback) holder;
                // Needs swipedPosition above 0, so an open row at position 0 is neither forwarded
                // nor closed in this branch.
                if (callback.swipedPosition > 0) {
                    Point point = new Point((int) event.getRawX(), (int) event.getRawY());
                    RecyclerView.ViewHolder vh = recycler.findViewHolderForAdapterPosition(callback.swipedPosition);
                    // A missing holder skips the touch, as the break does in modes 0 to 3.
                    if (vh != null) {
                        Rect rect = new Rect();
                        vh.itemView.getGlobalVisibleRect(rect);
                        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                                event.getAction() == MotionEvent.ACTION_UP) {
                            if (rect.top < point.y && rect.bottom > point.y) {
                                // Inside the row the event goes to the detector and control falls
                                // through to the shared return false.
                                callback.gestureDetector.onTouchEvent(event);
                            } else {
                                // Same order as modes 0 to 3: queue the position, set it to -1,
                                // then recoverSwipedItems.
                                callback.swipedQueue.add(callback.swipedPosition);
                                callback.swipedPosition = -1;
                                callback.recoverSwipedItems();
                            }
                        }
                    }
                }
                break;
            }
        }
        // Reached after every break, so the listener never consumes the event.
        return false;
    }
}
