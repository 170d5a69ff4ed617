/*
 * Checks whether a process with the given name appears in the running-process list.
 */
package com.raltetor.hospitalgroupmeals.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * 判断应用进程是否存活
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null, hence the check; recent Android versions report only the caller's
        // own processes.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Exact match, so a package's ":remote" process doesn't count as the package.
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
