/*
 * Stand-in for the Baidu map SDK, which no package registry serves: the "my location" record the app
 * fills from each fix.
 */
package com.baidu.mapapi.map;

public class LocationData {

    public double latitude;
    public double longitude;
    /** Accuracy radius in metres. */
    public float accuracy;
    /** Heading in degrees. */
    public float direction;

    public LocationData() {
    }
}
