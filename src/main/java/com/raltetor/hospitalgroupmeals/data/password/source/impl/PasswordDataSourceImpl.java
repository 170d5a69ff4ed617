/*
 * Checks that the network answers a ping before changing the password, then delegates to
 * PasswordApiService. The work runs on a new thread. When the ping fails there, the callback is
 * stored in a field and a message is sent to the handler, whose handleMessage reports a fixed
 * failure text through onFailed. A failure found on the main thread is reported directly.
 */
package com.raltetor.hospitalgroupmeals.data.password.source.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.util.NetworkUtils;
import com.raltetor.hospitalgroupmeals.data.password.api.PasswordApiService;
import com.raltetor.hospitalgroupmeals.data.password.source.PasswordDataSource;

public class PasswordDataSourceImpl implements PasswordDataSource {
    /**
     * Set just before the handler message is sent, so handleMessage reads the most recently stored
     * callback.
     */
    BaseHttpCallback mBaseHttpCallback;

    /**
     * Ignores the message contents: every message it handles becomes onFailed with the same text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mBaseHttpCallback.onFailed("网络不可用,请确保网络打开并且可用!");
        }
    };

    public PasswordDataSourceImpl() {
    }

    @Override
    public void changePassword(String password, String newPassword, BaseHttpCallback<Object> callback) {
        // The network check pings the server and blocks, so it runs on a thread of its own.
        new Thread(() -> {
            // On failure the check has already reported through the callback, so returning skips
            // the request.
            if (!checkNetwork(callback)) {
                return;
            }
            PasswordApiService.changePassword(password, newPassword, callback);
        }).start();
    }


    /**
     * 网络判断
     *
     * @param callback
     * @return
     */
    private boolean checkNetwork(BaseHttpCallback callback) {
        // A true result means the ping succeeded and the request may go ahead.
        if (!NetworkUtils.isAvailableByPing()) {
            // From changePassword this is always false, because the check runs on the spawned
            // thread; the direct branch covers calls made on the main thread.
            if (isMainThread()) {
                callback.onFailed("网络不可用,请确保网络打开并且可用!");
            } else {
                this.mBaseHttpCallback = callback;
                mHandler.sendEmptyMessage(0);
            }
            return false;
        }
        return true;
    }

    private boolean isMainThread() {
        // myLooper returns null on a thread without a looper, so a plain worker thread does not
        // count as main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
