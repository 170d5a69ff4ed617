/*
 * One server reply: a status code, a message text and a payload of type T.
 */
package com.raltetor.hospitalgroupmeals.base;

/**
 * 服务器统一返回格式: status 200 为成功, message 为提示, data 为数据
 */
public class BaseResponseModel<T> {
    /**
     * BaseHttpCallback and UserLoginCallback treat only 200 as success.
     */
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
