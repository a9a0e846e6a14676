/*
 * Stand-in for the AMap SDK's UiSettings (com.amap.api.maps), which no registry serves. The plain
 * MapView draws no zoom buttons, so the setting is only kept.
 */
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
