// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.MPPointF (the library is served on JitPack only).
package com.github.mikephil.charting.utils;

/** A float point (the app's renderers read it as app.chart.utils.ChartPoint); the pool methods of the library just create and drop instances here. */
public class MPPointF extends app.chart.utils.ChartPoint {

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        super(x, y);
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static void recycleInstance(MPPointF instance) {
        // Instances are not pooled: nothing to give back.
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
