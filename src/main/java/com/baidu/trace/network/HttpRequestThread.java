/*
 * Runs one HTTP or HTTPS request on its own thread and routes the result to a handler.
 * RequestUtil.sendRequest fills the package fields and then calls start, so the fields must be set
 * before start. run builds the URL, opens a connection of the kind chosen by
 * RequestUtil.protocolType, then sets the method and timeouts. It reads the body through
 * RequestUtil.readStream and passes the decoded text to GeofenceHandler, EntityHandler or
 * TrackHandler according to serviceType. A failure is reported to that handler with request id 0
 * and a fixed message.
 */
package com.baidu.trace.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

import javax.net.ssl.HttpsURLConnection;

import com.baidu.trace.EntityHandler;
import com.baidu.trace.GeofenceHandler;
import com.baidu.trace.TrackHandler;

final class HttpRequestThread extends Thread
{
  /**
   * Only "geofence", "entity" and "track" reach a handler. With any other value the request is
   * still sent, but its result is dropped.
   */
  String serviceType;
  int requestId;
  String url;
  String requestMethod;
  String requestParams;

  private URL buildUrl()
  {
    URL builtUrl = null;
    try {
      if ("GET".equals(this.requestMethod))
        builtUrl = new URL(this.url + "?" + this.requestParams);
      else if ("POST".equals(this.requestMethod))
        builtUrl = new URL(this.url);
    }
    catch (MalformedURLException e) {
      EntityHandler.log("creates a new URL instance failed");
    }
    return builtUrl;
  }

  private boolean configureConnection(HttpURLConnection connection) {
    try {
      connection.setRequestMethod(this.requestMethod);
      // Both timeouts are in milliseconds: 10 s to connect and 15 s to read.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(15000);
    } catch (IOException e) {
      EntityHandler.log("init HttpURLConnection  failed");

      // A false return makes run skip the request. The response stays null, so the failure message
      // is sent.
      return false;
    }
    return true;
  }

  private String fetchResponse(HttpURLConnection connection) {
    InputStream inputStream = null;
    try {
      if ((connection instanceof HttpURLConnection)) {
        if ("GET".equals(this.requestMethod)) {
          // A GET answered with a status other than 200 leaves the stream null. readStream then
          // returns an empty string, which run delivers with the real request id rather than as a
          // failure.
          if (connection.getResponseCode() == 200) {
            inputStream = connection.getInputStream();
          }
        } else if ("POST".equals(this.requestMethod)) {
          // doOutput must be enabled before getOutputStream is called. The body is encoded with
          // the platform default charset.
          connection.setDoOutput(true);
          OutputStream outputStream = connection.getOutputStream();
          outputStream.write(this.requestParams.getBytes());
          outputStream.flush();
          outputStream.close();
          inputStream = connection.getInputStream();
        }
      } else if ((connection instanceof HttpsURLConnection))
      {
        if ("POST".equals(this.requestMethod)) {
          byte[] params = this.requestParams.getBytes();

          connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

          connection.setRequestProperty("Content-Length", String.valueOf(params.length));

          connection.setRequestMethod(this.requestMethod);
          connection.setDoOutput(true);
          connection.setDoInput(true);

          OutputStream outputStream = connection.getOutputStream();
          outputStream.write(params);
          outputStream.flush();
          outputStream.close();
          inputStream = connection.getInputStream();

        }
        else if ("GET".equals(this.requestMethod)) {
          connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

          connection.setRequestMethod(this.requestMethod);
          if (connection.getResponseCode() == 200) {
            inputStream = connection.getInputStream();
          }
        }
      }

      // A null result here, from a read error, reaches run as a failed request.
      return RequestUtil.readStream(inputStream);
    } catch (Exception e) {
      EntityHandler.log("parse https or http response failed");
    }
    finally {
      // The stream is closed on every path, including after an exception. An error while closing
      // is ignored.
      if (inputStream != null)
        try {
          inputStream.close();
        }
        catch (IOException e)
        {
        }
    }
    return null;
  }

  @Override
  public final void run()
  {
    String response = null;
    try {
      // The default protocolType of 1 selects HTTPS. An http URL in this mode makes the cast below
      // throw, and the catch turns that into a failure report. A protocolType that matches neither
      // constant sends nothing and reports failure.
      if (RequestUtil.protocolHttps == RequestUtil.protocolType)
      {
        URL requestUrl = buildUrl();
        if (requestUrl != null) {
          HttpsURLConnection httpsConnection = (HttpsURLConnection) requestUrl.openConnection();

          if (configureConnection(httpsConnection)) {
            response = fetchResponse(httpsConnection);
          }
        }
      }
      else if (RequestUtil.protocolHttp == RequestUtil.protocolType) {
        URL requestUrl = buildUrl();
        if (requestUrl != null) {
          HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();

          if (configureConnection(connection)) {
            response = fetchResponse(connection);
          }
        }
      }
    } catch (Exception e) {
      EntityHandler.log("open https or http connection failed");
    }

    // A null response, whether from connection, configuration or read failure, gives every handler
    // id 0, which lets it tell a failure from a real result.
    if (response == null) {
      if ("geofence".equals(this.serviceType)){
        GeofenceHandler.handleResponse(0, "请求失败");
      }
      else if ("entity".equals(this.serviceType)){
        EntityHandler.handleResponse(0, "请求失败");
      }
      else if ("track".equals(this.serviceType)){
        TrackHandler.handleResponse(0, "请求失败");
      }
    }
    else if ("geofence".equals(this.serviceType)) {
      try {
        // Geofence bodies are URL-decoded, while entity and track bodies have their backslash-u
        // escapes expanded. If decoding throws, for example on a malformed percent escape, the
        // handler gets id 0 and a parse-failure message instead of the raw text.
        GeofenceHandler.handleResponse(this.requestId, URLDecoder.decode(response, "UTF-8"));
      } catch (Exception e) {
        GeofenceHandler.handleResponse(0, "请求响应解析失败");
      }
    } else if ("entity".equals(this.serviceType)) {
      try {
        EntityHandler.handleResponse(this.requestId, RequestUtil.unescapeUnicode(response));
      } catch (Exception e) {
        EntityHandler.handleResponse(0, "请求响应解析失败");
      }
    } else if ("track".equals(this.serviceType))
      try {
        TrackHandler.handleResponse(this.requestId, RequestUtil.unescapeUnicode(response));
      } catch (Exception e) {
        TrackHandler.handleResponse(0, "请求响应解析失败");
      }
  }
}
