/*
 * Stand-in for the Baidu map SDK, which no package registry serves: an overlay holding marked points.
 * Items are kept in the order added; the tap methods are there for subclasses to override (the plain
 * MapView delivers no taps).
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

    private final Drawable defaultMarker;
    private final MapView mapView;
    private final List<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** The item at index was tapped; true when the tap is consumed. */
    public boolean onTap(int index) {
        return false;
    }

    /** The map was tapped at a point; true when the tap is consumed. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
