/*
 * Calls TaskDataSourceImpl's account and log-upload methods against the local server and checks
 * each answer through BaseHttpCallback. callback() clears the shared answer field and returns a
 * callback that records one of three things: the data, "ok" when a success carries none, or the
 * failure message prefixed with "failed: ". answered() then runs the main looper until that field
 * is set. The calls run strictly one after another, each with a fresh callback, because they all
 * share that single field.
 */
package com.raltetor.hospitalgroupmeals.data.task.source.impl;

import static org.junit.Assert.assertEquals;

import com.raltetor.hospitalgroupmeals.ServerTestBase;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.module.forgetpd.CheckUserInfo;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountServicesTest extends ServerTestBase {
    private final TaskDataSourceImpl source = new TaskDataSourceImpl();
    /**
     * A one-part form upload named after task 1806006, reused for both the accepted and the
     * refused upload.
     */
    private final MultipartBody log = new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "1806006.log", RequestBody.create(MediaType.parse("text/plain"), "11:02 出发"))
            .build();
    private Object answer;

    private <T> BaseHttpCallback<T> callback() {
        // Cleared before each call, so answered() can't return the previous call's result.
        answer = null;
        return new BaseHttpCallback<T>() {
            @Override
            public void onSucceed(T data) {
                // A success without data still sets a non-null value, so the wait in answered()
                // ends.
                answer = data == null ? "ok" : data;
            }

            @Override
            public void onFailed(String message) {
                answer = "failed: " + message;
            }
        };
    }

    private Object answered() {
        waitFor(() -> answer != null);
        return answer;
    }

    @Test
    public void servicesAnswerThroughTheirCallbacks() {
        source.checkUserAccount("zhangwei", callback());
        assertEquals("13805710001", ((CheckUserInfo) answered()).getPhone());
        source.getVerifyCode("13805710001", callback());
        assertEquals("ok", answered());
        source.upLogFile("1806006", log, callback());
        assertEquals("ok", answered());
    }

    @Test
    public void unknownAccountOrTaskFails() {
        source.checkUserAccount("nobody", callback());
        assertEquals("failed: 账号不存在", answered());
        source.upLogFile("1800000", log, callback());
        assertEquals("failed: 任务不存在", answered());
    }
}
