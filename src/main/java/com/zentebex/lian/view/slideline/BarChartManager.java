/*
 * Holds a BarChart and sets its axes on request. setYAxis fixes the left axis minimum at 0, and
 * setXAxis keeps labels at least one unit apart.
 */
package com.zentebex.lian.view.slideline;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;

/**
 * 柱状图管理：坐标轴设置，数据由界面自己给图
 */
public class BarChartManager {
    private BarChart barChart;

    public BarChartManager(BarChart barChart, Context context) {
        this.barChart = barChart;
    }

    // 柱子从 0 起
    public void setYAxis() {
        barChart.getAxisLeft().setAxisMinimum(0f);
    }

    // 标签只在整数位置（日、时），一个一格
    public void setXAxis() {
        barChart.getXAxis().setGranularity(1f);
    }
}
