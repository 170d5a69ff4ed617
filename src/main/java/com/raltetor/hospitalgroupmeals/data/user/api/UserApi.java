package com.raltetor.hospitalgroupmeals.data.user.api;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.data.user.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 用户接口
 */
public interface UserApi {


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/proLogin")
    Observable<BaseResponseModel<User>> login(@Field("account") String account, @Field("password") String password);

    /**
     * 退出登录
     */
    @GET("user/proLogout/{token}")
    Observable<BaseResponseModel> logout(@Path("token") String token);

}
