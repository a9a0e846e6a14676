/*
 * Linearly interpolates longitude and latitude between two LngLat values for a property animator,
 * returning a new LngLat for each frame; for example, fraction 0.25 from longitude 100 to 104
 * gives 101.
 */
package com.zentebex.lian.util.gaode;

import android.animation.TypeEvaluator;

public class LngLatEvaluator implements TypeEvaluator {
    // fraction表示移动的百分比，一般先获取X，再获取Y
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        LngLat startLnglat = (LngLat) startValue;
        LngLat endLnglat = (LngLat) endValue;
        double lng = startLnglat.getLng() + fraction * (endLnglat.getLng() - startLnglat.getLng());

        double alt = startLnglat.getLat() + fraction * (endLnglat.getLat() - startLnglat.getLat());

        LngLat newLnglat = new LngLat(lng, alt);

        return newLnglat;
    }
}
