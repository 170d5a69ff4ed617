// Stand-in for the Baidu map SDK: an icon, kept as the resource id or the bitmap it was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int mResourceId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }

    /** 0 when made from a bitmap. */
    public int getResourceId() {
        return mResourceId;
    }

    /** null when made from a resource. */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
