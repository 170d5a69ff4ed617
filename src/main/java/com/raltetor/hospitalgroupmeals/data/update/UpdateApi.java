package com.raltetor.hospitalgroupmeals.data.update;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;

import retrofit2.http.GET;

import rx.Observable;

/**
 * DESC: 版本更新接口
 */

public interface UpdateApi {

    /**
     * 版本更新查询接口
     */
    @GET("version/view/1")
    Observable<BaseResponseModel<UpdateBean>> checkVersion();
}
