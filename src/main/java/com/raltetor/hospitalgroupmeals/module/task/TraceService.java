/*
 * Keeps a location track running in the background with the Baidu trace client, holding a partial
 * wake lock from creation until destruction. onStartCommand starts tracing only when the stored
 * traceStatus flag is true and asks to be restarted if killed. startTrace and stopTrace both build
 * the client and Trace lazily through initTraceInfo; stopTrace then destroys the client so the
 * next start builds a new one with the current stored id. Bound clients get the service instance
 * itself through TraceBinder.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.LocationMode;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.Trace;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;

public class TraceService extends Service {

    public static final String TAG = "TraceService";
    public static final String TRACE_STATUS_STR = "traceStatus";

    LBSTraceClient mLBSTraceClient;

    Trace trace = null;
    int traceType = 2;
    /**
     * Passed with packInterval to setInterval as the gather and pack intervals when the client is
     * built; a change applies only to a client created afterwards.
     */
    int gatherInterval = 20;

    private int packInterval = 60;

    TraceBinder mBinder = new TraceBinder();
    PowerManager pm;
    PowerManager.WakeLock wakeLock;
    PowerReceiver powerReceiver = new PowerReceiver();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class TraceBinder extends Binder {
        public TraceService getService(){
            return TraceService.this;
        }

        public int getTimerStatus(){
            return 0;
        }

        public Binder getBinder(){
            return this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "TraceService onCreate");

        requireWakeLock();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "TraceService onStartCommand");

        // Defaults to false when the flag was never stored, so the service then runs without
        // tracing.
        if (AbSharedUtil.getBoolean(GroupMealsApp.getInstance(), TRACE_STATUS_STR, false)) {
            startTrace();
        }

        return START_STICKY;
    }

    /**
     * Builds the client and Trace when none is held: on first use and after stopTrace destroyed
     * the last one. The entity name is read from the stored "id" at that moment.
     */
    public void initTraceInfo(){
        if (mLBSTraceClient == null){
            // 初始化轨迹服务客户端
            mLBSTraceClient = new LBSTraceClient(this);

            // 设置定位模式
            mLBSTraceClient.setLocationMode(LocationMode.High_Accuracy);

            trace = new Trace(this, GroupMealsApp.serviceId, AbSharedUtil.getString(GroupMealsApp.getInstance(), "id"), traceType);

            // 设置轨迹定位周期
            mLBSTraceClient.setInterval(gatherInterval, packInterval);
            mLBSTraceClient.setProtocolType(0);
        }
    }

    public void startTrace(){
        initTraceInfo();

        // The listener only logs the result code and message; nothing here records whether the
        // start succeeded.
        mLBSTraceClient.startTrace(trace, new OnStartTraceListener() {
            @Override
            public void onTraceCallback(int i, String s) {
                Log.i(TAG, "onTraceCallback: i :" + i + " str :" + s);
            }

            @Override
            public void onTracePushCallback(byte b, String s) {
                Log.i(TAG, "onTracePushCallback: b :" + b + " str :" + s);
            }
        });

    }

    public void stopTrace(){
        // Running initTraceInfo first means a client exists for the stop call even if none was
        // started; it is then destroyed and set to null.
        initTraceInfo();

        if (mLBSTraceClient != null) {
            mLBSTraceClient.stopTrace(trace, new OnStopTraceListener() {
                @Override
                public void onStopTraceSuccess() {
                    Log.i(TAG, "onStopTraceSuccess");
                }

                @Override
                public void onStopTraceFailed(int i, String s) {
                    Log.i(TAG, "onStopTraceFailed");
                }
            });

            mLBSTraceClient.onDestroy();
            mLBSTraceClient = null;
        }
    }

    /**
     * The lock is acquired without a timeout and held until onDestroy releases it; the screen on
     * and off receiver registered here is unregistered there too.
     */
    void requireWakeLock(){
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        wakeLock.acquire();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(powerReceiver, filter);
    }

    /**
     * Releases the lock and receiver taken in onCreate, then stops tracing, which also tears down
     * the trace client.
     */
    @Override
    public void onDestroy() {

        // 释放休眠锁，用于保持 CPU 唤醒状态
        wakeLock.release();

        // 注销电源广播接收机
        unregisterReceiver(powerReceiver);

        stopTrace();

        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }
}
