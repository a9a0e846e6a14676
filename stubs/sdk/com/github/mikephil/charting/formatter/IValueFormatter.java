/*
 * Stand-in for MPAndroidChart's IValueFormatter (com.github.mikephil.charting), which no registry
 * serves: gives the text drawn over an entry when a data set draws its values.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
