/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), which no registry serves:
 * the vertical axis, labelled on the chart's left.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Which axis a value maps against; the stand-in has only the left one. */
    public enum AxisDependency {
        LEFT
    }
}
