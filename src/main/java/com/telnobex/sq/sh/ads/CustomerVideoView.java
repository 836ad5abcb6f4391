/*
 * A VideoView that takes the size its parent offers instead of measuring to the video's aspect
 * ratio.
 */
package com.telnobex.sq.sh.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自定义videoView
 *
 */
public class CustomerVideoView extends VideoView {

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //不按视频比例测量，直接使用父布局给出的尺寸
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // With a size hint of 0, getDefaultSize returns the spec size for EXACTLY and AT_MOST and
        // 0 for UNSPECIFIED. For example, an AT_MOST width of 1080 measures as 1080 regardless of
        // the video's shape.
        setMeasuredDimension(width, height);
    }
}
