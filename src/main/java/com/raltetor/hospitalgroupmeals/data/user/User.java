/*
 * Logged-in user profile, rebuilt from the default SharedPreferences on each call to getFromPrefs
 * rather than cached; the getters expose each field that was read.
 */
package com.raltetor.hospitalgroupmeals.data.user;

import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;

/**
 * 登录用户
 */
public class User {
    private String id;
    private String userAccount;
    private String sourceId;
    private String email;
    private String job;
    private String name;
    private String userNo;
    private String supplierName;
    private String token;

    /**
     * 读取登录时保存的用户信息
     */
    public static User getFromPrefs() {
        // Needs GroupMealsApp.getInstance, so it must run after Application.onCreate.
        GroupMealsApp app = GroupMealsApp.getInstance();
        // Returns a fresh object on every call and never null; values saved later are not seen by
        // instances already built.
        User user = new User();
        // Each key is the field's name; a key that was never saved leaves that field null, so with
        // nothing saved every getter returns null.
        user.id = AbSharedUtil.getString(app, "id");
        user.userAccount = AbSharedUtil.getString(app, "userAccount");
        user.sourceId = AbSharedUtil.getString(app, "sourceId");
        user.email = AbSharedUtil.getString(app, "email");
        user.job = AbSharedUtil.getString(app, "job");
        user.name = AbSharedUtil.getString(app, "name");
        user.userNo = AbSharedUtil.getString(app, "userNo");
        user.supplierName = AbSharedUtil.getString(app, "supplierName");
        // This is the same "token" key that UserApiService reads directly when logging out.
        user.token = AbSharedUtil.getString(app, "token");
        return user;
    }

    public String getId() {
        return id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getEmail() {
        return email;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getToken() {
        return token;
    }
}
