/*
 * Static helper that returns whether two ints have the same value.
 */
package app.font;

public abstract class IntEquals {

    public static final boolean intsEqual(int i, int i2) {
        return i == i2;
    }
}
