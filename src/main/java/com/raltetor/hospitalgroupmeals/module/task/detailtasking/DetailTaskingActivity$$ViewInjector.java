/*
 * Binds the delivery-detail screen's views to DetailTaskingActivity's fields and sends clicks from
 * two views to its onClick. inject looks up each view by resource id in source, casts it to the
 * field's type and stores it on target. reset sets those same fields back to null. inject must run
 * after the layout is set, as DetailTaskingActivity.onCreate does right after setContentView.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailtasking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.view.ExpandTextView;

public class DetailTaskingActivity$$ViewInjector {
  /**
   * Each lookup is required: if an id is absent from source, findRequiredView fails with the given
   * description instead of returning null. The cast after each lookup assumes the layout uses the
   * matching view type; a mismatch throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.hospitalgroupmeals.module.task.detailtasking.DetailTaskingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_lficon_iv, "field 'mLficonIv'");
    target.mLficonIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_receivername_tv, "field 'mReceivernameTv'");
    target.mReceivernameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_tasking_statein_iv, "field 'mStateinIv'");
    target.mStateinIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_batch_tv, "field 'mBatchTv'");
    target.mBatchTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_splace_tv, "field 'mSplaceTv'");
    target.mSplaceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_s_time_tv, "field 'mSTimeTv'");
    target.mSTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_e_time_tv, "field 'mETimeTv'");
    target.mETimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTimeLl'");
    target.mEndTimeLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.expand_tv, "field 'mExpandTv'");
    target.mExpandTv = (ExpandTextView) view;
    view = finder.findRequiredView(source, R.id.delivery_state, "field 'mDeliveryState'");
    target.mDeliveryState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point_02, "field 'mPoint02'");
    target.mPoint02 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.point_right_01, "field 'mPointRight01'");
    target.mPointRight01 = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_tmapview, "field 'mTmapview'");
    target.mTmapview = (TextureMapView) view;
    view = finder.findRequiredView(source, R.id.point_right_02, "field 'mPointRight02'");
    target.mPointRight02 = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_tasking_bottom_ll, "field 'mDetailTaskingBottomLl'");
    target.mDetailTaskingBottomLl = (LinearLayout) view;
    // This button is stored in a field and also forwards its clicks, so both the field and the
    // listener rely on this one lookup.
    view = finder.findRequiredView(source, R.id.to_destination_bt, "field 'mToDestinationBt' and method 'onClick'");
    target.mToDestinationBt = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // Passes the clicked view on unchanged; target.onClick tells its two sources apart by
          // getId.
          target.onClick(clicked);
        }
      });
    // This view only gets a click listener and has no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_view, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Nulls every field that inject set so the activity no longer refers to the views; the click
   * listeners attached in inject stay on the views.
   */
  public static void reset(com.raltetor.hospitalgroupmeals.module.task.detailtasking.DetailTaskingActivity target) {
    target.mToolbarTitle = null;
    target.mLficonIv = null;
    target.mReceivernameTv = null;
    target.mStateinIv = null;
    target.mBatchTv = null;
    target.mSplaceTv = null;
    target.mSTimeTv = null;
    target.mETimeTv = null;
    target.mEndTimeLl = null;
    target.mExpandTv = null;
    target.mDeliveryState = null;
    target.mPoint02 = null;
    target.mPointRight01 = null;
    target.mTmapview = null;
    target.mPointRight02 = null;
    target.mDetailTaskingBottomLl = null;
    target.mToDestinationBt = null;
  }
}
