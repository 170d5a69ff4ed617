/*
 * Implements TaskCountDataSource with a getTaskCount whose body is empty.
 */
package com.raltetor.hospitalgroupmeals.data.home.task.source.impl;

import com.raltetor.hospitalgroupmeals.data.home.task.source.TaskCountDataSource;

public class TaskCountDataSourceImpl implements TaskCountDataSource {
    @Override
    public void getTaskCount() {
    }
}
