/*
 * Mutable set of transform values such as offsets, translation, scale, rotation, pivots and size,
 * plus a tracker object created with each instance; isNearZero tells whether the checked values
 * are all close to zero.
 */
package org.telegram.messenger;

import android.graphics.PointF;

public final class TransformState {
    public float offsetX;
    public float offsetY;
    public float translateX;
    public float translateY;
    public float scale;
    public float alpha;
    public float velocity;
    public g2.c_2 tracker = new g2.c_2();
    public int count;
    public float speed;
    public float angle;
    public float radius;
    public int width;
    public int height;

    public float rotation;
    public float pivotX;
    public float pivotY;
    public float shiftX;
    public float shiftY;

    public PointF anchor;


    /**
     * Floats pass when their absolute value is under 0.1, so 0.05 passes and 0.1 fails, while
     * width, height and count must be exactly 0. velocity, speed, angle, tracker and anchor are
     * not checked, and scale must also be near zero, so a scale of 1 fails.
     */
    public final boolean isNearZero() {
        return Math.abs(translateX) < 0.1f &&
                Math.abs(translateY) < 0.1f &&
                Math.abs(rotation) < 0.1f &&
                Math.abs(scale) < 0.1f &&
                Math.abs(pivotX) < 0.1f &&
                Math.abs(pivotY) < 0.1f &&
                Math.abs(alpha) < 0.1f &&
                width == 0 &&
                height == 0 &&
                Math.abs(offsetX) < 0.1f &&
                Math.abs(offsetY) < 0.1f &&
                Math.abs(shiftX) < 0.1f &&
                Math.abs(shiftY) < 0.1f &&
                count == 0 &&
                Math.abs(radius) < 0.1f;
    }
}
