/*
 * Shows a completed delivery task, with a small map centered on the device's current position.
 * onCreate inflates the layout and binds the views. It then fills the labels from intent extras,
 * sets up the toolbar, starts a one-shot location request and asks the presenter to load the
 * delivery by id. On success, the loaded coordinates, range, warning and times are kept in fields
 * and the time labels are rewritten. A double tap on the map overlay view passes those fields to
 * MapDetailActivity. Until loading succeeds, the fields hold their defaults: zero, and -1 for the
 * warning.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailcompleted;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.raltetor.hospitalgroupmeals.common.util.TimeUtils;
import com.raltetor.hospitalgroupmeals.module.mapdetail.MapDetailActivity;
import com.raltetor.hospitalgroupmeals.module.mvp.MVPBaseActivity;
import com.raltetor.hospitalgroupmeals.module.task.Delivery;
import com.raltetor.hospitalgroupmeals.view.ExpandTextView;

public class DetailCompletedActivity extends MVPBaseActivity<DetailCompletedContract.View, DetailCompletedPresenter> implements DetailCompletedContract.View {

  @InjectView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @InjectView(R.id.detail_tasking_lficon_iv)
  ImageView mLficonIv;
  @InjectView(R.id.detail_tasking_receivername_tv)
  TextView mReceivernameTv;
  @InjectView(R.id.delivery_tasking_statein_iv)
  ImageView mStateinIv;
  @InjectView(R.id.detail_tasking_batch_tv)
  TextView mBatchTv;
  @InjectView(R.id.detail_tasking_splace_tv)
  TextView mSplaceTv;
  @InjectView(R.id.start_place)
  LinearLayout mStartPlace;
  @InjectView(R.id.detail_tasking_s_time_tv)
  TextView mSTimeTv;
  @InjectView(R.id.start_time)
  LinearLayout mStartTimeLl;
  @InjectView(R.id.detail_tasking_e_time_tv)
  TextView mETimeTv;
  @InjectView(R.id.end_time)
  LinearLayout mEndTimeLl;
  @InjectView(R.id.expand_tv)
  ExpandTextView mExpandTv;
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
  @InjectView(R.id.m_view)
  View mMView;

  /**
   * Task id from the "id" extra. It is used both for the presenter load and for the map detail
   * screen.
   */
  private String mId;
  private long mStartTime;
  private long mEndTime;
  /**
   * Wall-clock time in milliseconds of the previous tap on mMView. It starts at 0, so the first
   * tap always yields a large interval and never counts as a double tap.
   */
  private long mFirstClickTime;

  private LocationClient mLocationClient;
  private MyLocationListener mMyLocationListener;
  private BaiduMap mBaiduMap;
  // 基点经纬度
  private double mDatumPointLng;
  private double mDatumPointLat;
  // 项目位置经纬度
  private double mProjectPointLng;
  private double mProjectPointLat;
  // 开始配送经纬度
  private double mStartPointLng;
  private double mStartPointLat;
  // 结束配送经纬度
  private double mEndPointLng;
  private double mEndPointLat;
  // 安全范围
  private int mRange;
  // 预警
  private int mWarning = -1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tasks_completed);
    // Must run before init, because every init step dereferences the injected view fields.
    ButterKnife.inject(this);
    init();
  }

  /**
   * initView has to run before initData, since it reads mId from the intent and initData passes
   * that id to the presenter.
   */
  private void init() {
    initView();
    initToolbar();
    initMap();
    initData();
  }

  private void initView() {
    mLficonIv.setImageResource(R.mipmap.delivery2);
    mDeliveryState.setImageResource(R.mipmap.right_delivery2);
    mPointRight01.setText(R.string.start_delivery);
    mPointRight02.setText(R.string.up_allocation);

    Intent intent = getIntent();
    mId = intent.getStringExtra("id");
    // Absent time extras fall back to 0, and that value is still formatted into the labels below
    // until the loaded times overwrite them.
    mStartTime = intent.getLongExtra("startTime", 0);
    mEndTime = intent.getLongExtra("endTime", 0);
    String receiverName = intent.getStringExtra("receiverName");
    String wareBatchNo = intent.getStringExtra("wareBatchNo");
    String outSet = intent.getStringExtra("outSet");
    String stock = intent.getStringExtra("stock");
    String title = intent.getStringExtra("stockTitle");

    mReceivernameTv.setText(receiverName);
    mBatchTv.setText(wareBatchNo);
    mSplaceTv.setText(outSet);
    mSTimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mStartTime));
    mETimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mEndTime));
    mExpandTv.setMaxLineCount(1);
    mExpandTv.setContent(stock, title);
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
    toolbar.setTitle("");
    mToolbarTitle.setText(R.string.title_task_list);
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here only because setSupportActionBar was called on the line
    // before. The navigation click goes to finish, which plays the custom exit animation.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initMap() {
    mTmapview.showScaleControl(false);
    mTmapview.showZoomControls(false);
    mBaiduMap = mTmapview.getMap();
    // With all gestures off, the user cannot pan or zoom the preview. The full map is reached only
    // through the double tap handled in onClick.
    mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
    LBSPosition();
  }

  private void initData() {
    // mPresenter comes from the MVP base class. The result returns asynchronously through
    // loadDataSucceed or loadDataFailure on this activity.
    mPresenter.loadData(mId);
  }

  @Override
  public void loadDataSucceed(Delivery data) {
    mDatumPointLng = data.getDatumPointLng();
    mDatumPointLat = data.getDatumPointLat();
    mProjectPointLng = data.getProjectPointLng();
    mProjectPointLat = data.getProjectPointLat();
    mStartPointLng = data.getStartPointLng();
    mStartPointLat = data.getStartPointLat();
    mEndPointLng = data.getEndPointLng();
    mEndPointLat = data.getEndPointLat();
    mRange = data.getRange();
    mWarning = data.getWarning();
    mStartTime = data.getStartTime();
    mEndTime = data.getEndTime();

    mSTimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mStartTime));
    mETimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", mEndTime));

  }

  @Override
  public void loadDataFailure(String message) {

  }

  @OnClick({R.id.m_view})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.m_view:
        // Example: taps at t=1000 ms and t=1300 ms give an interval of 300, which is below 500, so
        // the detail screen opens. A third tap at t=1700 gives 400 and opens it again, because
        // mFirstClickTime is updated on every tap, not just on the first tap of a pair.
        long intervalTime = System.currentTimeMillis() - mFirstClickTime;
        mFirstClickTime = System.currentTimeMillis();
        if (intervalTime < 500) {// 双击事件

          Intent intent = new Intent(getContext(), MapDetailActivity.class);
          intent.putExtra("id", mId);
          intent.putExtra("haulStatus", 2);

          intent.putExtra("endTime", mEndTime);
          intent.putExtra("startTime", mStartTime);

          intent.putExtra("datumPointLng", mDatumPointLng);
          intent.putExtra("datumPointLat", mDatumPointLat);
          intent.putExtra("projectPointLng", mProjectPointLng);
          intent.putExtra("projectPointLat", mProjectPointLat);

          intent.putExtra("startPointLng", mStartPointLng);
          intent.putExtra("startPointLat", mStartPointLat);
          intent.putExtra("endPointLng", mEndPointLng);
          intent.putExtra("endPointLat", mEndPointLat);
          intent.putExtra("range", mRange);
          intent.putExtra("warning", mWarning);
          // Carries the task id, times, four coordinate pairs, range and warning that
          // loadDataSucceed stored. Primitive extras are written even when they still hold their
          // defaults.
          startActivity(intent);
        }
        break;
    }
  }

  /**
   * Creates the client, registers the listener and starts locating, with GPS enabled and
   * coordinates requested in the bd09ll system so they match the Baidu map. The listener stops the
   * client after the first fix it receives.
   */
  private void LBSPosition() {
    // 定位初始化
    mLocationClient = new LocationClient(getApplicationContext());
    //通过LocationClientOption设置LocationClient相关参数
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
    option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
    option.setIsNeedAddress(true);// 地址
    option.setOpenGps(true); // 打开gps
    option.setIgnoreKillProcess(false); // 设置是否在stop的时候杀死定位SDK的进程
    option.SetIgnoreCacheException(true); // 设置是否收集CRASH信息
    mLocationClient.setLocOption(option);
    mMyLocationListener = new MyLocationListener();
    mLocationClient.registerLocationListener(mMyLocationListener);
    mLocationClient.start();
  }

  public class MyLocationListener implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
      if (location == null) {
        return;
      }
      // The position is read as latitude first, then longitude, which is the order the LatLng
      // constructor expects.
      LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
      showMyLocationToMap(location);
      MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);

      // Zoom and center are applied as two separate updates. The zoom-only status is set first,
      // and the following newLatLng update then moves the center to the fix.
      mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
          new MapStatus.Builder().zoom(20).build()));

      mBaiduMap.setMapStatus(u);
      // Makes the request one-shot. Setting mLocationClient to null lets onDestroy skip stopping a
      // client that is already stopped, while mMyLocationListener is left set.
      if (mLocationClient != null && mMyLocationListener != null) {
        mLocationClient.unRegisterLocationListener(mMyLocationListener);
        mLocationClient.stop();
        mLocationClient = null;
      }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
  }

  /**
   * 在地图屏幕上显示当前位置
   */
  private void showMyLocationToMap(BDLocation location) {
    // The location layer must be enabled for setMyLocationData to draw anything. Accuracy 0 draws
    // no accuracy circle around the marker.
    mBaiduMap.setMyLocationEnabled(true);
    MyLocationData locData = new MyLocationData.Builder()
        .accuracy(0)
            // 此处设置开发者获取到的方向信息，顺时针0-360
        .direction(0)
        .latitude(location.getLatitude())
        .longitude(location.getLongitude())
        .build();
    mBaiduMap.setMyLocationData(locData);

    // NORMAL mode does not follow or rotate with the user, and false turns off the direction
    // arrow. The marker uses the app's own current_position icon.
    MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false,
        BitmapDescriptorFactory.fromResource(R.mipmap.current_position));
    mBaiduMap.setMyLocationConfigeration(config);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mTmapview != null) {
      mTmapview.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mTmapview != null) {
      mTmapview.onResume();
    }
  }

  @Override
  protected void onDestroy() {
    // mTmapview.onDestroy releases the map view. mLocationClient is already null if a fix arrived,
    // so stopping it here only applies when the activity closes before the first fix.
    super.onDestroy();
    if (mTmapview != null) {
      mTmapview.onDestroy();
    }
    // 退出时销毁定位
    if (mLocationClient != null) {
      mLocationClient.unRegisterLocationListener(mMyLocationListener);
      mLocationClient.stop();
    }
    mMyLocationListener = null;
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish, so the given pair of animations replaces the default exit
    // transition. This covers toolbar back navigation and any other finish call.
    overridePendingTransition(R.anim.stand, R.anim.splash);
  }
}
