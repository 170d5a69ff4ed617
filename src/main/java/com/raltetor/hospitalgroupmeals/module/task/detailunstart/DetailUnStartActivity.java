/*
 * Shows a delivery task's receiver, batch and stock details from intent extras, with a small map
 * that cannot be moved by gestures. onCreate sets the layout, binds the views, then runs init,
 * which fills the views, sets up the toolbar and starts a location client. The first non-null fix
 * draws a marker, zooms and centres the map, then stops the client, so a position is requested
 * only once. Double-tapping the overlay view opens the map detail screen for the same task id. The
 * map view's pause, resume and destroy follow the activity lifecycle.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailunstart;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.raltetor.hospitalgroupmeals.module.mapdetail.MapDetailActivity;
import com.raltetor.hospitalgroupmeals.module.mvp.MVPBaseActivity;
import com.raltetor.hospitalgroupmeals.view.ExpandTextView;
import com.raltetor.hospitalgroupmeals.view.FlexibleScrollView;

public class DetailUnStartActivity extends MVPBaseActivity<DetailUnStartContract.View,
        DetailUnStartPresenter> implements DetailUnStartContract.View {
    @InjectView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @InjectView(R.id.f_scrollview)
    FlexibleScrollView mFSV;
    @InjectView(R.id.detail_tasking_lficon_iv)
    ImageView mDetailTaskingLficonIv;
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
    @InjectView(R.id.start_time)
    LinearLayout mStartTimeLl;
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
    @InjectView(R.id.point_right_02)
    TextView mPointRight02;
    @InjectView(R.id.detail_tasking_s_time_tv)
    TextView mDetailTaskingSTimeTv;
    @InjectView(R.id.detail_tasking_e_time_tv)
    TextView mDetailTaskingETimeTv;

    /**
     * Time in milliseconds of the last tap on the overlay view; it starts at zero, so the first
     * tap never counts as a double tap.
     */
    private long mFirstClickTime;
    /**
     * Task id read from the intent in initView and passed to the map detail screen.
     */
    private String mId;
    private BaiduMap mBaiduMap;
    /**
     * Set to null by the listener after the first fix, which is why onDestroy checks it before
     * stopping.
     */
    private LocationClient mLocationClient;
    private MyLocationListener mMyLocationListener;
    @InjectView(R.id.detail_tasking_tmapview)
    TextureMapView mTmapview;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_unstart);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout. It must also come before init, which uses those views.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        initView();
        initToolbar();
        initMap();
    }

    private void initToolbar() {
        //初始化toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        // The toolbar's own title is left empty; the visible title is set on mToolbarTitle.
        toolbar.setTitle("");
        mToolbarTitle.setText(R.string.title_task_list);
        setSupportActionBar(toolbar);
        // The back arrow is shown, and the listener below finishes the activity, which also plays
        // the transition set in finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 左侧添加一个默认的返回图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hides the start place and both time rows, then fills the receiver, batch and stock from the
     * intent. The status images and the step labels are set to their waiting-state resources.
     */
    private void initView() {
        //起始配送地和配送开始时间完成配送时间隐藏
        mStartPlace.setVisibility(View.GONE);
        mStartTimeLl.setVisibility(View.GONE);
        mEndTimeLl.setVisibility(View.GONE);
        //inetnt获取值
        Intent intent = getIntent();
        // A missing extra comes back as null. The id is kept for the double-tap handler; the other
        // values are only displayed.
        mId = intent.getStringExtra("id");
        String receiverName = intent.getStringExtra("receiverName");
        String wareBatchNo = intent.getStringExtra("wareBatchNo");
        String stock = intent.getStringExtra("stock");
        String stockTitle = intent.getStringExtra("stockTitle");

        mReceivernameTv.setText(receiverName);
        mBatchTv.setText(wareBatchNo);
        // The stock text is limited to one line; the stock title is passed along with the content.
        mExpandTv.setMaxLineCount(1);
        mExpandTv.setContent(stock, stockTitle);

        //配送状态
        mDetailTaskingLficonIv.setBackgroundResource(R.mipmap.delivery0);
        mStateinIv.setBackgroundResource(R.mipmap.right_delivery0);

        // The second step's label also gets the gray delivery colour and the second point its
        // point_0 image, matching the waiting-state icons set above.
        mPointRight01.setText(R.string.wait_delivery);
        mPointRight02.setText(R.string.start_delivery);
        mPointRight02.setTextColor(getResources().getColor(R.color.delivery_gray));
        mPoint02.setImageResource(R.mipmap.point_0);
    }

    private void initMap() {
        // 不显示比例尺
        mTmapview.showScaleControl(false);
        // 不显示缩放按钮
        mTmapview.showZoomControls(false);
        mBaiduMap = mTmapview.getMap();
        // Gestures are disabled, so the map stays at the zoom and centre that the location
        // listener sets.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);

        mLocationClient = new LocationClient(getApplicationContext());
        // 设置定位条件
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式，高精度
        option.setLocationMode(LocationClientOption.
                LocationMode.Hight_Accuracy);
        // 坐标类型
        option.setCoorType("bd09ll");
        // 是否需要地址信息
        option.setIsNeedAddress(true);
        // 是否打开GPS
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        //设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(true);
        mLocationClient.setLocOption(option);

        // 注册定位监听器 LocationClient
        mMyLocationListener = new MyLocationListener();
        // The listener is kept in a field so that onDestroy and the listener itself can unregister
        // the same instance.
        mLocationClient.registerLocationListener(mMyLocationListener);
        mLocationClient.start();
    }

    @OnClick({R.id.m_view})
    public void onClick(View view){
        switch (view.getId()){
            // Example: taps at 1000 ms and 1300 ms are 300 apart, which is under 500, so the
            // second tap opens the map detail screen; taps 600 ms apart do not.
            case R.id.m_view:
                // 双击打开地图详情
                if (System.currentTimeMillis() - mFirstClickTime < 500) {
                    Intent intent = new Intent(getContext(), MapDetailActivity.class);
                    intent.putExtra("haulStatus",0);
                    intent.putExtra("id",mId);
                    startActivity(intent);
                }
                // The time is updated on every tap, whether or not the screen opened, so each tap
                // becomes the reference for the next one.
                mFirstClickTime = System.currentTimeMillis();
                break;
            default:break;
        }
    }

    private Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        return Bitmap.createBitmap(v.getDrawingCache());
    }

    /**
     * 显示当前定位点
     *
     * @param location
     */
    private void showMyLocationToMap(BDLocation location) {
        mBaiduMap.setMyLocationEnabled(true);
        // 设置定位数据
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(0)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(0)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        // Only the fix's latitude and longitude are used; accuracy and direction are fixed at
        // zero, and the marker uses the current_position image in NORMAL mode.
        mBaiduMap.setMyLocationData(data);
        // 配置定位图层显示方式
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.
                LocationMode.NORMAL, false, BitmapDescriptorFactory.
                fromResource(R.mipmap.current_position));
        mBaiduMap.setMyLocationConfigeration(configuration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        if (mTmapview != null) {
            mTmapview.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        if (mTmapview != null) {
            mTmapview.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTmapview != null) {
            mTmapview.onDestroy();
        }
        // mLocationClient is already null once a fix has arrived, so this branch runs only if the
        // activity is destroyed before the first location. The listener is unregistered here
        // before mMyLocationListener is cleared below.
        if (mLocationClient != null) {
            //移除监听器
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            mLocationClient.stop();
        }
        mMyLocationListener = null;
    }

    /**
     * 实现定位监听 位置改变时就会调用此方法
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves the client running, so it keeps waiting for a
            // usable one.
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                showMyLocationToMap(location);//显示定位点

                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                // Zoom is applied first, then the centre moves to the fix, so the map ends at zoom
                // 20 on the current position.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(new MapStatus.Builder().zoom(20).build()));
                mBaiduMap.setMapStatus(msu);

                String street = null;
                if (location.getAddrStr() != null) {
                    street = location.getAddrStr();

                } else {
                    if (location.getAddress().address != null) {
                        street = location.getAddress().address;
                    }
                }

                // 只定位一次
                if (mLocationClient != null && mMyLocationListener != null) {
                    // Stops and clears the client after the first usable fix. The listener check
                    // skips this once onDestroy has already stopped the client and cleared the
                    // listener.
                    mLocationClient.unRegisterLocationListener(mMyLocationListener);
                    mLocationClient.stop();
                    mLocationClient = null;
                }
            }

        }

        /**
         * Left empty; this screen takes no action on hotspot messages.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    @Override
    public void finish() {
        // The custom transition is set after super.finish(), so it applies whenever this screen
        // closes, including through the toolbar's back arrow.
        super.finish();
        //页面之间的切换
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }
}
