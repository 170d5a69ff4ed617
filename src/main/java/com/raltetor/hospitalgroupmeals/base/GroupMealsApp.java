/*
 * Application subclass that publishes itself through a static getter for code that has no Context,
 * and holds a service id and a push-entry flag.
 */
package com.raltetor.hospitalgroupmeals.base;

import android.app.Application;

public class GroupMealsApp extends Application {
    /**
     * 鹰眼轨迹服务 id
     */
    public static long serviceId = 139245;

    private static GroupMealsApp sInstance;

    /**
     * 是否从极光推送进入
     */
    private boolean mJPush;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        sInstance = this;
    }

    public static GroupMealsApp getInstance() {
        return sInstance;
    }

    public void setJPush() {
        mJPush = true;
    }

    public boolean getJPush() {
        return mJPush;
    }
}
