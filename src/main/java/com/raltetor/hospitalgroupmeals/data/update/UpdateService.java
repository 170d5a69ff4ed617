/*
 * Sends the version-check request: builds the update client when first needed, keeps it in a
 * static field, and hands the call's observable and the callback to BaseHttpManager.
 */
package com.raltetor.hospitalgroupmeals.data.update;

import com.raltetor.hospitalgroupmeals.common.http.BaseHttpManager;
import com.raltetor.hospitalgroupmeals.common.http.HttpServiceManager;

/**
 * DESC: 版本更新接口实现
 */

public class UpdateService {

    public static UpdateApi updateApi;

    /**
     * Synchronized so that two threads finding the field null at the same moment do not both
     * create a client.
     */
    private synchronized static UpdateApi getUpdaterService() {
        if (updateApi == null) {
            updateApi = HttpServiceManager.getUpdateService(UpdateApi.class);
        }
        return updateApi;
    }

    /**
     * 版本更新查询
     */
    public static void update(UpdateDataSource.UpdateCallback callback) {
        BaseHttpManager.executeHttp(getUpdaterService().checkVersion(), callback);
    }
}
