/*
 * A TextView that switches between a collapsed line limit and unlimited lines on each tap,
 * ellipsizing at the end when the text is cut. setMaxLineCount sets the collapsed limit and
 * applies it at once. setContent prefixes the title when one is given.
 */
package com.raltetor.hospitalgroupmeals.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 显示"标题：内容"，收起时最多显示 maxLineCount 行，点击展开或收起
 */
public class ExpandTextView extends TextView {

    /**
     * Starts unlimited, so collapsing clips nothing until setMaxLineCount is called.
     */
    private int mMaxLineCount = Integer.MAX_VALUE;
    private boolean mExpanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                updateLines();
            }
        });
    }

    public void setMaxLineCount(int maxLineCount) {
        mMaxLineCount = maxLineCount;
        updateLines();
    }

    public void setContent(String content, String title) {
        String text = content == null ? "" : content;
        setText(title == null ? text : title + "：" + text);
    }

    private void updateLines() {
        setMaxLines(mExpanded ? Integer.MAX_VALUE : mMaxLineCount);
    }
}
