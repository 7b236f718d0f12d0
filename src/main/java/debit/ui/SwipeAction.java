/*
 * Holds the action code of a built swipe button, 0 to 6 from SwipeCallback.buildButtons, with its
 * callback.
 */
package debit.ui;

public final class SwipeAction {

    public final int actionType;

    public final SwipeCallback swipeCallback;

    public SwipeAction(SwipeCallback swipeCallback, int action) {
        this.actionType = action;
        this.swipeCallback = swipeCallback;
    }
}
