/*
 * Lists tasks fetched with status code 2 and no keyword through the shared paging. A tappable
 * header above the list opens the keyword search screen, and every row opens the completed-task
 * detail.
 */
package com.raltetor.hospitalgroupmeals.module.task.taskcompleted;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.search.SearchActivity;
import com.raltetor.hospitalgroupmeals.module.task.TaskListFragment;
import com.raltetor.hospitalgroupmeals.module.task.detailcompleted.DetailCompletedActivity;

/**
 * 已完成的任务, 表头进入搜索
 */
public class TaskCompletedFragment extends TaskListFragment {

    @Override
    protected void onListCreated(ListView listView) {
        TextView search = new TextView(getContext());
        // Converts 12 dp to pixels: at density 2.0 this is 24 px, truncated to int.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        search.setPadding(padding, padding, padding, padding);
        search.setText(R.string.search_completed);
        search.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
        // Added as not selectable, so tapping it fires only its own click listener. It also shifts
        // task rows down by one position.
        listView.addHeaderView(search, null, false);
    }

    @Override
    protected void loadTasks(int page) {
        mDataSource.loadAndSearchTasks(2, null, page, pageCallback(page));
    }

    @Override
    protected Class<?> detailActivity(Task task) {
        return DetailCompletedActivity.class;
    }
}
