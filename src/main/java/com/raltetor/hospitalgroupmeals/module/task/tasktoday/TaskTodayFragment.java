/*
 * Lists today's tasks and lets each row start a delivery. The row button opens a confirmation
 * dialog. Confirming requests one location fix, and the fix is sent with the task id and a stored
 * id to start the task. On success the stored trace flag is turned on, the hosting
 * TempTaskActivity's trace service is started when it exists, and page 1 is reloaded. Which detail
 * screen a row opens depends on the task's haul status.
 */
package com.raltetor.hospitalgroupmeals.module.task.tasktoday;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.base.callback.BaseHttpCallback;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.data.task.Task;
import com.raltetor.hospitalgroupmeals.module.task.TaskListFragment;
import com.raltetor.hospitalgroupmeals.module.task.TempTaskActivity;
import com.raltetor.hospitalgroupmeals.module.task.TraceService;
import com.raltetor.hospitalgroupmeals.module.task.detailcompleted.DetailCompletedActivity;
import com.raltetor.hospitalgroupmeals.module.task.detailtasking.DetailTaskingActivity;
import com.raltetor.hospitalgroupmeals.module.task.detailunstart.DetailUnStartActivity;
import com.raltetor.hospitalgroupmeals.view.TaskDialog;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日任务: 每行可"开始配送" (确认 -> 定位一次 -> 启动任务 -> 开启轨迹)
 */
public class TaskTodayFragment extends TaskListFragment implements TaskListFragment.TaskAdapter.OnStartListener {

    @Override
    protected void loadTasks(int page) {
        // Unlike the other tabs, this one uses loadTodayTasks with code 0 and passes no keyword.
        mDataSource.loadTodayTasks(0, page, pageCallback(page));
    }

    @Override
    protected Class<?> detailActivity(Task task) {
        // Status 0 and 1 each have their own screen; any other value opens the completed detail.
        switch (task.getHaulStatus()) {
            case 0:
                return DetailUnStartActivity.class;
            case 1:
                return DetailTaskingActivity.class;
            default:
                return DetailCompletedActivity.class;
        }
    }

    @Override
    protected TaskAdapter.OnStartListener startListener() {
        // Returning itself makes the adapter show a start button on every row.
        return this;
    }

    @Override
    public void onStartClick(final Task task) {
        TaskDialog.Builder builder = new TaskDialog.Builder(getContext());
        builder.setTitle("开始配送");
        // The receiver name and batch number are shown as the dialog's content lines for the user
        // to check.
        List<String> list = new ArrayList<>();
        list.add(task.getReceiverName());
        list.add(task.getWareBatchNo());
        builder.setContent(list);
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            locateAndStart(task);
        });
        builder.create().show();
    }

    /**
     * 定位一次, 拿到位置后启动任务
     */
    private void locateAndStart(final Task task) {
        // A new client is made for each start, on the application context, and is stopped after
        // its first answer.
        final LocationClient client = new LocationClient(getContext().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregistered and stopped on the first callback, so only one fix is used per
                // confirmation and the client does not keep running.
                client.unRegisterLocationListener(this);
                client.stop();
                // The fix can arrive after the fragment has left its activity; then nothing is
                // shown and no task is started.
                if (!isAdded()) {
                    return;
                }
                if (location == null) {
                    SVProgressHUD.showInfoWithStatus(getContext(), "定位失败,请重试");
                    return;
                }
                startTask(task, location);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        client.start();
    }

    private void startTask(Task task, BDLocation location) {
        // Sends longitude before latitude, plus the id stored in shared preferences under "id".
        mDataSource.startTask(task.getId(), location.getLongitude(), location.getLatitude(),
                AbSharedUtil.getString(GroupMealsApp.getInstance(), "id"), new BaseHttpCallback<Object>() {
                    @Override
                    public void onSucceed(Object data) {
                        // 开启轨迹记录
                        AbSharedUtil.putBoolean(GroupMealsApp.getInstance(), TraceService.TRACE_STATUS_STR, true);
                        // The flag is already stored above, so it stays set even when the host is
                        // not a TempTaskActivity or its service is null.
                        if (getActivity() instanceof TempTaskActivity
                                && ((TempTaskActivity) getActivity()).mTraceService != null) {
                            ((TempTaskActivity) getActivity()).mTraceService.startTrace();
                        }
                        // Reloads from page 1 so the list shows fresh data after the start.
                        loadPage(1);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failures leave the trace flag untouched, and the message is shown only
                        // while the fragment is added.
                        if (isAdded()) {
                            SVProgressHUD.showInfoWithStatus(getContext(), message);
                        }
                    }
                });
    }
}
