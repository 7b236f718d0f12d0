package layout;

import android.view.View;

/**
 * Gives the bounds a list's children are checked against: the parent's usable start and end, and
 * each child's start and end including its margins.
 */
public interface InsetsHandler {
    int parentStart();

    int parentEnd();

    int childStart(View child);

    int childEnd(View child);

    View childAt(int index);
}
