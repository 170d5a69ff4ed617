/*
 * Animation that turns a view about the vertical axis through its center while moving it along the
 * camera's z axis. Each frame interpolates the angle, builds a Camera matrix and shifts that
 * matrix so the pivot is the view's center.
 */
package com.raltetor.hospitalgroupmeals.module.login;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴 (经过 view 中心) 的 3D 翻转动画, 带景深; reverse 为 true 时逐渐远离, 否则由远及近
 */
public class Rotate3dAnimation extends Animation {

    private static final float DEPTH_Z = 300f;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final boolean mReverse;
    private float mCenterX;
    private float mCenterY;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The center comes from the view's own size, which is passed in before the first frame; a
        // width of 200 gives mCenterX 100.
        mCenterX = width / 2f;
        mCenterY = height / 2f;
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in interpolatedTime: going from 0 to 90 degrees, time 0.5 gives 45 degrees.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();

        // save and restore stop each frame's translate and rotate from adding to the Camera's
        // state for the next frame.
        mCamera.save();
        // 景深: 退出时从 0 推远到 DEPTH_Z, 进入时从 DEPTH_Z 拉近到 0
        mCamera.translate(0f, 0f, DEPTH_Z * (mReverse ? interpolatedTime : 1f - interpolatedTime));
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();

        // 以 view 中心为旋转中心
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
