/*
 * Static entry point for the trace uploads. Each method gets the lazily created FileApi proxy and
 * issues the request. It then hands the resulting Observable, with a FileUploadCallback, to
 * BaseHttpManager.executeHttp. The callback decides what happens to the stored points once the
 * reply arrives.
 */
package com.raltetor.hospitalgroupmeals.data.file.api;

import com.google.gson.JsonObject;
import com.raltetor.hospitalgroupmeals.common.http.BaseHttpManager;
import com.raltetor.hospitalgroupmeals.common.http.HttpServiceManager;

import okhttp3.MultipartBody;

import rx.Observable;

public class FileApiService {
    /**
     * Shared proxy, created on first use and reused by every later call.
     */
    private static FileApi fileApi;

    /**
     * Synchronized so that threads calling at the same moment build only one proxy.
     */
    private static synchronized FileApi getService() {
        if (fileApi == null) {
            fileApi = HttpServiceManager.getService(FileApi.class);
        }
        return fileApi;
    }

    /**
     * Forwards all five request values unchanged, and the callback receives the JSON reply.
     */
    public static void uploadFile(String ak, String mcode, String service_id, String entity_name, MultipartBody.Part file, FileUploadCallback callback) {
        Observable<JsonObject> observable = getService().uploadFile(ak, mcode, service_id, entity_name, file);
        BaseHttpManager.executeHttp(observable, callback);
    }
    public static void upload(MultipartBody body, FileUploadCallback callback) {
        Observable<JsonObject> observable = getService().upload(body);
        BaseHttpManager.executeHttp(observable, callback);
    }
}
