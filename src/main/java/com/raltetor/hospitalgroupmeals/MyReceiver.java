/*
 * Handles JPush broadcasts and starts TraceService after every one of them. A custom message or an
 * arriving notification is only printed. When a notification is opened, openNotification either
 * starts TempTaskActivity with the push extras, if the app's process is alive, or launches the app
 * through its launcher intent. In both cases the extra "jpush" is set to 0.
 */
package com.raltetor.hospitalgroupmeals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.SystemUtils;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;
import com.raltetor.hospitalgroupmeals.module.task.TraceService;

/**
 * JPush自定义的广播接收器
 *
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        // A registration-id broadcast needs no action here. Only the service start below runs for
        // it.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            String jsonMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
            System.out.println("推送的数据：" + jsonMessage);

            openNotification(context, bundle);

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }

        // Runs after every branch, unhandled actions included, so any JPush broadcast keeps
        // TraceService started.
        Intent intents = new Intent(context, TraceService.class);
        context.startService(intents);
    }

    private void openNotification(Context context, Bundle bundle) {

        // The package name passed here must match the app's own for the alive check to apply.
        boolean isAppAlive = SystemUtils.isAppAlive(context, "com.raltetor.hospitalgroupmeals");

        if (isAppAlive) {

            Context applicationContext = context.getApplicationContext();
            // setJPush is called only when the application object is a GroupMealsApp.
            if (applicationContext instanceof GroupMealsApp) {
                ((GroupMealsApp) applicationContext).setJPush();
            }

            Intent intent = new Intent(context, TempTaskActivity.class);
            intent.putExtras(bundle);
            // A receiver's context is not an Activity, and starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("jpush", 0);
            context.startActivity(intent);

        } else {

            // Used when the app is not running. The launcher intent starts the app from its entry
            // activity instead of TempTaskActivity, and the push extras are not passed along.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.raltetor.hospitalgroupmeals");

            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            launchIntent.putExtra("jpush", 0);

            context.startActivity(launchIntent);

        }


    }

}
