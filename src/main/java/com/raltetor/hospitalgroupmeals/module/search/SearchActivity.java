/*
 * Searches completed tasks by keyword, one page at a time. The search button stores the trimmed
 * keyword and asks the presenter for page 1. Scrolling to the list end asks for the next page. The
 * presenter answers through searchDataSucceed or searchDataFailed. mTasks is the adapter's own
 * list, so results go into it in place before the adapter is notified. mLoading blocks new
 * requests while one is pending, and the page counters from each result stop paging at the last
 * page.
 */
package com.raltetor.hospitalgroupmeals.module.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ListView;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.mvp.MVPBaseActivity;
import com.raltetor.hospitalgroupmeals.module.task.TaskListFragment;
import com.raltetor.hospitalgroupmeals.module.task.detailcompleted.DetailCompletedActivity;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.UnStartTask;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键字分页搜索已完成的任务
 */
public class SearchActivity extends MVPBaseActivity<SearchContract.View, SearchPresenter> implements SearchContract.View {

    private final List<Task> mTasks = new ArrayList<>();
    private TaskListFragment.TaskAdapter mAdapter;
    private EditText mSearchEt;
    private String mSearchKey;
    private int mCurrPage = 1;
    private int mTotalPage = 1;
    private boolean mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        ListView listView = (ListView) findViewById(R.id.search_lv);
        mAdapter = new TaskListFragment.TaskAdapter(mTasks, null);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                TaskListFragment.openDetail(this, mTasks.get(position), DetailCompletedActivity.class));
        // Needs a stored keyword, so scrolling before the first search does nothing. With
        // mCurrPage 2 and mTotalPage 3, page 3 is requested once, because mLoading stays true
        // until an answer arrives.
        TaskListFragment.setOnEndListener(listView, () -> {
            if (!mLoading && mSearchKey != null && mCurrPage < mTotalPage) {
                search(mCurrPage + 1);
            }
        });
        findViewById(R.id.search_bt).setOnClickListener(v -> {
            // Each tap starts again from page 1, and later page requests reuse this keyword.
            mSearchKey = mSearchEt.getText().toString().trim();
            search(1);
        });
    }

    private void search(int page) {
        // Set before the request, so end-of-list scroll events that arrive meanwhile do not ask
        // for the same page again.
        mLoading = true;
        mPresenter.searchData(page, mSearchKey);
    }

    @Override
    public void searchDataSucceed(PageResult<UnStartTask> result, boolean loadMore) {
        mLoading = false;
        if (!loadMore) {
            mTasks.clear();
        }
        // A null result still clears a first page and refreshes the list, but the old page counts
        // stay.
        if (result != null) {
            mCurrPage = result.getCurrPage();
            mTotalPage = result.getTotalPage();
            if (result.getList() != null) {
                mTasks.addAll(result.getList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchDataFailed(String msg, boolean loadMore) {
        // Only the flag is reset and the list keeps its rows, so scrolling again retries the same
        // next page.
        mLoading = false;
        SVProgressHUD.showInfoWithStatus(this, msg);
    }
}
