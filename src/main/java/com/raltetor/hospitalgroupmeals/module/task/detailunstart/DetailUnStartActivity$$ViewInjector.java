/*
 * Binds the views of DetailUnStartActivity to its fields and connects the overlay view's click to
 * the activity, using ButterKnife's finder. inject must run after the activity's content view is
 * set, because every lookup goes through the given source. reset undoes the field binding by
 * clearing each reference that inject assigned.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailunstart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.view.ExpandTextView;
import com.raltetor.hospitalgroupmeals.view.FlexibleScrollView;

public class DetailUnStartActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is absent from the source, and the quoted text
   * names the field in that failure. A layout that lacks any one of these ids therefore stops
   * injection at that line.
   */
  public static void inject(ButterKnife.Finder finder, final DetailUnStartActivity target, Object source) {
    target.mToolbarTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mFSV = (FlexibleScrollView) finder.findRequiredView(source, R.id.f_scrollview, "field 'mFSV'");
    target.mDetailTaskingLficonIv = (ImageView) finder.findRequiredView(source, R.id.detail_tasking_lficon_iv, "field 'mDetailTaskingLficonIv'");
    target.mReceivernameTv = (TextView) finder.findRequiredView(source, R.id.detail_tasking_receivername_tv, "field 'mReceivernameTv'");
    target.mStateinIv = (ImageView) finder.findRequiredView(source, R.id.delivery_tasking_statein_iv, "field 'mStateinIv'");
    target.mBatchTv = (TextView) finder.findRequiredView(source, R.id.detail_tasking_batch_tv, "field 'mBatchTv'");
    target.mSplaceTv = (TextView) finder.findRequiredView(source, R.id.detail_tasking_splace_tv, "field 'mSplaceTv'");
    target.mStartPlace = (LinearLayout) finder.findRequiredView(source, R.id.start_place, "field 'mStartPlace'");
    target.mStartTimeLl = (LinearLayout) finder.findRequiredView(source, R.id.start_time, "field 'mStartTimeLl'");
    target.mEndTimeLl = (LinearLayout) finder.findRequiredView(source, R.id.end_time, "field 'mEndTimeLl'");
    target.mExpandTv = (ExpandTextView) finder.findRequiredView(source, R.id.expand_tv, "field 'mExpandTv'");
    target.mDeliveryState = (ImageView) finder.findRequiredView(source, R.id.delivery_state, "field 'mDeliveryState'");
    target.mPoint02 = (ImageView) finder.findRequiredView(source, R.id.point_02, "field 'mPoint02'");
    target.mPointRight01 = (TextView) finder.findRequiredView(source, R.id.point_right_01, "field 'mPointRight01'");
    // The map view is bound in the same pass as the text and image views, so it is ready when the
    // activity's initMap runs.
    target.mTmapview = (TextureMapView) finder.findRequiredView(source, R.id.detail_tasking_tmapview, "field 'mTmapview'");
    target.mPointRight02 = (TextView) finder.findRequiredView(source, R.id.point_right_02, "field 'mPointRight02'");
    target.mDetailTaskingSTimeTv = (TextView) finder.findRequiredView(source, R.id.detail_tasking_s_time_tv, "field 'mDetailTaskingSTimeTv'");
    target.mDetailTaskingETimeTv = (TextView) finder.findRequiredView(source, R.id.detail_tasking_e_time_tv, "field 'mDetailTaskingETimeTv'");
    // The clicked view is not stored in a field; only a listener is attached, and it passes the
    // view on so the activity's switch on its id can choose the case.
    finder.findRequiredView(source, R.id.m_view, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls all eighteen fields set by inject so the activity no longer holds the views; the click
   * listener attached to the overlay view is not removed here.
   */
  public static void reset(DetailUnStartActivity target) {
    target.mToolbarTitle = null;
    target.mFSV = null;
    target.mDetailTaskingLficonIv = null;
    target.mReceivernameTv = null;
    target.mStateinIv = null;
    target.mBatchTv = null;
    target.mSplaceTv = null;
    target.mStartPlace = null;
    target.mStartTimeLl = null;
    target.mEndTimeLl = null;
    target.mExpandTv = null;
    target.mDeliveryState = null;
    target.mPoint02 = null;
    target.mPointRight01 = null;
    target.mTmapview = null;
    target.mPointRight02 = null;
    target.mDetailTaskingSTimeTv = null;
    target.mDetailTaskingETimeTv = null;
  }
}
