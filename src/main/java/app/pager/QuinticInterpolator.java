/*
 * Maps animation progress t through a fifth-power curve chosen once by mode at construction.
 */
package app.pager;

import android.view.animation.Interpolator;

// Quintic ease-out curve; mode 2 is the quintic ease-in curve.
public final class QuinticInterpolator implements Interpolator {
    public final int mode;


    public QuinticInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float t) {
        switch (mode) {
            case 0:
                // For t from 0 to 1 this rises from 0 to 1, fast at first and then slowing. At t =
                // 0.5 it gives 1 - 0.5^5 = 0.96875.
                return (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) + 1.0f;
            case 1:
                return (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) + 1.0f;
            case 2:
                // Starts slowly: t = 0.5 gives 0.03125, the mirror of the ease-out value.
                return t * t * t * t * t;
            case 3:
                return (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) + 1.0f;
            default:
                return (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) + 1.0f;
        }
    }
}
