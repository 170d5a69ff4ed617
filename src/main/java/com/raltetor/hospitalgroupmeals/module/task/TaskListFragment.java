/*
 * Shared base for paged task tabs. Subclasses supply how a page is fetched and which detail screen
 * opens, and may add a list header or a start button. A load runs when the fragment is shown again
 * and when the list reaches its end. Each request goes through loadPage, which sets mLoading, and
 * then through the subclass's loadTasks. loadTasks must hand its answer to pageCallback(page);
 * otherwise mLoading stays true and paging stops. openDetail, setOnEndListener and TaskAdapter are
 * public and static, so the search screen reuses them.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.raltetor.hospitalgroupmeals.base.PageResult;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.util.TimeUtils;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.data.task.source.impl.TaskDataSourceImpl;
import com.raltetor.hospitalgroupmeals.databinding.FragmentJobBinding;
import com.raltetor.hospitalgroupmeals.databinding.ItemJobListBinding;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * 四个任务页签的公共部分: 分页列表, 显示时刷新第一页, 滑到底部加载下一页, 点击打开详情
 */
public abstract class TaskListFragment extends Fragment {

    protected final TaskDataSourceImpl mDataSource = new TaskDataSourceImpl();
    protected FragmentJobBinding mBinding;
    /**
     * Shared by reference with mAdapter, so it is changed in place and the adapter is then
     * notified.
     */
    private final List<Task> mTasks = new ArrayList<>();
    private TaskAdapter mAdapter;
    private int mCurrPage = 1;
    private int mTotalPage = 1;
    /**
     * True from loadPage until the page callback answers. It keeps repeated end-of-list scroll
     * events from requesting the same page twice.
     */
    private boolean mLoading;

    /** 请求第 page 页, 结果交给 pageCallback(page) */
    protected abstract void loadTasks(int page);

    /** 点击任务时打开的详情界面 */
    protected abstract Class<?> detailActivity(Task task);

    /** 列表设置 adapter 之前调用, 可加表头 */
    protected void onListCreated(ListView listView) {
    }

    /** 非 null 时每行显示"开始配送"按钮 */
    protected TaskAdapter.OnStartListener startListener() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentJobBinding.inflate(inflater, container, false);
        ListView listView = mBinding.listView;
        onListCreated(listView);
        // startListener() is read only here, so a subclass's choice must be fixed by the time the
        // view is created.
        mAdapter = new TaskAdapter(mTasks, startListener());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Reads through the parent so header rows are counted. With one header, position 1 is
            // the first task. The header itself is not a Task and is ignored.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof Task) {
                openDetail(getContext(), (Task) item, detailActivity((Task) item));
            }
        });
        setOnEndListener(listView, () -> {
            if (!mLoading && mCurrPage < mTotalPage) {
                loadPage(mCurrPage + 1);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mAdapter is null until onCreateView has run, so a visibility change before that loads
        // nothing. After that, every reshow reloads from page 1.
        if (!hidden && mAdapter != null) {
            loadPage(1);
        }
    }

    protected void loadPage(int page) {
        mLoading = true;
        loadTasks(page);
    }

    /**
     * Binds the requested page into the callback, so the result is filed under what was asked.
     * Page 1 replaces the list, while page 3 appends and sets mCurrPage to 3.
     */
    protected <T extends Task> BaseHttpCallback<PageResult<T>> pageCallback(final int page) {
        return new BaseHttpCallback<PageResult<T>>() {
            @Override
            public void onSucceed(PageResult<T> result) {
                mLoading = false;
                if (page == 1) {
                    mTasks.clear();
                }
                // A null result still empties the list on page 1 and refreshes it, while the page
                // counters keep their old values.
                if (result != null) {
                    mCurrPage = page;
                    mTotalPage = result.getTotalPage();
                    if (result.getList() != null) {
                        mTasks.addAll(result.getList());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String message) {
                mLoading = false;
                // The answer can arrive after the fragment is detached, when getContext() returns
                // null, so the message is shown only while the fragment is added.
                if (isAdded()) {
                    SVProgressHUD.showInfoWithStatus(getContext(), message);
                }
            }
        };
    }

    /** 打开详情界面, 传入详情界面读取的字段 */
    public static void openDetail(Context context, Task task, Class<?> target) {
        // Only these task fields are passed, under these keys; the target screen receives no Task
        // object.
        Intent intent = new Intent(context, target);
        intent.putExtra("id", task.getId());
        intent.putExtra("receiverName", task.getReceiverName());
        intent.putExtra("wareBatchNo", task.getWareBatchNo());
        intent.putExtra("outSet", task.getOutSet());
        intent.putExtra("stock", task.getStock());
        intent.putExtra("stockTitle", task.getStockTitle());
        intent.putExtra("startTime", task.getStartTime());
        intent.putExtra("endTime", task.getEndTime());
        intent.putExtra("overdue", task.getOverdue());
        context.startActivity(intent);
    }

    /** 滑到列表底部时执行 onEnd */
    public static void setOnEndListener(ListView listView, final Runnable onEnd) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on each scroll callback while the last row is visible, so it can fire many
                // times in a row, and callers must guard against duplicate loads. With 10 rows,
                // row 6 first and 4 visible, 6 + 4 >= 10 triggers. Header rows count in
                // totalItemCount.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onEnd.run();
                }
            }
        });
    }

    /**
     * 任务列表项: 收货单位、批次、配送物品、时间
     */
    public static class TaskAdapter extends BaseAdapter {

        public interface OnStartListener {
            void onStartClick(Task task);
        }

        /**
         * Keeps the caller's list itself, so the caller's changes show after notifyDataSetChanged.
         */
        private final List<? extends Task> mList;
        private final OnStartListener mStartListener;

        public TaskAdapter(List<? extends Task> list, OnStartListener startListener) {
            mList = list;
            mStartListener = startListener;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Task getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 复用的行已绑定, 取回其 binding
            ItemJobListBinding binding = convertView == null
                    ? ItemJobListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : DataBindingUtil.<ItemJobListBinding>getBinding(convertView);
            convertView = binding.getRoot();
            final Task task = getItem(position);
            binding.itemReceiverNameTv.setText(task.getReceiverName());
            binding.itemBatchTv.setText(task.getWareBatchNo());
            binding.itemStockTv.setText(task.getStockTitle());
            binding.itemTimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", task.getStartTime()));
            // mStartListener is fixed for the adapter, so every row shows the button or none does.
            // Without a listener the button is left as inflated.
            if (mStartListener != null) {
                binding.itemStartBt.setVisibility(View.VISIBLE);
                // 按钮不抢焦点, 整行仍可点击
                binding.itemStartBt.setFocusable(false);
                // Set again on every bind, so a recycled row starts the task it now shows, not the
                // one it held before.
                binding.itemStartBt.setOnClickListener(v -> mStartListener.onStartClick(task));
            }
            return convertView;
        }
    }
}
