/*
 * Lists tasks fetched with status code 0 and no keyword through the shared paging, and opens the
 * not-started detail screen for every row.
 */
package com.raltetor.hospitalgroupmeals.module.task.taskunstart;

import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.task.TaskListFragment;
import com.raltetor.hospitalgroupmeals.module.task.detailunstart.DetailUnStartActivity;

/**
 * 未开始的任务
 */
public class TaskUnStartFragment extends TaskListFragment {

    @Override
    protected void loadTasks(int page) {
        mDataSource.loadAndSearchTasks(0, null, page, pageCallback(page));
    }

    @Override
    protected Class<?> detailActivity(Task task) {
        return DetailUnStartActivity.class;
    }
}
