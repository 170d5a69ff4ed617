package com.baidu.trace;

/**
 * Stand-in for the Baidu trace client SDK's stop listener.
 */
public interface OnStopTraceListener {
    void onStopTraceSuccess();

    void onStopTraceFailed(int status, String message);
}
