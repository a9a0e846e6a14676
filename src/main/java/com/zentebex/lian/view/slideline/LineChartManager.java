/*
 * Drives a LineChart whose points sit at x = 0, 1, 2 … by list position, with the axis formatter
 * looking each x up in xLabels. showLineChart rebuilds xLabels and the chart data; addLine appends
 * a second set matched by index; the marker reads the tapped entry and, for blood pressure, the
 * second set at the same index. So showLineChart must run before addLine or any marker drawing.
 */
package com.zentebex.lian.view.slideline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图管理：第 i 个点画在 x = i，x 轴标签取该点的时间
 */
public class LineChartManager {
    private LineChart lineChart;
    // 第 i 个点的 x 轴标签
    private List<String> xLabels = new ArrayList<>();

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        lineChart.getXAxis().setGranularity(1f);
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounding maps float values such as 2.9999 to index 3. Any x outside the label
                // list gets an empty label.
                int i = Math.round(value);
                return i >= 0 && i < xLabels.size() ? xLabels.get(i) : "";
            }
        });
    }

    /**
     * 画主线，替换图上原有的线
     *
     * @param type 调用处都传 "1"，不影响画法
     */
    public void showLineChart(List<IncomeBean> dataList, String name, int color, String type) {
        // Cleared first so that labels from an earlier call never line up with the new points.
        xLabels.clear();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, dataList.get(i).getValue()));
            xLabels.add(label(dataList.get(i).getTime()));
        }
        // The new LineData holds only this set, so any line added earlier by addLine is dropped as
        // well.
        lineChart.setData(new LineData(lineDataSet(entries, name, color)));
        lineChart.invalidate();
    }

    /**
     * 在主线上叠加一条线（血压的低压），按下标与主线的点对齐；须在 showLineChart 之后调用
     *
     * @param type 调用处都传 "1"，不影响画法
     */
    public void addLine(List<CompositeIndexBean> dataList, String name, int color, String type) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, dataList.get(i).getValue()));
        }
        // notifyDataSetChanged makes the chart recompute its ranges with the added set before it
        // redraws.
        lineChart.getData().addDataSet(lineDataSet(entries, name, color));
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();
    }

    /**
     * 点击某点时在它上方显示时间和数值
     *
     * @param type "1" 心率（次/分），"2" 血氧（%），"3" 血压（高压/低压，低压取叠加线同一下标的点）
     */
    public void setMarkerView(Context context, final String type) {
        final float density = context.getResources().getDisplayMetrics().density;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        lineChart.setMarker(new IMarker() {
            @Override
            public void draw(Canvas canvas, float posX, float posY, Entry entry) {
                // Entries sit at integer x, so the rounded x is the point's index in both xLabels
                // and the second set.
                int i = Math.round(entry.getX());
                String value;
                if (type.equals("3")) {
                    LineData data = lineChart.getData();
                    // The low value is "-" when there is no second line or it is shorter than this
                    // index, giving for example "130/-mmHg". With both lines, 130 and 85 give
                    // "130/85mmHg".
                    String low = data.getDataSetCount() > 1 && i < data.getDataSetByIndex(1).getEntryCount()
                            ? String.valueOf((int) data.getDataSetByIndex(1).getEntryForIndex(i).getY()) : "-";
                    value = (int) entry.getY() + "/" + low + "mmHg";
                } else if (type.equals("2")) {
                    value = (int) entry.getY() + "%";
                } else {
                    value = (int) entry.getY() + "次/分";
                }
                // A two-line label such as "03-04\n12:30" becomes a single line, for example
                // "03-04 12:30  72次/分".
                String text = xLabels.get(i).replace("\n", " ") + "  " + value;
                float w = paint.measureText(text) + 12 * density;
                float h = paint.getTextSize() + 10 * density;
                // 气泡在点的上方居中，不超出左右边
                float left = Math.max(0, Math.min(posX - w / 2, canvas.getWidth() - w));
                float top = Math.max(0, posY - h - 6 * density);
                paint.setColor(0xcc333333);
                canvas.drawRoundRect(new RectF(left, top, left + w, top + h), 4 * density, 4 * density, paint);
                paint.setColor(0xffffffff);
                // The baseline sits 5dp plus the font's descent above the bubble's bottom, which
                // keeps descenders inside the bubble.
                canvas.drawText(text, left + 6 * density, top + h - 5 * density - paint.descent(), paint);
            }
        });
    }

    private LineDataSet lineDataSet(List<Entry> entries, String name, int color) {
        LineDataSet set = new LineDataSet(entries, name);
        set.setColor(color);
        // 数值在点击时由标记显示，不逐点写出
        set.setDrawValues(false);
        return set;
    }

    // "2021-03-04 12:30:45" 得 "03-04\n12:30"，"2021-03-04" 得 "03-04"（与 view/line 折线图同样截取：10 位取后 5 位，8 位取前 5 位）
    private String label(String time) {
        StringBuilder sb = new StringBuilder();
        for (String part : time.split(" ")) {
            // Only a 10-character part and an 8-character part are cut. Other parts, such as
            // "12:30", stay as they are, and each space-separated part goes on its own line.
            if (part.length() == 10) {
                part = part.substring(5);
            } else if (part.length() == 8) {
                part = part.substring(0, 5);
            }
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
