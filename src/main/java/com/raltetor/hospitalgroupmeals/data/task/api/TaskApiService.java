/*
 * Static wrappers over TaskApi. Each method gets the lazily created proxy, fills in values the
 * caller does not supply, and passes the Observable and the caller's BaseHttpCallback to
 * BaseHttpManager.executeHttp. The two list loaders read the user id from the value saved under
 * "id" and fix the page size. Their callers therefore pass only status, page and, for the search,
 * the query text. The other methods forward their arguments unchanged.
 */
package com.raltetor.hospitalgroupmeals.data.task.api;

import com.raltetor.hospitalgroupmeals.base.BaseResponseModel;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.http.BaseHttpManager;
import com.raltetor.hospitalgroupmeals.common.http.HttpServiceManager;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.forgetpd.CheckUserInfo;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.UnStartTask;

import okhttp3.MultipartBody;

import rx.Observable;

public class TaskApiService {
    /**
     * Shared proxy created on first use.
     */
    private static TaskApi taskApi;

    public TaskApiService() {
    }

    /**
     * Synchronized so that concurrent first calls create only one proxy.
     */
    private static synchronized TaskApi getService() {
        if (taskApi == null) {
            taskApi = HttpServiceManager.getService(TaskApi.class);
        }
        return taskApi;
    }

    /**
     * Page size is fixed at 10, so currPage 2 asks the server for the second page of 10-row pages.
     */
    public static void loadTodayTasks(int status, int currPage, BaseHttpCallback<PageResult<Task>> callback) {
        Observable<BaseResponseModel<PageResult<Task>>> pageResultObservable = getService().loadTodayTasks(
                AbSharedUtil.getString(GroupMealsApp.getInstance(), "id"),
                status, 10, currPage);

        BaseHttpManager.executeHttp(pageResultObservable, callback);
    }

    /**
     * Page size is fixed at 3 here, so currPage 2 asks for the second page of 3-row pages.
     */
    public static void loadAndSearchTasks(int status, String queryText,
                                          int currPage,
                                          BaseHttpCallback<PageResult<UnStartTask>> callback) {
        Observable<BaseResponseModel<PageResult<UnStartTask>>> pageResultObservable = getService().loadAndSearchTasks(
                AbSharedUtil.getString(GroupMealsApp.getInstance(), "id"),
                status, queryText, 3,
                currPage);

        BaseHttpManager.executeHttp(pageResultObservable, callback);
    }

    /**
     * Unlike the list loaders, this takes the user id from the caller rather than from stored
     * preferences.
     */
    public static void updateTask(String ids, double lon, double lat, String userId,
                                  BaseHttpCallback<Object> callback) {
        Observable<BaseResponseModel<Object>> objectObservable = getService().updateTaskStatus(ids, lon, lat, userId);

        BaseHttpManager.executeHttp(objectObservable, callback);
    }

    /**
     * id goes into the request path unchanged, and the callback receives the decoded Delivery.
     */
    public static void loadDelivery(String id, BaseHttpCallback<Delivery> callback) {
        Observable<BaseResponseModel<Delivery>> deliveryObservable = getService().loadDeliveryDetail(id);

        BaseHttpManager.executeHttp(deliveryObservable, callback);
    }

    /**
     * Uses the raw BaseHttpCallback type, so the callback gets an untyped response payload.
     */
    public static void changeState(String id, double lon, double lat, String address, BaseHttpCallback callback) {
        Observable<BaseResponseModel> observable = getService().changeState(id, lon, lat, address);
        BaseHttpManager.executeHttp(observable, callback);
    }

    /**
     * The caller builds the full multipart body, and id only selects the target in the path.
     */
    public static void upLogFile(String id,MultipartBody file,  BaseHttpCallback callback) {
        Observable<BaseResponseModel> observable = getService().upLogFile(id,file);
        BaseHttpManager.executeHttp(observable, callback);
    }
    /**
     * Sends the account name as typed, and the callback receives the decoded CheckUserInfo.
     */
    public static void checkUserAccount(String userAccount, BaseHttpCallback<CheckUserInfo> callback) {
        Observable<BaseResponseModel<CheckUserInfo>> observable = getService().checkAccount(userAccount);

        BaseHttpManager.executeHttp(observable, callback);
    }

    /**
     * The phone number goes into the request path unchanged.
     */
    public static void getVerifyCode(String phoneNum, BaseHttpCallback callback) {
        Observable<BaseResponseModel> observable = getService().getVerifyCode(phoneNum);
        BaseHttpManager.executeHttp(observable, callback);
    }

    /**
     * The account goes in the query string and the new password in the form body, with no stored
     * values read.
     */
    public static void resetPassword(String account, String newPassword, BaseHttpCallback callback) {
        Observable<BaseResponseModel> observable = getService().resetPassword(account, newPassword);
        BaseHttpManager.executeHttp(observable, callback);
    }

}
