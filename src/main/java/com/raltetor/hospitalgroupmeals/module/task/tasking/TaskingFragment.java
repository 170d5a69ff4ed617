/*
 * Lists tasks fetched with status code 1 and no keyword through the shared paging, and opens the
 * in-delivery detail screen for every row.
 */
package com.raltetor.hospitalgroupmeals.module.task.tasking;

import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.task.TaskListFragment;
import com.raltetor.hospitalgroupmeals.module.task.detailtasking.DetailTaskingActivity;

/**
 * 配送中的任务
 */
public class TaskingFragment extends TaskListFragment {

    @Override
    protected void loadTasks(int page) {
        mDataSource.loadAndSearchTasks(1, null, page, pageCallback(page));
    }

    @Override
    protected Class<?> detailActivity(Task task) {
        return DetailTaskingActivity.class;
    }
}
