/*
 * Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services.geocoder), which no
 * registry serves. The app asks for no address-to-point search, so it is never made; it is here
 * as the type of the listener's second callback.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
