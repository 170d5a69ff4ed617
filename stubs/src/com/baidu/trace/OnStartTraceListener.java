package com.baidu.trace;

/**
 * Stand-in for the Baidu trace client SDK's start listener.
 */
public interface OnStartTraceListener {
    void onTraceCallback(int status, String message);

    void onTracePushCallback(byte type, String message);
}
