/*
 * Shows one delivery task in progress and lets the courier confirm arrival at the destination.
 * Task fields arrive as Intent extras, and the presenter reloads the task so that loadDataSucceed
 * can switch the screen to its finished state. Confirming the dialog starts a fresh location
 * request, and its first fix goes to the presenter's changeState; the result comes back through
 * changeStateSucceed or changeStateFailure. A separate one-shot request centres the small
 * gesture-free map, and both requests share mLocationClient. A bound TraceService is started only
 * when the overdue extra is 1.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailtasking;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.base.GroupMealsApp;
import com.raltetor.hospitalgroupmeals.common.util.AbSharedUtil;
import com.raltetor.hospitalgroupmeals.common.util.TimeUtils;
import com.raltetor.hospitalgroupmeals.module.mapdetail.MapDetailActivity;
import com.raltetor.hospitalgroupmeals.module.mvp.MVPBaseActivity;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;
import com.raltetor.hospitalgroupmeals.module.task.TraceService;
import com.raltetor.hospitalgroupmeals.view.CustomDialog;
import com.raltetor.hospitalgroupmeals.view.ExpandTextView;
import com.raltetor.hospitalgroupmeals.view.TaskDialog;
import com.raltetor.hospitalgroupmeals.view.loading.SVProgressHUD;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailTaskingActivity extends MVPBaseActivity<DetailTaskingContract.View, DetailTaskingPresenter>
        implements DetailTaskingContract.View {

    @InjectView(R.id.delivery_state)
    ImageView mDeliveryState;
    @InjectView(R.id.point_02)
    ImageView mPoint02;
    @InjectView(R.id.point_right_01)
    TextView mPointRight01;
    @InjectView(R.id.detail_tasking_tmapview)
    TextureMapView mTmapview;
    @InjectView(R.id.point_right_02)
    TextView mPointRight02;
    @InjectView(R.id.to_destination_bt)
    Button mToDestinationBt;
    @InjectView(R.id.detail_tasking_bottom_ll)
    LinearLayout mDetailTaskingBottomLl;
    @InjectView(R.id.detail_tasking_receivername_tv)
    TextView mReceivernameTv;
    @InjectView(R.id.delivery_tasking_statein_iv)
    ImageView mStateinIv;
    @InjectView(R.id.detail_tasking_batch_tv)
    TextView mBatchTv;
    @InjectView(R.id.detail_tasking_splace_tv)
    TextView mSplaceTv;
    @InjectView(R.id.detail_tasking_s_time_tv)
    TextView mSTimeTv;
    @InjectView(R.id.detail_tasking_e_time_tv)
    TextView mETimeTv;
    @InjectView(R.id.end_time)
    LinearLayout mEndTimeLl;
    @InjectView(R.id.expand_tv)
    ExpandTextView mExpandTv;
    @InjectView(R.id.detail_tasking_lficon_iv)
    ImageView mLficonIv;
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * Modes for initBottomBt: ARRIVE shows the arrival button bar, NONE hides the bar.
     */
    private static final int BOTTOMBT_ARRIVE = 0;
    private static final int BOTTOM_NONE = 1;
    private String mId;
    private BaiduMap mBaiduMap;
    private MyLocationListener mMyLocationListener;
    private LocationClient mLocationClient;
    /**
     * Flag passed to dialog and matched again in its button handler to pick the arrival
     * confirmation.
     */
    private static final int DIALOG_TOINVOICE = 1;
    private LBSPositionListener mLbsPositionListener;
    /**
     * Time of the previous map tap. It starts at 0, so the first tap after launch gives a huge
     * interval and never counts as a double tap.
     */
    private long mFirstClickTime;
    /**
     * Stays 1 while the delivery runs and becomes 2 once the task is finished; onClick forwards it
     * to MapDetailActivity.
     */
    private int mHaulStatus =1 ;//配送状态
    private int mOverdue ;//是否已过期
    private long mStartTime;//配送分配时间
    /**
     * Set in onServiceConnected and null until the service is bound; initGPS checks the service
     * for null before starting a trace.
     */
    public TraceService.TraceBinder mTraceBinder;
    public TraceService mTraceService;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasking);
        // Views must be injected before init, because every init step writes to injected fields.
        ButterKnife.inject(this);
        init();
        Intent intent = new Intent(DetailTaskingActivity.this, TraceService.class);
        // bindService connects asynchronously, so mTraceService may still be null during the first
        // onResume; onServiceConnected starts the trace in that case.
        bindService(intent, connection, BIND_AUTO_CREATE);

    }

    @Override
    public void loadDataFailure(String msg) {

    }

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTraceBinder = (TraceService.TraceBinder) service;
            mTraceService = mTraceBinder.getService();
            // Tracing starts only for tasks whose overdue extra equals 1; otherwise the bound
            // service is left idle.
            if (mOverdue==1&&mTraceService!=null){
                mTraceService.startTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * initView must run before loadData because it reads mId from the Intent. The bottom bar
     * starts in arrival mode until loadDataSucceed reports the real status.
     */
    private void init() {

        initView();
        initToolbar();
        initMap();
        initBottomBt(BOTTOMBT_ARRIVE);
        mPresenter.loadData(mId);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        toolbar.setTitle("");
        // The toolbar's own title is blanked so that only the custom title TextView shows text.
        mToolbarTitle.setText(R.string.title_task_list);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through finish, so it also plays the custom exit animation.
                finish();
            }
        });

    }

    private void initView() {
        // Sets the in-progress look: the end-time row is hidden and the icons show the delivering
        // state until a finished status arrives.
        mEndTimeLl.setVisibility(View.GONE);
        mLficonIv.setImageResource(R.mipmap.delivery1);
        mStateinIv.setImageResource(R.mipmap.right_delivery1);
        mPointRight01.setText(R.string.start_delivery);
        mPointRight02.setText(R.string.up_allocation);
        mPointRight02.setTextColor(getResources().getColor(R.color.delivery_gray));
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        // A missing startTime gives 0, which the formatter below turns into the epoch time rather
        // than an empty field; a missing overdue gives 0, which turns tracing off.
        mStartTime = intent.getLongExtra("startTime", 0);
        String receiverName = intent.getStringExtra("receiverName");
        String wareBatchNo = intent.getStringExtra("wareBatchNo");
        String outSet = intent.getStringExtra("outSet");
        String stock = intent.getStringExtra("stock");
        String stockTitle = intent.getStringExtra("stockTitle");
        mOverdue = getIntent().getIntExtra("overdue",0);
        mReceivernameTv.setText(receiverName);
        mBatchTv.setText(wareBatchNo);
        mSplaceTv.setText(outSet);
        mSTimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mStartTime));
        // Stock content starts collapsed to one line.
        mExpandTv.setMaxLineCount(1);
        mExpandTv.setContent(stock, stockTitle);
    }


    private void initMap() {
        mTmapview.showScaleControl(false);
        mTmapview.showZoomControls(false);
        mBaiduMap = mTmapview.getMap();
        // The map is display-only: gestures and both controls are off, and a double tap on m_view
        // opens the full map instead.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);

        // One-shot fix used only to centre the map. MyLocationListener stops and nulls this client
        // after the first non-null location, unless LBSPosition has released it before.
        mLocationClient = new LocationClient(getApplicationContext());
        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        mLocationClient.setLocOption(option);
        // 注册定位监听
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        // 开启定位
        mLocationClient.start();

    }

    @OnClick({R.id.m_view, R.id.to_destination_bt})
    public void onClick(View view) {
        // m_view acts on a double tap within 500 ms. For example, a tap at t=1000 stores 1000, a
        // tap at t=1300 gives an interval of 300 and opens MapDetailActivity, while a tap at
        // t=1600 instead would give 600 and only store the new time.
        switch (view.getId()) {
            case R.id.m_view:
                long secondClickTime = System.currentTimeMillis();
                long intervalTime=secondClickTime-mFirstClickTime;
                mFirstClickTime = System.currentTimeMillis();
                if (intervalTime<500){
                    Intent intent = new Intent(getContext(),MapDetailActivity.class);
                    intent.putExtra("haulStatus",mHaulStatus);
                    intent.putExtra("id",mId);
                    startActivity(intent);
                }

                break;
            case R.id.to_destination_bt:
                // Arrival is never sent directly; the confirmation dialog starts the location
                // request.
                dialog(DIALOG_TOINVOICE);
                break;
        }
    }

    /**
     * Creates a fresh client each time arrival is confirmed. The first fix it delivers goes to
     * changeState through LBSPositionListener. A map-centring client still waiting for its fix is
     * released first, as the field then holds the new client.
     */
    private void LBSPosition() {
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            // Only mMyLocationListener is unregistered here, because this release targets the
            // map-centring client; the arrival client nulls itself in LBSPositionListener once it
            // reports a fix.
            mLocationClient.stop();
        }
        // 开启定位请求
        mLocationClient = new LocationClient(getApplicationContext());
        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(true);
        mLocationClient.setLocOption(option);
        // 注册定位监听
        mLbsPositionListener = new LBSPositionListener();
        mLocationClient.registerLocationListener(mLbsPositionListener);
        // 开启定位
        mLocationClient.start();
    }

    @Override
    public void changeStateSucceed() {

        // Mirrors the finished branch of loadDataSucceed, except that the end time is the current
        // device time and completion is announced on EventBus as the string "toCompleted".
        SVProgressHUD.dismiss(getContext());
        mHaulStatus =2;
        mEndTimeLl.setVisibility(View.VISIBLE);
        mETimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        mStateinIv.setVisibility(View.GONE);
        mDeliveryState.setBackgroundResource(R.mipmap.right_delivery2);
        mLficonIv.setImageResource(R.mipmap.delivery2);
        mDetailTaskingBottomLl.setVisibility(View.GONE);
        mPointRight02.setTextColor(getResources().getColor(R.color.detail_press_33));
        mPoint02.setImageResource(R.mipmap.point_1);
        EventBus.getDefault().post("toCompleted");


    }

    @Override
    public void changeStateFailure(String msg) {

        // The task is reloaded so the screen shows the server's status after the failed change.
        // The error report carries the stored account, the message and the task id.
        mPresenter.loadData(mId);
        SVProgressHUD.dismiss(getContext());
        SVProgressHUD.showInfoWithStatus(getContext(), msg);
        //结束配送失败
        String errorReport = "结束任务失败*账号:" + AbSharedUtil.getString(GroupMealsApp.getInstance(), "userAccount")
                + "*错误消息：" + msg
                + "*任务为:" + mId;
        MobclickAgent.reportError(GroupMealsApp.getInstance(), errorReport);

    }

    @Override
    public void loadDataSucceed(Delivery detail) {
        // Any status other than 1 counts as finished. For example, a status of 2 hides the button
        // bar, shows the end-time row using the task's end time, and switches icons and point
        // colours; a status of 1 keeps the arrival bar.
        if (detail.getHaulStatus() != 1) {
            initBottomBt(BOTTOM_NONE);
            mHaulStatus =2;
            mEndTimeLl.setVisibility(View.VISIBLE);
            mETimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", detail.getEndTime()));
            mStateinIv.setVisibility(View.GONE);
            mDeliveryState.setBackgroundResource(R.mipmap.right_delivery2);
            mLficonIv.setImageResource(R.mipmap.delivery2);
            mDetailTaskingBottomLl.setVisibility(View.GONE);
            mPointRight02.setTextColor(getResources().getColor(R.color.detail_press_33));
            mPoint02.setImageResource(R.mipmap.point_1);
        } else {
            initBottomBt(BOTTOMBT_ARRIVE);

        }
    }

    /**
     * 显示自己的位置到地图上
     */

    private void showMyLocationToMap(BDLocation location) {

        // Accuracy and direction are fixed at 0 instead of taken from the fix, so only the
        // position is drawn, using the current_position icon in NORMAL mode without direction.
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(0).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locationData);// 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）

        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false,
                BitmapDescriptorFactory
                        .fromResource(R.mipmap.current_position));

        mBaiduMap.setMyLocationConfigeration(configuration);
    }

    /**
     * 定位监听类
     *
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the client keeps running, so centring waits for the first
            // non-null location.
            if (location != null) {
                // 设置地图中心点以及缩放级别
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                showMyLocationToMap(location);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                // Zoom is applied first and the centre second, as two separate status updates, so
                // the map ends at zoom 20 over the fix.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().zoom(20).build()));
                mBaiduMap.setMapStatus(u);
                // This client is both released and nulled, so onDestroy and LBSPosition skip it
                // after the first fix.
                if (null != mLocationClient && null != mMyLocationListener) {
                    mLocationClient.unRegisterLocationListener(mMyLocationListener);
                }
                if (null != mLocationClient) {
                    mLocationClient.stop();
                    mLocationClient = null;
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }

    }


    private void initBottomBt(int bottomBtUp) {
        switch (bottomBtUp) {
            case BOTTOMBT_ARRIVE:
                // Arrival mode shows the button and marks the second point as not yet reached
                // (point_0); NONE only hides the bar and leaves the button's own visibility alone.
                mToDestinationBt.setVisibility(View.VISIBLE);
                mDetailTaskingBottomLl.setVisibility(View.VISIBLE);
                mPoint02.setImageResource(R.mipmap.point_0);
                break;
            case BOTTOM_NONE:
                mDetailTaskingBottomLl.setVisibility(View.GONE);
                break;
        }
    }

    public void dialog(final int flag) {
        // An unknown flag leaves all three strings empty and still shows the dialog, whose
        // confirming button then does nothing.
        String title = "";
        String positiveText = "";
        String negativeText = "";
        switch (flag) {

            case DIALOG_TOINVOICE:
                title = "是否到达目的地";
                positiveText = "否";
                // The negative button carries the confirming label, so the arrival request runs in
                // the negative handler while the positive one only dismisses.
                negativeText = "是";
                break;

        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(title);
        builder.setTitle(R.string.log_out);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (flag) {

                    case DIALOG_TOINVOICE:
                        // The progress HUD stays up until changeStateSucceed, changeStateFailure
                        // or a null fix dismisses it, and it is not cancellable.
                        SVProgressHUD.showWithStatus(DetailTaskingActivity.this, "正更改配送状态...", false);
                        LBSPosition();
                        break;
                    default:
                        break;
                }

            }
        });

        builder.create().show();
    }

    public class LBSPositionListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The address string is present because the option requests addresses. The client is
            // released after the first fix, so each confirmation sends at most one changeState.
            if (location != null) {
                //有信号地改变状态
                mPresenter.changeState(mId, location.getLongitude(),
                        location.getLatitude(), location.getAddrStr());
                if (null != mLocationClient && null != mLbsPositionListener) {
                    mLocationClient.unRegisterLocationListener(mLbsPositionListener);
                    mLocationClient.stop();
                    mLocationClient = null;
                }

            } else {
                // A null fix ends the wait with a retry message, but the client stays registered
                // and running.
                SVProgressHUD.dismiss(DetailTaskingActivity.this);
                SVProgressHUD.showInfoWithStatus(DetailTaskingActivity.this, "更改状态失败,请重试");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    private void GPSDialog() {
        TaskDialog.Builder builder = new TaskDialog.Builder(getContext());
        builder.setTitle(getString(R.string.gps_has_been_open));
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.opengps));
        builder.setContent(list);
        builder.setPositiveButton(getString(R.string.to_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens the system location settings through the standard action string so the
                // user can turn GPS on.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Runs on every resume: for overdue tasks it asks again each time GPS is off, and it calls
     * startTrace again whenever the service is already bound.
     */
    private void initGPS() {
        if (mOverdue==1) {
            //判断GPS模块是否开启，如果没有则开启
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                GPSDialog();
            }
            if (mTraceService!=null)
                mTraceService.startTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is forwarded the activity's lifecycle: pause, resume and destroy are each
        // passed on here and below.
        if (mTmapview != null)
            mTmapview.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        initGPS();
        if (mTmapview != null)
            mTmapview.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTmapview != null)
            mTmapview.onDestroy();

        // Whichever client the field still holds is stopped. Only mMyLocationListener is
        // unregistered, since an arrival client that got its fix has already been nulled.
        if (null != mLocationClient) {
            /**
             * 注销掉监听
             */
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            // 停止定位服务
            mLocationClient.stop();
        }
        // Unbinding pairs with the bindService in onCreate; the service connection is not nulled.
        unbindService(connection);
        mMyLocationListener = null;
        EventBus.getDefault().unregister(this);

    }
    @Override
    public void finish() {
        super.finish();
        // The custom animations replace the default exit transition for both back navigation and
        // any other finish.
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }
}
