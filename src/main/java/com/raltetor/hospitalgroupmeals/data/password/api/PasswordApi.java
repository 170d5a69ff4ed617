/*
 * Declares the Retrofit call that changes a user's password. The account goes in the query string
 * and the old and new passwords go in the form-encoded body.
 */
package com.raltetor.hospitalgroupmeals.data.password.api;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PasswordApi {
    @FormUrlEncoded
    @POST("user/proModifyPwd")
    Observable<BaseResponseModel<Object>> changePwd(@Query("account") String userAccount, @Field("oldPwd")String oldPassword,
                                                    @Field("newPwd") String newPassword);
}
