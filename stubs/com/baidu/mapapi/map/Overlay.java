/*
 * Stand-in for the Baidu map SDK, which no package registry serves: something drawn over a MapView
 * and kept in its getOverlays() list.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
