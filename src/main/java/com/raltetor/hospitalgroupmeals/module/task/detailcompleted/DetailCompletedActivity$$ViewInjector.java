/*
 * Binds views from a layout source onto the matching fields of DetailCompletedActivity, and clears
 * those fields again. inject looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's declared type and assigns it. The last view, m_view, also gets a click
 * listener that forwards to the activity's onClick. reset sets the same fields back to null.
 */
package com.raltetor.hospitalgroupmeals.module.task.detailcompleted;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.raltetor.hospitalgroupmeals.R;
import com.raltetor.hospitalgroupmeals.view.ExpandTextView;

public class DetailCompletedActivity$$ViewInjector {
    /**
     * Each findRequiredView call passes a description of the field. ButterKnife uses that text in
     * the exception it throws when the id is not found in source, so a missing id fails here
     * rather than later as a null field.
     */
    public static void inject(ButterKnife.Finder finder, final DetailCompletedActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        // The cast is unchecked against the layout. If the view with this id is of another class,
        // inject fails with a ClassCastException.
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
        view = finder.findRequiredView(source, R.id.start_place, "field 'mStartPlace'");
        target.mStartPlace = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.detail_tasking_s_time_tv, "field 'mSTimeTv'");
        target.mSTimeTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.start_time, "field 'mStartTimeLl'");
        target.mStartTimeLl = (LinearLayout) view;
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
        // This id is bound twice, once to the field and once to the click handler, which is why
        // the description names both the field and the method.
        view = finder.findRequiredView(source, R.id.m_view, "field 'mMView' and method 'onClick'");
        target.mMView = view;
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(
                  android.view.View clicked
              ) {
                // The clicked view is passed through unchanged, because the activity's onClick
                // switches on its id to choose the action.
                target.onClick(clicked);
              }
            });
    }

    /**
     * Releases the view references held by the activity. The click listener set in inject stays
     * attached to the view, since only the field is nulled.
     */
    public static void reset(DetailCompletedActivity target) {
        target.mToolbarTitle = null;
        target.mLficonIv = null;
        target.mReceivernameTv = null;
        target.mStateinIv = null;
        target.mBatchTv = null;
        target.mSplaceTv = null;
        target.mStartPlace = null;
        target.mSTimeTv = null;
        target.mStartTimeLl = null;
        target.mETimeTv = null;
        target.mEndTimeLl = null;
        target.mExpandTv = null;
        target.mDeliveryState = null;
        target.mPoint02 = null;
        target.mPointRight01 = null;
        target.mTmapview = null;
        target.mPointRight02 = null;
        target.mMView = null;
    }
}
