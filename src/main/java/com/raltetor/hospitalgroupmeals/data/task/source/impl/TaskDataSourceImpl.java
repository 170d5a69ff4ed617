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
     * Every method here forwards its arguments unchanged to the static TaskApiService and returns
     * at once; results arrive only through the callback.
     */
    @Override
    public void loadTodayTasks(int pageNo, int pageSize, BaseHttpCallback<PageResult<Task>> baseHttpCallback) {
        TaskApiService.loadTodayTasks(pageNo,pageSize,baseHttpCallback);
    }

    @Override
    public void loadAndSearchTasks(int pageNo, String keyword, int type, BaseHttpCallback<PageResult<UnStartTask>> baseHttpCallback) {
        TaskApiService.loadAndSearchTasks(pageNo, keyword, type, baseHttpCallback);
    }

    @Override
    public void startTask(String taskId, double latitude, double longitude, String status, BaseHttpCallback<Object> baseHttpCallback) {
        // Starting a task is sent through updateTask rather than a call of its own, with the
        // caller's status string passed as is.
        TaskApiService.updateTask(taskId, latitude, longitude, status, baseHttpCallback);
    }

    @Override
    public void loadDelivery(String taskId, BaseHttpCallback<Delivery> baseHttpCallback) {
        TaskApiService.loadDelivery(taskId, baseHttpCallback);
    }

    @Override
    public void changeState(String taskId,double latitude, double longitude,String status, BaseHttpCallback baseHttpCallback) {
        // Both this and startTask carry the same four values.
        TaskApiService.changeState(taskId, latitude, longitude,status, baseHttpCallback);
    }

    @Override
    public void upLogFile(String taskId, MultipartBody requestBody, BaseHttpCallback baseHttpCallback) {
        TaskApiService.upLogFile(taskId, requestBody, baseHttpCallback);
    }

    @Override
    public void checkUserAccount(String account, BaseHttpCallback<CheckUserInfo> baseHttpCallback) {
        TaskApiService.checkUserAccount(account, baseHttpCallback);

    }

    /**
     * The interface calls this parameter account; the value given is forwarded unchanged either
     * way.
     */
    @Override
    public void getVerifyCode(String phone, BaseHttpCallback baseHttpCallback) {
        TaskApiService.getVerifyCode(phone,baseHttpCallback);
    }

    @Override
    public void resetPassword(String account, String verifyCode, BaseHttpCallback baseHttpCallback) {
        TaskApiService.resetPassword(account, verifyCode, baseHttpCallback);
    }
}
