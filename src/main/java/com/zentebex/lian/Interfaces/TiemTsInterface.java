/*
 * tiemFace callback taking one string and an int index value.
 */
package com.zentebex.lian.Interfaces;

public interface TiemTsInterface {
    void tiemFace(String time, int index);
}
