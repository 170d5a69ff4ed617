package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.network.RequestUtil;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the Baidu trace client SDK's LBSTraceClient. Every request goes through the
 * project's com.baidu.trace.network.RequestUtil to the trace service at api.map.baidu.com.
 * While tracing, a fix is taken every gather interval from Android's LocationManager (last known
 * GPS, then network position) and sent as one track point. A client given onDestroy traces no more.
 */
public class LBSTraceClient {

    private static final String HOST = "://api.map.baidu.com/trace/v2/";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mGatherInterval = 5;
    private Trace mTrace;
    private boolean mTracing;
    private boolean mDestroyed;

    private final Runnable mGatherTask = new Runnable() {
        @Override
        public void run() {
            if (!mTracing) {
                return;
            }
            gatherPoint();
            mHandler.postDelayed(this, mGatherInterval * 1000L);
        }
    };

    public LBSTraceClient(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    /**
     * The stand-in has one source of fixes (last known GPS, then network), whatever the mode.
     */
    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Each gathered fix is sent at once, so the pack interval is not used.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        if (gatherInterval > 0) {
            mGatherInterval = gatherInterval;
        }
    }

    public void setProtocolType(int protocolType) {
        RequestUtil.protocolType = protocolType;
    }

    /**
     * Adds the entity, then starts gathering once the service has answered.
     */
    public void startTrace(final Trace trace, final OnStartTraceListener listener) {
        if (mDestroyed) {
            if (listener != null) {
                listener.onTraceCallback(-1, "轨迹客户端已销毁");
            }
            return;
        }
        mTrace = trace;
        mTracing = true;
        int requestId = EntityHandler.PENDING.add(new PendingRequests.Callback() {
            @Override
            public void onResponse(String body) {
                int status = statusOf(body);
                if (status == 0 && mTracing && mTrace == trace) {
                    mHandler.removeCallbacks(mGatherTask);
                    mHandler.post(mGatherTask);
                }
                if (listener != null) {
                    listener.onTraceCallback(status, status == 0 ? "success" : messageOf(body));
                }
            }

            @Override
            public void onFailed(String message) {
                if (listener != null) {
                    listener.onTraceCallback(-1, message);
                }
            }
        });
        RequestUtil.sendRequest(mContext, "entity", url("entity/add"), "POST", requestId,
                "service_id=" + trace.serviceId + "&entity_name=" + encode(trace.entityName));
    }

    public void stopTrace(Trace trace, final OnStopTraceListener listener) {
        final boolean wasTracing = mTracing;
        mTracing = false;
        mHandler.removeCallbacks(mGatherTask);
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (wasTracing) {
                    listener.onStopTraceSuccess();
                } else {
                    listener.onStopTraceFailed(1, "轨迹服务未开启");
                }
            }
        });
    }

    public void onDestroy() {
        mDestroyed = true;
        mTracing = false;
        mHandler.removeCallbacks(mGatherTask);
    }

    public void queryHistoryTrack(long serviceId, String entityName, int simpleReturn, int isProcessed,
                                  String processOption, int startTime, int endTime, int pageSize,
                                  int pageIndex, final OnTrackListener listener) {
        int requestId = TrackHandler.PENDING.add(new PendingRequests.Callback() {
            @Override
            public void onResponse(String body) {
                listener.onQueryHistoryTrackCallback(body);
            }

            @Override
            public void onFailed(String message) {
                listener.onRequestFailedCallback(message);
            }
        });
        String params = "service_id=" + serviceId
                + "&entity_name=" + encode(entityName)
                + "&simple_return=" + simpleReturn
                + "&is_processed=" + isProcessed
                + "&process_option=" + encode(processOption)
                + "&start_time=" + startTime
                + "&end_time=" + endTime
                + "&page_size=" + pageSize
                + "&page_index=" + pageIndex;
        RequestUtil.sendRequest(mContext, "track", url("track/gethistory"), "GET", requestId, params);
    }

    private void gatherPoint() {
        Location location = lastKnownLocation();
        if (location == null) {
            return;
        }
        final Trace trace = mTrace;
        int requestId = TrackHandler.PENDING.add(new PendingRequests.Callback() {
            @Override
            public void onResponse(String body) {
                if (statusOf(body) != 0) {
                    EntityHandler.log("addpoint failed: " + body);
                }
            }

            @Override
            public void onFailed(String message) {
                EntityHandler.log("addpoint failed: " + message);
            }
        });
        // loc_time is the send time in whole seconds, not the fix's own time from
        // Location.getTime(), so a cached fix read again next round is uploaded once more with a
        // newer time; the SDK stamps each point with the time it was located.
        String params = "service_id=" + trace.serviceId
                + "&entity_name=" + encode(trace.entityName)
                + "&latitude=" + location.getLatitude()
                + "&longitude=" + location.getLongitude()
                + "&loc_time=" + System.currentTimeMillis() / 1000
                + "&coord_type=3";
        RequestUtil.sendRequest(mContext, "track", url("track/addpoint"), "POST", requestId, params);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            // getLastKnownLocation only returns a fix the platform already holds and starts no
            // positioning, and this class requests no location updates, so a round sends a point
            // only if some other component has produced a fix; the SDK's own client locates by
            // itself in the mode set with setLocationMode.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException | IllegalArgumentException e) {
            EntityHandler.log("no location: " + e.getMessage());
            return null;
        }
    }

    private static String url(String path) {
        return (RequestUtil.protocolType == RequestUtil.protocolHttps ? "https" : "http") + HOST + path;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private static int statusOf(String body) {
        try {
            return new JSONObject(body).getInt("status");
        } catch (Exception e) {
            return -1;
        }
    }

    private static String messageOf(String body) {
        try {
            return new JSONObject(body).optString("message", body);
        } catch (Exception e) {
            return body;
        }
    }
}
