/*
 * Stand-in for the Baidu location SDK, which no package registry serves: the location client.
 * The device's position comes from a setting, the Java system properties `location.latitude` and
 * `location.longitude` (degrees; 39.9 and 116.4 when unset or unreadable). start() delivers one fix
 * to the registered listeners on the main thread, unless stop() was called before it is delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final double DEFAULT_LATITUDE = 39.9;
    private static final double DEFAULT_LONGITUDE = 116.4;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Always posts a single fix, read from the location.* properties with radius and heading 0,
     * and ignores the option. The Baidu client instead takes its fixes from the device's
     * positioning.
     */
    public void start() {
        started = true;
        final BDLocation location = new BDLocation(
                readDegrees("location.latitude", DEFAULT_LATITUDE),
                readDegrees("location.longitude", DEFAULT_LONGITUDE), 0f, 0f);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static double readDegrees(String property, double fallback) {
        String value = System.getProperty(property);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
