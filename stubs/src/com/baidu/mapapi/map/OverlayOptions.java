// Stand-in for the Baidu map SDK: base of what can be put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    Overlay newOverlay() {
        return new Overlay(this);
    }
}
