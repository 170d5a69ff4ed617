/*
 * Shows download progress in an AlertDialog as a bar, a percent label and a megabyte label.
 * onCreate binds the three views, setMax stores the total byte count and its megabyte figure, and
 * each setProgresBar call redraws all three from the bytes received so far.
 */
package com.raltetor.hospitalgroupmeals.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;

import java.math.BigDecimal;

/**
 * 下载对话框
 */
public class DownProgressDialog extends AlertDialog {

    private ProgressBar mProgressBar;
    private TextView mPercentTv;
    private TextView mSizeTv;
    private int mMaxLength;
    /**
     * Being static, this total is shared by every instance, so the last setMax on any dialog sets
     * the total that all of them print.
     */
    private static double mMaxMegabytes;

    public DownProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_progressdialog);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mPercentTv = (TextView) findViewById(R.id.tv1);
        mSizeTv = (TextView) findViewById(R.id.tv2);
    }

    /**
     * Call only after the dialog is shown, because onCreate assigns mProgressBar. Example: 5242880
     * bytes gives mMaxMegabytes 5.0.
     */
    public void setMax(int max){
        mMaxLength = max;

        mMaxMegabytes = new BigDecimal((double) mMaxLength / (1024*1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        mProgressBar.setMax(max);
    }

    public void setProgresBar(int len){
        mProgressBar.setProgress(len);

        // The multiplication runs in long so a large byte count cannot overflow int; for example
        // 3145728 of 5242880 gives 60. setMax must run first with a nonzero max, or this division
        // throws ArithmeticException.
        int percent = (int) (len*100L/mMaxLength);

        mPercentTv.setText(percent+"%");

        // Rounded half up to one decimal place, so 1572864 bytes prints as 1.5.
        double megabytes = new BigDecimal((double) len / (1024*1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        mSizeTv.setText(megabytes+"M/"+mMaxMegabytes+"M");

    }
}
