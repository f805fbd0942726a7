// Stand-in for AMap search's GeocodeResult (an address-to-point result). The app only names it in the listener it
// implements; this stand-in does no address-to-point search, so none is ever delivered.
package com.amap.api.services.geocoder;

public class GeocodeResult {

    private GeocodeResult() {
    }
}
