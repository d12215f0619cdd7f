/*
 * Stand-in for the Baidu map search SDK, which no package registry serves: the search service.
 * Only reverse geocoding is asked for. Its city comes from a setting, the Java system property
 * `location.city` ("北京" when unset or blank); the answer (error 0) is posted to the listener on
 * the main thread.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {

    private static final String DEFAULT_CITY = "北京";

    private MKSearchListener listener;

    public MKSearch() {
    }

    public void init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The answer never depends on the point given: it always holds the configured city and error
     * 0. The Baidu service looks the point up over the network and can report an error.
     */
    public void reverseGeocode(GeoPoint point) {
        final MKSearchListener target = listener;
        if (target == null) {
            return;
        }
        String city = System.getProperty("location.city");
        if (city == null || city.trim().isEmpty()) {
            city = DEFAULT_CITY;
        }
        final MKAddrInfo info = new MKAddrInfo();
        info.addressComponents = new MKGeocoderAddressComponent();
        info.addressComponents.city = city.trim();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetAddrResult(info, 0);
            }
        });
    }
}
