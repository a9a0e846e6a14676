/*
 * Single tiemFace callback that passes one string to implementers.
 */
package com.zentebex.lian.Interfaces;

public interface TiemInterface {

    void tiemFace(String data);
}
