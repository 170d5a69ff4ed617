/*
 * Hosts four task list fragments behind a row of four tabs, showing one at a time by hiding the
 * others in a fragment transaction. onCreate binds the views, registers for EventBus strings,
 * keeps the screen on, builds the toolbar, sets the JPush alias from the stored id and binds
 * TraceService, whose binder is kept in public fields once connected. onResume picks the tab: tab
 * 0 when the application's JPush flag is set, tab 1 on first resume or when the intent carries a
 * jpush extra, otherwise it re-notifies the current tab. Back presses go through a two-press exit
 * that moves the task to the back instead of finishing.
 */
package com.raltetor.hospitalgroupmeals.module.task;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.BaseActivity;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.module.home.mine.MineActivity;
import com.raltetor.hospitalgroupmeals.module.task.taskcompleted.TaskCompletedFragment;
import com.raltetor.hospitalgroupmeals.module.task.tasking.TaskingFragment;
import com.raltetor.hospitalgroupmeals.module.task.tasktoday.TaskTodayFragment;
import com.raltetor.hospitalgroupmeals.module.task.taskunstart.TaskUnStartFragment;
import com.raltetor.hospitalgroupmeals.view.CustomDialog;
import com.raltetor.hospitalgroupmeals.view.TaskDialog;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TempTaskActivity extends BaseActivity {

    @InjectView(R.id.tab_task_tv)
    TextView mTabTaskTv;
    @InjectView(R.id.tab_task_view)
    View mTabTaskView;
    @InjectView(R.id.tab_tasking_tv)
    TextView mTabTaskingTv;
    @InjectView(R.id.tab_tasking_view)
    View mTabTaskingView;
    @InjectView(R.id.tab_unstart_tv)
    TextView mTabUnstartTv;
    @InjectView(R.id.tab_unstart_view)
    View mTabUnstartView;
    @InjectView(R.id.tab_completed_tv)
    TextView mTabCompletedTv;
    @InjectView(R.id.tab_completed_view)
    View mTabCompletedView;
    @InjectView(R.id.tab_task_ll)
    LinearLayout mTabTaskLl;
    @InjectView(R.id.tab_tasking_ll)
    LinearLayout mTabTaskingLl;
    @InjectView(R.id.tab_unstart_ll)
    LinearLayout mTabUnstartLl;
    @InjectView(R.id.tab_completed_ll)
    LinearLayout mTabCompletedLl;

    private TaskDialog.Builder mBuilder;
    private CustomDialog mDialog;

    private FragmentTransaction mTransaction;
    /**
     * Array index is the tab index used by onClick, setFragmentWithShow and onResume: 0
     * TaskTodayFragment, 1 TaskingFragment, 2 TaskUnStartFragment, 3 TaskCompletedFragment.
     */
    Fragment[] mFragments = {new TaskTodayFragment(), new TaskingFragment(), new TaskUnStartFragment(), new TaskCompletedFragment()};

    /**
     * -1 means no tab has been shown yet; onResume checks for it before using this value to index
     * mFragments.
     */
    private int mPageTag = -1;

    public TraceService.TraceBinder mTraceBinder;
    public TraceService mTraceService;

    /**
     * Both fields stay null until the service connects, so code reading mTraceService must allow
     * for that; a disconnect leaves the old references in place.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTraceBinder = (TraceService.TraceBinder) service;
            mTraceService = mTraceBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * 记录退出时间
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_task);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initToolBar();
        // Runs after the views exist. It only reads the stored id and sets the push alias.
        initJPushAlias();

        //绑定轨迹服务
        bindService(new Intent(TempTaskActivity.this, TraceService.class), connection, BIND_AUTO_CREATE);
    }

    /**
     * 初始化内容
     */
    private void initView() {
        // Adds every fragment once and hides it straight away, so later tab changes only toggle
        // visibility and each fragment keeps its state.
        mTransaction = getSupportFragmentManager()
                .beginTransaction();
        for (int i = 0; i < 4; i++) {
            mTransaction.add(R.id.fl, mFragments[i]).hide(mFragments[i]);
        }
        mTransaction.commit();
    }

    @OnClick({R.id.tab_task_ll, R.id.tab_tasking_ll, R.id.tab_unstart_ll, R.id.tab_completed_ll})
    public void onClick(View view) {
        // Ids not listed leave the current tab unchanged.
        switch (view.getId()) {
            case R.id.tab_task_ll:
                setFragmentWithShow(0);
                break;
            case R.id.tab_tasking_ll:
                setFragmentWithShow(1);
                break;
            case R.id.tab_unstart_ll:
                setFragmentWithShow(2);
                break;
            case R.id.tab_completed_ll:
                setFragmentWithShow(3);
                break;
        }
    }

    /**
     * 根据下标设置具体显示页面
     *
     * @param page 页数
     */
    private void setFragmentWithShow(int page) {
        // Resets all four tabs to the plain colour, hidden indicator and clickable, then marks
        // only the chosen one; making it unclickable stops a second click on the active tab from
        // rerunning the transaction.
        mPageTag = page;
        mTabTaskLl.setClickable(true);
        mTabTaskingLl.setClickable(true);
        mTabUnstartLl.setClickable(true);
        mTabCompletedLl.setClickable(true);
        mTabTaskTv.setTextColor(getResources().getColor(R.color.text_colors));
        mTabTaskView.setVisibility(View.INVISIBLE);
        mTabTaskingTv.setTextColor(getResources().getColor(R.color.text_colors));
        mTabTaskingView.setVisibility(View.INVISIBLE);
        mTabUnstartTv.setTextColor(getResources().getColor(R.color.text_colors));
        mTabUnstartView.setVisibility(View.INVISIBLE);
        mTabCompletedTv.setTextColor(getResources().getColor(R.color.text_colors));
        mTabCompletedView.setVisibility(View.INVISIBLE);
        // A page outside 0 to 3 skips the highlight, and mFragments[page] below then throws an
        // index error.
        switch (page) {
            case 0:
                mTabTaskLl.setClickable(false);
                mTabTaskTv.setTextColor(getResources().getColor(R.color.task_theme));
                mTabTaskView.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTabTaskingLl.setClickable(false);
                mTabTaskingTv.setTextColor(getResources().getColor(R.color.task_theme));
                mTabTaskingView.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTabUnstartLl.setClickable(false);
                mTabUnstartTv.setTextColor(getResources().getColor(R.color.task_theme));
                mTabUnstartView.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTabCompletedLl.setClickable(false);
                mTabCompletedTv.setTextColor(getResources().getColor(R.color.task_theme));
                mTabCompletedView.setVisibility(View.VISIBLE);
                break;
        }
        //每次选中之前要开启事务
        mTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Shows the chosen fragment and hides the other three in one commit, e.g. page 2 shows
        // index 2 and hides 0, 1 and 3.
        mTransaction.show(mFragments[page]);
        for (int i = 0; i < mFragments.length; i++) {
            if (i != page) {
                mTransaction.hide(mFragments[i]);
            }
        }
        mTransaction.commit();
    }

    /**
     * Public entry for switching tabs from outside the tab row, as the toCompleted event does.
     */
    public void setIndexPage(int page) {
        setFragmentWithShow(page);
    }

    // 设置内容
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.appBar);
        TextView tvToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        tvToolbar.setText(R.string.title_task_list);
        setSupportActionBar(toolbar);
        /**点击菜单监听**/
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startActivity(new Intent(TempTaskActivity.this, MineActivity.class));
                // Returning false reports the click as unhandled; every menu item opens
                // MineActivity.
                return false;
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    //退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a showing progress HUD; only when none is showing does it count toward
        // exit. Either way the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (SVProgressHUD.isShowing(this)) {
                SVProgressHUD.dismiss(this);
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exit() {
        // Two presses within 2000 ms send the task to the back: a press at t=10000 shows the toast
        // and stores the time, a press at t=11500 differs by 1500 and moves the task, while a
        // press at t=12500 would instead restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), R.string.exit_app, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }


    // 初始化 jPush 别名
    private static final String TAG = "TaskActivity";
    private static final int MSG_SET_ALIAS = 1001;
    private String mId;
    private TagAliasCallback mJPushCallBack;

    private void initJPushAlias() {
        String idKey = "id";
        // mId starts as the key text and is replaced by the alias once one is found; the retry
        // handler sends mId.
        mId = idKey;
        String alias = AbSharedUtil.getString(GroupMealsApp.getInstance(), idKey);

        // With no stored id, no alias is set and mJPushCallBack stays null.
        if (alias != null && !"".equals(alias)) {
            // Dashes become dots, e.g. a stored value a-b-c is sent as a.b.c.
            alias = alias.replace("-", ".");
            mId = alias;
            mJPushCallBack = new TagAliasCallback() {

                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    switch (code) {
                        case 0:
                            Log.i(TAG + "push::::", "Set tag and alias success");
                            break;
                        // Only this code is retried, per the timeout message it logs; the retry
                        // reuses this same callback, so a further timeout schedules another retry
                        // a minute later.
                        case 6002:
                            Log.i(TAG + "push::::", "Failed to set alias and tags due to timeout. Try again after 60s.");
                            // 延迟 60 秒来调用 Handler 设置别名
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, mId), 1000 * 60);
                            break;
                        default:
                            Log.e(TAG + "push::::", "Failed with errorCode = " + code);
                    }
                }
            };
            Log.d(TAG + ":::tag", alias);
            JPushInterface.setAlias(getApplicationContext(), alias, mJPushCallBack);
        }
    }

    /**
     * Created with the activity, so it runs on that thread's looper and the delayed retry calls
     * JPush from there; msg.obj carries the alias string.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mJPushCallBack);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Subscribe
    public void onEventMainThread(String event) {
        // Events are plain strings: exit closes this screen and toCompleted switches to tab 3; any
        // other string is ignored.
        if (event.equals("exit")) {
            finish();
        }
        if (event.equals("toCompleted")) {
            setIndexPage(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The JPush flag is read from the application object on every resume; this activity never
        // resets it, so while it stays true each resume lands on tab 0.
        if (getApplicationContext() instanceof GroupMealsApp) {
            boolean jpush = ((GroupMealsApp) getApplicationContext()).getJPush();
            if (jpush) {
                // When tab 0 already shows, the fragment is only told it is visible again instead
                // of rerunning the transaction.
                if (mPageTag == 0) {
                    mFragments[0].onHiddenChanged(false);
                } else {
                    setFragmentWithShow(0);
                }
                // Clears the notification tray and returns so the extra-based choice below is
                // skipped.
                JPushInterface.clearAllNotifications(getApplicationContext());
                return;
            }
        }
        // The "jpush" extra opens tab 1 once. Overwriting it with -1 stops it from applying again
        // on the next resume. Without the extra, tab 1 opens while no tab is chosen yet.
        if (getIntent().getIntExtra("jpush", -1) != -1 || mPageTag == -1) {
            setFragmentWithShow(1);
            getIntent().putExtra("jpush", -1);
        } else {
            mFragments[mPageTag].onHiddenChanged(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds and unregisters before the base teardown, undoing the bind and register made in
        // onCreate.
        unbindService(connection);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
