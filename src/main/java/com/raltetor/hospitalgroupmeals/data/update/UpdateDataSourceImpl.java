/*
 * Runs the version check through UpdateService, and lets a caller fire a callback's failure hook
 * directly, with no request sent.
 */
package com.raltetor.hospitalgroupmeals.data.update;

/**
 * DESC: 版本更新接口实现类
 */

public class UpdateDataSourceImpl implements UpdateDataSource {
    @Override
    public void update(UpdateCallback callback) {
        UpdateService.update(callback);
    }

    @Override
    public void onErrorForUpdate(UpdateCallback callback) {
        callback.onErrorForUpdate();
    }
}
