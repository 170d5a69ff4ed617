package com.raltetor.hospitalgroupmeals.common.util;

import android.net.Uri;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;

import java.net.InetSocketAddress;
import java.net.Socket;

public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 判断设置中的服务器是否可以连通
     */
    public static boolean isAvailableByPing() {
        Uri server = Uri.parse(GroupMealsApp.getInstance().getString(R.string.base_url));
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server.getHost(), server.getPort()), 3000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
