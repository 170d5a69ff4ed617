/*
 * Adds nothing to ScrollView beyond the constructor that XML layout inflation calls.
 */
package com.raltetor.hospitalgroupmeals.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 详情页的滚动容器
 */
public class FlexibleScrollView extends ScrollView {

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
