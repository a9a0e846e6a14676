/*
 * An immutable pair of time text and integer value. LineChartManager.addLine uses only the value
 * and plots the i-th bean at x = i.
 */
package com.zentebex.lian.view.slideline;

/**
 * 叠加折线（血压的低压）的一个点：时间文本和数值，与主线的 IncomeBean 逐个对应
 */
public class CompositeIndexBean {
    private String time;
    private int value;

    public CompositeIndexBean(String time, int value) {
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
