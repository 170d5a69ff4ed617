package com.baidu.trace;

import android.util.Log;

/**
 * Stand-in for the Baidu trace client SDK's entity answer handler: HttpRequestThread hands it the
 * answers of "entity" requests, which go to the waiting callback by request id.
 */
public class EntityHandler {

    private static final String TAG = "LBSTraceClient";

    static final PendingRequests PENDING = new PendingRequests();

    public static void handleResponse(int requestId, String body) {
        PENDING.dispatch(requestId, body);
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
