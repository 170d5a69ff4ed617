/*
 * Tests whether the configured server host answers one system ping.
 */
package com.raltetor.hospitalgroupmeals.common.util;

import android.net.Uri;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;

public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 判断设置中的服务器是否可以 ping 通 (一次 ping, 最多等 1 秒)
     */
    public static boolean isAvailableByPing() {
        String host = Uri.parse(GroupMealsApp.getInstance().getString(R.string.base_url)).getHost();
        try {
            // -c 1 sends one packet and -w 1 ends the run after one second; waitFor blocks the
            // calling thread for that long.
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "1", host});
            return process.waitFor() == 0;
        } catch (Exception e) {
            // Any exec or wait failure, including a null host, counts as unreachable.
            return false;
        }
    }
}
