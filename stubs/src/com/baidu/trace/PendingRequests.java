package com.baidu.trace;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Baidu trace client SDK: the requests a handler still waits for, by request id.
 * Answers reach the callbacks on the main thread.
 */
final class PendingRequests {

    interface Callback {
        void onResponse(String body);

        void onFailed(String message);
    }

    // 0 is the id a failed request comes back with, so ids start at 1
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final Map<Integer, Callback> mCallbacks = new ConcurrentHashMap<>();

    int add(Callback callback) {
        int requestId = sNextId.getAndIncrement();
        mCallbacks.put(requestId, callback);
        return requestId;
    }

    /**
     * A failed request comes back with id 0 and loses its own id, so every request still waiting
     * is told it failed.
     */
    void dispatch(int requestId, final String body) {
        Handler main = new Handler(Looper.getMainLooper());
        if (requestId == 0) {
            List<Integer> ids = new ArrayList<>(mCallbacks.keySet());
            for (Integer id : ids) {
                final Callback callback = mCallbacks.remove(id);
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(body);
                        }
                    });
                }
            }
            return;
        }
        final Callback callback = mCallbacks.remove(requestId);
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(body);
                }
            });
        }
    }
}
