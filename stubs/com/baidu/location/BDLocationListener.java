/*
 * Stand-in for the Baidu location SDK, which no package registry serves: the listener that receives
 * location fixes.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
