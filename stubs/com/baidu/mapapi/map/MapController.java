/*
 * Stand-in for the Baidu map SDK, which no package registry serves: the controller of a MapView.
 * It keeps the zoom level, the centre and the click switch it is given; the plain MapView draws no
 * tiles.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    private final MapView mapView;
    private int zoom;
    private GeoPoint center;
    private boolean clickEnabled;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        mapView.invalidate();
    }

    public void enableClick(boolean enabled) {
        this.clickEnabled = enabled;
    }

    public void setCenter(GeoPoint center) {
        this.center = center;
        mapView.invalidate();
    }
}
