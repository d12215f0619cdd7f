/*
 * Stand-in for the Baidu map search SDK, which no package registry serves: a search result type that
 * MKSearchListener names. The stand-in MKSearch runs no such search, so the class carries nothing.
 */
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
