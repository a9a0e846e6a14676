/*
 * Holds a name and a float value; only the value has a getter.
 */
package com.zentebex.lian.data;

/**
 * 饼图的一块：名称和数值，各块按数值占总和的比例分圆
 */
public class PieData {
    private String name;
    private float value;

    public PieData(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
