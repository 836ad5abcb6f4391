// Stand-in for SmartRefreshLayout 1.x header pack (not served here): a round spinner floating over the content.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends InternalAbstract implements RefreshHeader {

    protected final ProgressBar mProgress;
    protected final GradientDrawable mCircle = new GradientDrawable();

    public MaterialHeader(Context context) {
        super(context);
        mSpinnerStyle = SpinnerStyle.FixedFront;
        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setColor(0xfffafafa);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setBackground(mCircle);
        int size = DensityUtil.dp2px(40);
        int pad = DensityUtil.dp2px(6);
        mProgress.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        addView(mProgress, lp);
        mProgress.setVisibility(View.INVISIBLE);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    /** The first colour fills the circle, a second one colours the spinner. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mCircle.setColor(colors[0]);
        }
        if (colors.length > 1) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // The spinner here only shows or hides with the state and spins at a constant rate. The
        // library's MaterialHeader draws a progress arc with an arrow that grows as the content is
        // pulled, before it starts to spin.
        mProgress.setVisibility(newState == RefreshState.None ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(View.INVISIBLE);
        return 0;
    }
}
