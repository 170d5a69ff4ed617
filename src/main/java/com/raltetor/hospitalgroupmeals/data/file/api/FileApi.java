/*
 * Declares the Retrofit endpoints that post track points to a map trace service's addpoints
 * endpoint. Each returns an RxJava Observable of the raw JSON reply. The absolute URL in each
 * annotation overrides the client's base URL. FileApiService builds the proxy and runs the calls.
 */
package com.raltetor.hospitalgroupmeals.data.file.api;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface FileApi {
    /**
     * Account key, mcode, service id and entity name go in the query string, and the point file
     * goes as one multipart part.
     */
    @Multipart
    @HTTP(method="POST", hasBody = true, path = "http://api.map.baidu.com/trace/v2/track/addpoints")
    Observable<JsonObject> uploadFile(@Query("ak") String ak,
                                      @Query("mcode") String mcode,
                                      @Query("service_id") String service_id,
                                      @Query("entity_name") String entity_name,
                                      @Part MultipartBody.Part file);

    /**
     * Carries no query parameters, so everything the service needs travels inside the multipart
     * body the caller builds.
     */
    @POST("http://api.map.baidu.com/trace/v2/track/addpoints")
    Observable<JsonObject> upload(@Body MultipartBody multipartBody);
}
