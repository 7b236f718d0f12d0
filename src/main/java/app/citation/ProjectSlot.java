/*
 * Pairs a swipe callback owner with an item position; neither field can change after construction.
 */
package app.citation;

import app.swipe.SwipeActionCallback;

public final class ProjectSlot {
    public final int position;
    public final SwipeActionCallback owner;

    public ProjectSlot(SwipeActionCallback owner, int position) {
        this.position = position;
        this.owner = owner;
    }
}
