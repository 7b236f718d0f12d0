/*
 * Static helper that reports whether two int weights are equal by plain value comparison.
 */
package app.font;

public abstract class FontWeightEquals {
    public static final boolean weightsEqual(int a1, int a2) {
        return a1 == a2;
    }
}
