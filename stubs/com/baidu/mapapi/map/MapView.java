/*
 * Stand-in for the Baidu map SDK, which no package registry serves: the map view. It is a plain view
 * (layouts can name it) that renders no map tiles; it holds its controller and its overlays.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean builtInZoomControls;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public void setBuiltInZoomControls(boolean on) {
        this.builtInZoomControls = on;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Redraws after overlays changed. */
    public void refresh() {
        invalidate();
    }

    /**
     * Does nothing in this stub, whereas the Baidu MapView pauses and resumes its map rendering
     * here.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /** Releases the map: drops the overlays. */
    public void destroy() {
        overlays.clear();
    }
}
