/*
 * Prepares and sends the network requests. sendRequest appends client fields to the caller's query
 * string and starts an HttpRequestThread. That thread reads the body with readStream and, for
 * entity and track calls, expands escapes with unescapeUnicode. Static state here, the protocol
 * choice and the cached cuid, is shared by every request.
 */
package com.baidu.trace.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RequestUtil
{
  public static int protocolHttp = 0;
  public static int protocolHttps = 1;

  /**
   * Read by HttpRequestThread.run at each request. It starts at protocolHttps, and any value other
   * than 0 or 1 makes every request fail.
   */
  public static int protocolType = 1;

  /**
   * find on a substring exactly four characters long, with this exact-four pattern, succeeds only
   * when all four characters are hex digits.
   */
  private static final Pattern hexPattern = Pattern.compile("[0-9A-Fa-f]{4}");

  /**
   * Fetched once on the first request that finds it empty, then reused by all later requests.
   */
  private static String cuid = "";

  /**
   * Lines are joined with no separator, so line breaks in the body are dropped. A null stream
   * gives "", a read error null.
   */
  static String readStream(InputStream stream) {
    String str = "";
    if (stream == null)
      return "";
    BufferedReader reader = new BufferedReader(
      new InputStreamReader(stream));
    try {
      while (true) {
        String line = reader.readLine();
        if (line == null)
          break;
        str = str + line;
      }
    }
    catch (Exception e)
    {
      // a read error gives null, so a cut-off body counts as a failed request
      return null;
    } finally {
      try {
        reader.close();
      } catch (IOException e) {
      }
    }
    return str;
  }

  // Replaces \\uXXXX escape sequences with the characters they encode.
  static String unescapeUnicode(String str) {
    if (TextUtils.isEmpty(str)) {
      return "";
    }

    StringBuilder builder = new StringBuilder("");

    int length = str.length();
    for (int i = 0; i < length; i++) {
      char current = str.charAt(i);
      // A backslash at the very end has no following character, so it falls to the else branch and
      // is kept.
      if ((current == '\\') && (i < length - 1)) {
        i++;
        char next = str.charAt(i);
        // The bound i <= length - 5 guarantees four characters after the 'u'. For a, backslash,
        // u0041, b the loop appends 'a', decodes 0041 to 'A', skips past the four digits, then
        // appends 'b', giving "aAb".
        if ((next == 'u') && (i <= length - 5)) {
          String hex = str.substring(i + 1, i + 5);
          Matcher matcher = hexPattern.matcher(hex);
          if (matcher.find()) {
            char decoded = (char) Integer.parseInt(hex, 16);
            builder.append(decoded);

            i += 4;
            continue;
          }
        }
        // Any other escape, or a 'u' not followed by four hex digits, is copied unchanged as both
        // characters.
        builder.append(current);
        builder.append(next);
      } else {
        builder.append(current);
      }
    }
    return builder.toString();
  }

  /**
   * params must not be null, because the StringBuffer constructor throws on null. The method
   * returns as soon as the thread starts, and the result arrives later through the handler on that
   * thread.
   */
  public static void sendRequest(Context context, String serviceType, String url, String requestMethod, int requestId, String params) {
    StringBuffer buffer = new StringBuffer(params);
    buffer.append("&os").append("=").append(ClientParams.getOs()).append("&sdk_version")
      .append("=").append(ClientParams.getSdkVersion());

    if (TextUtils.isEmpty(cuid))
      cuid = ClientParams.getCuid(context);
    buffer.append("&cuid").append("=").append(cuid)
      .append("&pcn").append("=").append(ClientParams.getPcn(context));

    HttpRequestThread requestThread = new HttpRequestThread();
    requestThread.serviceType = serviceType;
    requestThread.requestId = requestId;
    requestThread.url = url;
    requestThread.requestMethod = requestMethod;
    requestThread.requestParams = buffer.toString();

    requestThread.start();
  }
}
