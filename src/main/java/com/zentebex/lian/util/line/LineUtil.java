/*
 * Applies shared setup to an MPAndroidChart LineChart: a no-data message, Y-axis zoom turned off,
 * a CustomXAxisRenderer built on the left-axis transformer, and extra bottom, right and left
 * padding. Xh and Xhz do the same setup, except that only Xh also zooms the chart in horizontally.
 */
package com.zentebex.lian.util.line;

import android.graphics.Color;

import com.zentebex.lian.view.newline.CustomXAxisRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public class LineUtil {
    public static void Xh(LineChart lineChart1) {

        //重新设置没有数据时的显示
        lineChart1.setNoDataText("暂无数据");
        lineChart1.setNoDataTextColor(Color.parseColor("#666666"));
        //禁用Y轴缩放
        lineChart1.setScaleYEnabled(false);
        //默认X轴方向放大4倍
        lineChart1.getViewPortHandler().getMatrixTouch().postScale(4f, 1f);
        Transformer trans = lineChart1.getTransformer(YAxis.AxisDependency.LEFT);
        // The renderer is given the chart's own view port, X axis and left-axis transformer, so it
        // maps values to pixels the same way the chart does.
        lineChart1.setXAxisRenderer(new CustomXAxisRenderer(lineChart1.getViewPortHandler(), lineChart1.getXAxis(), trans));
        //设置曲线与Y轴的距离
        lineChart1.setExtraBottomOffset(20f);
        lineChart1.setExtraRightOffset(30f);
        lineChart1.setExtraLeftOffset(10f);
    }

    public static void Xhz(LineChart lineChart1, float maxi, float mini) {


        //重新设置没有数据时的显示
        lineChart1.setNoDataText("暂无数据");
        lineChart1.setNoDataTextColor(Color.parseColor("#666666"));
        //禁用Y轴缩放
        lineChart1.setScaleYEnabled(false);
        Transformer trans = lineChart1.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart1.setXAxisRenderer(new CustomXAxisRenderer(lineChart1.getViewPortHandler(), lineChart1.getXAxis(), trans));
        //设置曲线与Y轴的距离
        lineChart1.setExtraBottomOffset(20f);
        lineChart1.setExtraRightOffset(30f);
        lineChart1.setExtraLeftOffset(10f);
    }
}
