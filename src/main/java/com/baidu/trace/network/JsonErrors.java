package com.baidu.trace.network;

import android.util.Log;

import org.json.JSONException;

/**
 * Where the package's JSON failures end up: they are logged, and the caller goes on with null.
 */
final class JsonErrors
{
  private static final String TAG = "JsonErrors";

  private JsonErrors()
  {
  }

  static void handleException(JSONException e)
  {
    Log.w(TAG, "json error: " + e.getMessage());
  }
}
