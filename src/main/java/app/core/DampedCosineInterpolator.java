/*
 * Maps animation progress to 1 - e^(-x/damping)·cos(frequency·x), which starts at 0, oscillates
 * around 1 and settles there.
 */
package app.core;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    public double damping = 1;
    public double frequency = 10;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float x) {
        // With damping 1 and frequency 10 at x=1: e^-1≈0.368, cos(10)≈-0.839, so v≈1.309, an
        // overshoot.
        double v = -1 * Math.pow(Math.E, -x / damping) * Math.cos(frequency * x) + 1;
        return (float) v;
    }
}
