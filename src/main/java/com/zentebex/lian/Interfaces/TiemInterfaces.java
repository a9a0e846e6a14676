/*
 * tiemFace callback taking a string plus two ints, xz and index.
 */
package com.zentebex.lian.Interfaces;

public interface TiemInterfaces {

    void tiemFace(String time,int xz,int index);
}
