package com.baidu.trace;

/**
 * Stand-in for the Baidu trace client SDK's track answer handler: HttpRequestThread hands it the
 * answers of "track" requests, which go to the waiting callback by request id.
 */
public class TrackHandler {

    static final PendingRequests PENDING = new PendingRequests();

    public static void handleResponse(int requestId, String body) {
        PENDING.dispatch(requestId, body);
    }
}
