/*
 * Builds the paired 3D-rotation animations used for fragment transitions. The exit turns the view
 * from 0 to 90 degrees over 300 ms while accelerating, and the enter turns it from 270 to 360
 * degrees while decelerating.
 */
package com.raltetor.hospitalgroupmeals.module.login;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {

    private AnimationHelper() {
    }

    public static Animation createRotate3dExitAnimation() {
        Animation rotation = new Rotate3dAnimation(0, 90, true);
        rotation.setDuration(900 / 3);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    public static Animation createRotate3dEnterAnimation() {
        Animation rotation = new Rotate3dAnimation(270, 360, false);
        rotation.setDuration(600);
        // The delay equals the exit's 900 / 3 = 300 ms, so the enter turn starts as the exit turn
        // ends.
        rotation.setStartOffset(300);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new DecelerateInterpolator());
        return rotation;
    }

}
