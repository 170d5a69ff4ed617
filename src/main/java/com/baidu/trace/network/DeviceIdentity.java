/*
 * Converts a device identity (device id, imei and a version number) to and from a JSON object, and
 * builds a lookup key from it. fromJson returns null instead of throwing, so callers must check
 * for null.
 */
package com.baidu.trace.network;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceIdentity
{
  public String deviceId;
  public String imei;
  /**
   * Holds the "ver" value. It is 2 for an identity built without JSON and takes the parsed value
   * in fromJson.
   */
  private int version;

  DeviceIdentity()
  {
    this.version = 2;
  }

  public static DeviceIdentity fromJson(String json)
  {
    if (TextUtils.isEmpty(json)) return null;
    try
    {
      JSONObject jsonObject = new JSONObject(json);

      // getString and getInt throw JSONException when a key is absent, so all three keys are
      // required. Otherwise the catch below turns the failure into a null result.
      String parsedDeviceId = jsonObject.getString("deviceid");
      String parsedImei = jsonObject.getString("imei");
      int parsedVersion = jsonObject.getInt("ver");

      // An empty device id also gives null, even though the JSON itself parsed.
      if ((!TextUtils.isEmpty(parsedDeviceId)) && (parsedImei != null)) {
        DeviceIdentity identity = new DeviceIdentity();

        identity.deviceId = parsedDeviceId;
        identity.imei = parsedImei;
        identity.version = parsedVersion;

        return identity;
      }
    }
    catch (JSONException e) {
      JsonErrors.handleException(e); }
    return null;
  }

  public final String toJson()
  {
    try
    {
      JSONObject jsonObject = new JSONObject();
      return jsonObject.put("deviceid", this.deviceId).put("imei", this.imei).put("ver", this.version).toString();
    }
    catch (JSONException e)
    {
      JsonErrors.handleException(e);
    }
    return null;
  }

  public final String buildKey()
  {
    String str = this.imei;
    if (TextUtils.isEmpty(str))
      str = "0";
    // Example: deviceId "abc" and imei "12345" give "abc|54321". An empty or null imei gives
    // "abc|0".
    str = new StringBuffer(str).reverse().toString();
    return this.deviceId + "|" + str;
  }
}
