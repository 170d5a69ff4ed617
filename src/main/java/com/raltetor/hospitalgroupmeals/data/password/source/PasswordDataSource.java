/*
 * Contract for changing a password, with the outcome delivered through a callback.
 */
package com.raltetor.hospitalgroupmeals.data.password.source;

import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;

public interface PasswordDataSource {

    /**
     * The callback is typed to Object, so no specific result type is promised.
     */
    void changePassword(String password, String newPassword, BaseHttpCallback<Object> callback);
}
