package app.attendance2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Lets a multi-line text field scroll its own text inside a scrolling screen: while a finger is
 * on the field, the parents do not take the touch over; the field still gets it. kind tells which
 * field (0: a comment box, 1 to 4: the psychology expedient's text fields).
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            boolean holding = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            parent.requestDisallowInterceptTouchEvent(holding && view.canScrollVertically(1) | view.canScrollVertically(-1));
        }
        return false;
    }
}
