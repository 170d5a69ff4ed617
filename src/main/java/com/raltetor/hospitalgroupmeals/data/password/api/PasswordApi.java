package com.raltetor.hospitalgroupmeals.data.password.api;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PasswordApi {
    @POST("user/proModifyPwd")
    Observable<BaseResponseModel<Object>> changePwd(@Query("account") String userAccount, @Query("oldPwd")String oldPassword,
                                                    @Query("newPwd") String newPassword);
}
