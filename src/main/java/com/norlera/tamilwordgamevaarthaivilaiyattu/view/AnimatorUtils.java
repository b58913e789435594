/*
 * Wraps PropertyValuesHolder.ofFloat for rotation and the two translations, so callers name the
 * property by method instead of by string. Each method takes keyframe values, for example
 * rotation(0f, 360f).
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.view;

import android.animation.PropertyValuesHolder;

/**
 * Property holders for the letter buttons' show and hide animations.
 */
public class AnimatorUtils {

    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat("rotation", values);
    }

    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat("translationX", values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat("translationY", values);
    }
}
