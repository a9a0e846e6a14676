/*
 * Stand-in for the AMap location SDK's GeoFenceClient (com.amap.api.fence), which no registry
 * serves. The phone's own position is not watched here (the fence that matters is the watch's,
 * kept by the server), so the fences and actions given to it are accepted and not acted on.
 */
package com.amap.api.fence;

import android.content.Context;

import com.amap.api.location.DPoint;

public class GeoFenceClient {

    public GeoFenceClient(Context context) {
    }

    /** Which crossings would be reported (a bit set of enter, leave and stay). */
    public void setActivateAction(int action) {
    }

    /** A round fence of radius metres around center, under customId. */
    public void addGeoFence(DPoint center, float radius, String customId) {
    }

    /** Removes every fence given to it. */
    public void removeGeoFence() {
    }
}
