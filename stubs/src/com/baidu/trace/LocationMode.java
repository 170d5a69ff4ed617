package com.baidu.trace;

/**
 * Stand-in for the Baidu trace client SDK's location modes.
 */
public enum LocationMode {
    High_Accuracy,
    Battery_Saving,
    Device_Sensors
}
