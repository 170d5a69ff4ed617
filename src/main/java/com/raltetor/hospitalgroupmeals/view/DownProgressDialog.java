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
    private TextView mTv1;
    private TextView mTv2;
    private int mMaxLenght;
    private static double mMaxStr;

    public DownProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_progressdialog);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mTv1 = (TextView) findViewById(R.id.tv1);
        mTv2 = (TextView) findViewById(R.id.tv2);
    }

    /**
     * Call only after the dialog is shown, because onCreate assigns mProgressBar. Example: 5242880
     * bytes gives mMaxStr 5.0.
     */
    public void setMax(int max){
        mMaxLenght = max;

        mMaxStr = new BigDecimal((double) mMaxLenght / (1024*1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        mProgressBar.setMax(max);
    }

    public void setProgresBar(int len){
        mProgressBar.setProgress(len);

        // The long multiply keeps len*100 from overflowing int, and setMax must have set a nonzero
        // max first. Example: 2621440 of 5242880 shows "50%" and "2.5M/5.0M".
        int p = (int) (len*100L/mMaxLenght);

        mTv1.setText(p+"%");

        double v = new BigDecimal((double) len / (1024*1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        mTv2.setText(v+"M/"+mMaxStr+"M");

    }
}
