/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting), which no registry serves:
 * an axis's range, the smallest step between its labels (0: none, labels are spaced by their
 * width alone) and how a position becomes a label.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    private float granularity = 0f;
    private IAxisValueFormatter valueFormatter;
    private boolean customAxisMin = false;
    private float axisMinimum, axisMaximum;

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** Without a formatter set, a whole number is shown without decimals, else with one. */
    public IAxisValueFormatter getValueFormatter() {
        if (valueFormatter != null) {
            return valueFormatter;
        }
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
            }
        };
    }

    /** A set minimum stays in place of the data's when the chart computes its range. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    /** Called by the chart with its data's range, margins included. */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = customAxisMin ? axisMinimum : dataMin;
        axisMaximum = Math.max(dataMax, axisMinimum + 1f);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
