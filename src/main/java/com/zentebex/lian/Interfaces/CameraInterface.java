/*
 * Declares two no-argument callbacks, Photograph and PhotoAlbum, for implementers.
 */
package com.zentebex.lian.Interfaces;

public interface CameraInterface {
    void Photograph();
    void PhotoAlbum();
}
