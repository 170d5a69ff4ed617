package com.raltetor.hospitalgroupmeals.data.task.source;

import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.forgetpd.CheckUserInfo;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.UnStartTask;

import okhttp3.MultipartBody;

/**
 * 任务接口
 */
public interface TaskDataSource {


    /**
     * 加载不同状态更多的任务
     */
    void loadAndSearchTasks(int status, String keyword, int currPage, BaseHttpCallback<PageResult<UnStartTask>> baseHttpCallback);

    /**
     * 启动任务
     */
    void startTask(String taskId, double longitude, double latitude, String userId, BaseHttpCallback<Object> baseHttpCallback);

    /**
     * 加载今日任务
     */
    void loadTodayTasks(int status, int currPage, BaseHttpCallback<PageResult<Task>> baseHttpCallback);

    /**
     * 加载配送点
     */
    void loadDelivery(String taskId, BaseHttpCallback<Delivery> baseHttpCallback);

    /**
     * 改变当前任务状态
     */
    void changeState(String taskId,double longitude, double latitude,String address, BaseHttpCallback baseHttpCallback);

    /**
     * 上传日志文件
     */
    void upLogFile(String taskId, MultipartBody requestBody, BaseHttpCallback baseHttpCallback);

    /**
     * 判断账号是否存在
     */
    void checkUserAccount(String account, BaseHttpCallback<CheckUserInfo> callback);
    /**
     * 获取验证码
     */
    void getVerifyCode(String phone, BaseHttpCallback callback);
    /**
     * 重置密码
     */
    void resetPassword(String account, String newPassword, BaseHttpCallback callback);
}
