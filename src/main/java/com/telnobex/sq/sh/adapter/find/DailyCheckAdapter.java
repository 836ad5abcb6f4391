/*
 * Shows task menu tiles: a label from the given list plus a fixed drawable per position, loaded
 * with Glide. Tiles take their size from the screen width when first inflated. After that,
 * recycled tiles reuse their SelectItemHolder from the view tag. The Context must be an Activity,
 * because the constructor casts it to get the inflater and getView hands it to Glide.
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

import java.util.List;

public class DailyCheckAdapter extends BaseAdapter {


    private Context context;
    private List<String> items;
    private LayoutInflater inflater;

    public DailyCheckAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;

        inflater = ((Activity) this.context).getLayoutInflater();
    }


    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // A null list makes this return the position as an Integer instead of a String label.
        if (this.items == null)
            return i;
        return this.items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SelectItemHolder serachHolder = null;

        if (convertView == null) {
            // The holder and the tile size are set up only here, on first inflation. Reused tiles
            // skip straight to binding.
            convertView = inflater.inflate(R.layout.item_dailycheck_item, null);
            // Tile size follows the screen. The width left after DensityUtil.dp2px(35.0F) is halved for the
            // tile width and divided by 3 for its height. With 900 px left, a tile is 450 × 300,
            // and integer division drops any remainder.
            int width = convertView.getResources().getDisplayMetrics().widthPixels
                    - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(35.0F);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(width / 2, width / 3));

            serachHolder = new SelectItemHolder();
            serachHolder.imageView = (ImageView) convertView.findViewById(R.id.daily_cheked_img);
            serachHolder.textView = (TextView) convertView.findViewById(R.id.daily_cheked_tv);

            convertView.setTag(serachHolder);
        } else {
            serachHolder = (SelectItemHolder) convertView.getTag();
        }

        if (serachHolder != null) {
            // The label is set for every position before the icon is chosen, so items must have an
            // entry at each shown position.
            serachHolder.textView.setText(this.items.get(position));
            // Positions 0 through 6 each load one drawable. At position 7 or beyond no load is
            // started, and a recycled ImageView keeps its previous image.
            if (position == 0)
                Glide.with(context)
                        .load(R.drawable.task_new).into(serachHolder.imageView);
            else {
                if (position == 1)
                    Glide.with(context)
                            .load(R.drawable.task_list).into(serachHolder.imageView);
                else {
                    if (position == 2)
                        Glide.with(context)
                                .load(R.drawable.task_own_count).into(serachHolder.imageView);
                    else {
                        if (position == 3)
                            Glide.with(context)
                                    .load(R.drawable.task_dynamic).into(serachHolder.imageView);
                        else {
                            if (position == 4)
                                Glide.with(context)
                                        .load(R.drawable.task_count).into(serachHolder.imageView);
                            else {
                                if (position == 5)
                                    Glide.with(context)
                                            .load(R.drawable.task_broad).into(serachHolder.imageView);
                                else {
                                    if (position == 6)
                                        Glide.with(context)
                                                .load(R.drawable.work_order).into(serachHolder.imageView);
                                }
                            }

                        }
                    }
                }
            }
        }

        return convertView;
    }
}
