package app.chart.utils;

/** Number and geometry helpers of the chart renderers. */
public final class ChartUtils {
    private ChartUtils() {
    }

    /**
     * number rounded to one significant digit (0.0347 gives 0.03, 347 gives 300); 0, infinite and
     * NaN give 0.
     */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0f;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** The next double above d (d itself when it is positive infinity). */
    public static double nextUp(double d) {
        return d == Double.POSITIVE_INFINITY ? d : Math.nextUp(d);
    }

    /** Writes into out the point at distance dist from center along angle (degrees). */
    public static void getPosition(ChartPoint center, float dist, float angle, ChartPoint out) {
        out.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        out.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }
}
