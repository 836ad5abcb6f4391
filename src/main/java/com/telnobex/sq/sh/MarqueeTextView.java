/*
 * Vertically scrolling ticker built as a LinearLayout around an inflated layout whose ViewFlipper
 * shows one row per Data item. Rows slide in from the bottom and out at the top. setData stores
 * the list and listener and fills the flipper; release stops the flipping and drops the views.
 */
package com.telnobex.sq.sh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnobex.sq.bean.respone.pushumeng.Data;

import java.util.List;

/**
 * 跑马灯组件控件
 */

public class MarqueeTextView extends LinearLayout {
    private View container;
    private ViewFlipper viewFlipper;
    private Context context;
    private View.OnClickListener clickListener;
    private List<Data> data;

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView()
    {
        container = LayoutInflater.from(context).inflate(R.layout.marquee_textview_layout, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(container, layoutParams);
        viewFlipper = (ViewFlipper) container.findViewById(R.id.viewFlipper);

        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_bottom_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_top_out));

        // Flipping starts before any rows exist; rows added later by populateItems join the
        // running cycle.
        viewFlipper.startFlipping();
    }

    public void populateItems(List<Data> data, final View.OnClickListener clickListener) {

        // Null or empty input leaves the rows already shown in place.
        if (data == null || data.size() == 0) {
            return;
        }
        // The old rows are replaced, not appended to, so repeated calls do not duplicate items.
        viewFlipper.removeAllViews();
        int count = data.size();

        View view = null;

        for (int i = 0; i < count; i++) {
            view = LayoutInflater.from(context).inflate(R.layout.marquee_textview_item, null);
            TextView item_click = (TextView) view.findViewById(R.id.item_click);
            TextView item_value = (TextView)view.findViewById(R.id.item_value);
            item_value.setText(data.get(i).getContent());
            // The tag carries the row's Data, so one shared listener can find the clicked item
            // through getTag.
            item_click.setTag(data.get(i));
            // A null listener leaves the row with no click handler.
            item_click.setOnClickListener(clickListener);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewFlipper.addView(view, lp);
        }
    }

    public void setData(List<Data> data, View.OnClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
        populateItems(data, clickListener);
    }

    public void release()
    {
        // After this runs, viewFlipper is null, so setData and populateItems must not be called
        // again on this instance.
        if(container != null)
        {
            if(viewFlipper != null)
            {
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                viewFlipper = null;
            }
            container = null;
        }
    }
}
