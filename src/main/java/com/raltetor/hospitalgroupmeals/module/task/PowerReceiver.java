/*
 * Logs the action of each broadcast it receives under TraceService's log tag, and does nothing
 * else.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 亮屏 / 熄屏广播，TraceService 注册
 */
public class PowerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TraceService.TAG, "PowerReceiver: " + intent.getAction());
    }
}
