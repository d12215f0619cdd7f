/*
 * Stand-in for the Baidu map search SDK, which no package registry serves: the answer to a reverse
 * geocode, holding the address parts.
 */
package com.baidu.mapapi.search;

public class MKAddrInfo {

    public MKGeocoderAddressComponent addressComponents;

    public MKAddrInfo() {
    }
}
