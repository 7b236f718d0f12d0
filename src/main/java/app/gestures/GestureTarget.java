package app.gestures;

/**
 * A screen part that takes double taps on a swipeable list (the tap's position is read, no
 * member of the target is needed).
 */
public interface GestureTarget {
}
