/*
 * Works as a pass-through: every method forwards its arguments unchanged and in the same order to
 * a static method of TaskApiService, along with the caller's callback. The class holds no fields,
 * so one instance can serve any number of callers. Every method returns void, so results reach the
 * caller only through that callback.
 */
package com.raltetor.hospitalgroupmeals.data.task.source.impl;

import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.data.task.api.TaskApiService;
import com.raltetor.hospitalgroupmeals.data.task.source.TaskDataSource;
import com.raltetor.hospitalgroupmeals.module.forgetpd.CheckUserInfo;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.UnStartTask;

import okhttp3.MultipartBody;

/**
 * 任务接口实现
 */
public class TaskDataSourceImpl   implements TaskDataSource {

    /**
     * Status and currPage are passed along with no range check, so any paging rule is left to
     * TaskApiService.
     */
    @Override
    public void loadTodayTasks(int status, int currPage, BaseHttpCallback<PageResult<Task>> baseHttpCallback) {
        TaskApiService.loadTodayTasks(status,currPage,baseHttpCallback);
    }

    @Override
    public void loadAndSearchTasks(int status, String keyword, int currPage, BaseHttpCallback<PageResult<UnStartTask>> baseHttpCallback) {
        TaskApiService.loadAndSearchTasks(status, keyword, currPage, baseHttpCallback);
    }

    @Override
    public void startTask(String taskId, double longitude, double latitude, String userId, BaseHttpCallback<Object> baseHttpCallback) {
        // Starting a task is sent through updateTask rather than a call of its own.
        TaskApiService.updateTask(taskId, longitude, latitude, userId, baseHttpCallback);
    }

    @Override
    public void loadDelivery(String taskId, BaseHttpCallback<Delivery> baseHttpCallback) {
        TaskApiService.loadDelivery(taskId, baseHttpCallback);
    }

    /**
     * Location and address are passed as given; nothing here checks that the coordinates are in
     * range or that the address is non-null.
     */
    @Override
    public void changeState(String taskId,double longitude, double latitude,String address, BaseHttpCallback baseHttpCallback) {
        TaskApiService.changeState(taskId, longitude, latitude,address, baseHttpCallback);
    }

    /**
     * The caller must build the multipart body; this method does not add the task id to it and
     * only passes both values along.
     */
    @Override
    public void upLogFile(String taskId, MultipartBody requestBody, BaseHttpCallback baseHttpCallback) {
        TaskApiService.upLogFile(taskId, requestBody, baseHttpCallback);
    }

    @Override
    public void checkUserAccount(String account, BaseHttpCallback<CheckUserInfo> baseHttpCallback) {
        TaskApiService.checkUserAccount(account, baseHttpCallback);

    }

    @Override
    public void getVerifyCode(String phone, BaseHttpCallback baseHttpCallback) {
        TaskApiService.getVerifyCode(phone,baseHttpCallback);
    }

    @Override
    public void resetPassword(String account, String newPassword, BaseHttpCallback baseHttpCallback) {
        TaskApiService.resetPassword(account, newPassword, baseHttpCallback);
    }
}
