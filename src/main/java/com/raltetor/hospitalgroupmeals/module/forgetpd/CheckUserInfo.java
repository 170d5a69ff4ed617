/*
 * Read-only holder pairing an account with its phone number; nothing in the class assigns either
 * field.
 */
package com.raltetor.hospitalgroupmeals.module.forgetpd;

/**
 * 账号校验结果: 账号及其绑定的手机号
 */
public class CheckUserInfo {
    private String userAccount;
    private String phone;

    public String getUserAccount() {
        return userAccount;
    }

    public String getPhone() {
        return phone;
    }
}
