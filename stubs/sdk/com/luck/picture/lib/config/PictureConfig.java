/*
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib.config), which no registry
 * serves.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** selectionMode: more than one picture may be picked. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
