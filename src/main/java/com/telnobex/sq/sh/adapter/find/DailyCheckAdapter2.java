/*
 * Fills a grid of cells, each showing a caption from `texts` and a drawable resource from
 * `imageIds` at the same position. The two lists are parallel, so `imageIds` must have at least as
 * many entries as `texts`. Images are loaded through Glide using the adapter's context.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class DailyCheckAdapter2 extends BaseAdapter {

    private List<String> texts;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Drawable resource ids, read by position alongside `texts` in `getView`.
     */
    List<Integer> imageIds;

    /**
     * The context must be an `Activity`, both because of the cast here and because Glide is given
     * this context on every bind.
     */
    public DailyCheckAdapter2(Context context, List<String> texts, List<Integer> imgsId) {
        this.context = context;
        this.texts = texts;
        this.imageIds = imgsId;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (texts == null) {
            return 0;
        } else {
            return texts.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // With no texts `getCount` is 0, so the position fallback is only reached if a caller asks
        // for an item anyway.
        if (texts == null) {
            return i;
        } else {
            return texts.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SelectItemHolder holder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_dailycheck_item, null);
            // The size is fixed when the view is created, from the screen width minus
            // DensityUtil.dp2px(35.0F). If width is 1000, the cell is 500 by 333, since integer division
            // truncates.
            int width = view.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(35.0F);
            // `LinearLayout.LayoutParams` are set here, so the cell's size holds only if the
            // container honours these parameters.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, width /3);
            view.setLayoutParams(layoutParams);
            holder = new SelectItemHolder();
            holder.checkedImg = (ImageView) view.findViewById(R.id.daily_cheked_img);
            holder.checkedTv = (TextView) view.findViewById(R.id.daily_cheked_tv);
            view.setTag(holder);
        } else {
            holder = (SelectItemHolder) view.getTag();
        }

        if (holder != null) {
            // Glide loads `imageIds.get(i)` into a recycled `ImageView` on each bind, so the image
            // always follows the current position.
            holder.checkedTv.setText(texts.get(i));
            Glide.with(context).load(imageIds.get(i)).into(holder.checkedImg);

        }
        return view;
    }
}
