package com.baidu.trace;

/**
 * Stand-in for the Baidu trace client SDK's geofence answer handler. The stand-in client sends no
 * geofence request, so answers are only logged.
 */
public class GeofenceHandler {

    public static void handleResponse(int requestId, String body) {
        EntityHandler.log("geofence answer " + requestId + ": " + body);
    }
}
