/*
 * Declares the Retrofit endpoints for delivery tasks and account recovery. These cover paged task
 * lists for today and later, one delivery's detail, and status updates that send the current
 * coordinates. They also cover log upload, the account check, the verification code and the
 * password reset. Each call returns an Observable of a BaseResponseModel wrapping the typed
 * payload, which TaskApiService runs.
 */
package com.raltetor.hospitalgroupmeals.data.task.api;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.forgetpd.CheckUserInfo;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.UnStartTask;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskApi {

    /**
     * userid and haulStatus fill the path, while pageSize and currPage go in the query string. The
     * reply is one page of Task rows.
     */
    @POST("v2/stockbatch/todayList/{userid}/{haulStatus}")
    Observable<BaseResponseModel<PageResult<Task>>> loadTodayTasks(@Path("userid") String userid,
                                                                   @Path("haulStatus") int status,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("currPage") int currPage);

    /**
     * Same path scheme as loadTodayTasks, plus a queryText filter in the query string. The rows
     * decode as UnStartTask.
     */
    @POST("v2/stockbatch/afterList/{userid}/{haulStatus}")
    Observable<BaseResponseModel<PageResult<UnStartTask>>> loadAndSearchTasks(@Path("userid") String userid,
                                                                              @Path("haulStatus") int status,
                                                                              @Query("queryText") String queryText,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("currPage") int currPage);

    /**
     * id fills the path, and the reply decodes to a single Delivery.
     */
    @POST("v3/stockbatch/master/{id}")
    Observable<BaseResponseModel<Delivery>> loadDeliveryDetail(@Path("id") String id);

    /**
     * 检查用户修改密码
     *
     * @param userAccount
     * @return
     */
    @GET("user/checkUserAccount")
    Observable<BaseResponseModel<CheckUserInfo>> checkAccount(@Query("userAccount") String userAccount);

    /**
     * 获取手机验证码
     *
     * @param phoneNum
     * @return
     */
    @GET("user/getVerifyCode/{phoneNum}")
    Observable<BaseResponseModel> getVerifyCode(@Path("phoneNum") String phoneNum);

    /**
     * 重置密码
     *
     * @param account
     * @param newPassword
     * @return
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseResponseModel> resetPassword(@Query("account") String account,
                                                @Field("newPassword") String newPassword);

    /**
     * All task ids share one query value, and longitude, latitude and userId travel with it as
     * query parameters.
     */
    @POST("v3/stockbatch/updateTodayStatus")
    Observable<BaseResponseModel<Object>> updateTaskStatus(@Query("ids") String ids,
                                                           @Query("longitude") double lon,
                                                           @Query("latitude") double lat,
                                                           @Query("userId") String userId);

    /**
     * Form-encoded so the address can go as a body field while the id stays in the path and the
     * coordinates in the query.
     */
    @FormUrlEncoded
    @POST("v3/stockbatch/updateStatus/{id}")
    Observable<BaseResponseModel> changeState(@Path("id") String id, @Query("longitude") double lon, @Query("latitude") double lat,
                                              @Field("address") String address);

    /**
     * The log file is the whole multipart request body, and the target id fills the path.
     */
    @POST("stockbatch/logUpload/{id}")
    Observable<BaseResponseModel> upLogFile(@Path("id") String id,@Body MultipartBody file);

}
