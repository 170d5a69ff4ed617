package com.baidu.trace.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * The fixed fields RequestUtil appends to every request: os, sdk_version, cuid and pcn.
 */
final class ClientParams
{
  private static final String PREFS_NAME = "trace_client";
  private static final String KEY_IDENTITY = "device_identity";

  private ClientParams()
  {
  }

  static String getOs()
  {
    return "android";
  }

  static String getSdkVersion()
  {
    return "1.0.0";
  }

  /**
   * The identity is made once and kept as JSON in the client's own preferences (the app clears
   * its default ones on logout). The key is form-encoded, because RequestUtil appends it as is
   * and buildKey puts a '|' in it.
   */
  static String getCuid(Context context)
  {
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    DeviceIdentity identity = DeviceIdentity.fromJson(prefs.getString(KEY_IDENTITY, null));
    if (identity == null) {
      identity = new DeviceIdentity();
      String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      identity.deviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
      // no imei without the phone permission; buildKey turns "" into "0"
      identity.imei = "";
      prefs.edit().putString(KEY_IDENTITY, identity.toJson()).apply();
    }
    try {
      return URLEncoder.encode(identity.buildKey(), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return "";
    }
  }

  static String getPcn(Context context)
  {
    return context.getPackageName();
  }
}
