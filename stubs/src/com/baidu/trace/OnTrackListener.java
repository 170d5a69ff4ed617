package com.baidu.trace;

import java.util.Map;

/**
 * Stand-in for the Baidu trace client SDK's track query listener.
 */
public abstract class OnTrackListener {

    public abstract void onRequestFailedCallback(String message);

    public void onQueryHistoryTrackCallback(String body) {
    }

    public void onQueryDistanceCallback(String body) {
    }

    public Map<String, String> onTrackAttrCallback() {
        return null;
    }
}
