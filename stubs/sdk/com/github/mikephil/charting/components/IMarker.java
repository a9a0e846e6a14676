/*
 * Stand-in for MPAndroidChart's IMarker (com.github.mikephil.charting), which no registry serves:
 * what a chart draws at the entry that was tapped.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

public interface IMarker {
    /** posX, posY: the tapped entry's point in pixels. */
    void draw(Canvas canvas, float posX, float posY, Entry entry);
}
