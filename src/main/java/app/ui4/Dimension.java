package app.ui4;

/**
 * A length in a vector document: its value and its unit (0 unspecified, 1 plain number / pixels,
 * 2 em, 3 ex, 4 px, 5 in, 6 cm, 7 mm, 8 pt, 9 percent).
 */
public final class Dimension {
    public final float value;
    public final int unit;

    public Dimension(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public boolean isUnspecified() {
        return unit == 0 || value == 0f;
    }

    /** The length in pixels at 96 dots per inch (em, ex and percent need a context: value as is). */
    public float resolve() {
        switch (unit) {
            case 5:
                return value * 96f;
            case 6:
                return value * 96f / 2.54f;
            case 7:
                return value * 96f / 25.4f;
            case 8:
                return value * 96f / 72f;
            default:
                return value;
        }
    }
}
