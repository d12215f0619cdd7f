/*
 * Stand-in for the Baidu map search SDK, which no package registry serves: the parts of a
 * reverse-geocoded address. The app reads only the city.
 */
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {

    public String city;

    public MKGeocoderAddressComponent() {
    }
}
