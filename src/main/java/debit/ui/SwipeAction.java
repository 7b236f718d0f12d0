package debit.ui;

/**
 * Identifies the tapped swipe button. buildButtons assigns 0 to share, 1 to remember, 2 to
 * download and 3 to 6 to the payment variants.
 */
public final class SwipeAction {

    public final int action;

    public final SwipeCallback callback;

    public SwipeAction(SwipeCallback swipeCallback, int action) {
        this.action = action;
        this.callback = swipeCallback;
    }
}
