// Stand-in for the Baidu map SDK: a route result this app never asks for.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
