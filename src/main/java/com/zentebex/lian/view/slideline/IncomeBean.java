/*
 * An immutable pair of time text and integer value. LineChartManager.showLineChart plots the value
 * at x = i and turns the time into that x's label.
 */
package com.zentebex.lian.view.slideline;

/**
 * 折线图的一个点：时间文本（create_time 或 create_day）和数值
 */
public class IncomeBean {
    private String time;
    private int value;

    public IncomeBean(String time, int value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }
}
