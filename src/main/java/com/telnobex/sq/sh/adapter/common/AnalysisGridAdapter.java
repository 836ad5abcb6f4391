/*
 * Feeds a two-column grid of report items, each cell showing a name, an image loaded through Glide
 * and a dot chosen from local records for the item's id. getCount pads an odd list with one empty
 * cell so the last row is full, and getView draws that filler as a blank gray cell. Border lines
 * are switched by position so they follow rows and columns. Both branches of getView set every
 * view they touch, so a recycled cell keeps nothing from its last position.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ImageRowHolder;
import com.telnobex.sq.shop.logic.ItemRecord;
import db.ItemQueryHelper;

import java.util.List;

import app.config2.AppConfig;

public class AnalysisGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference and read on every getCount and getView, so changes made by the caller show
     * after the grid is refreshed.
     */
    private List<Data> items;

    public AnalysisGridAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {

        if (this.items == null) {
            return 0;
        }
        // An odd count is rounded up to even: 5 items give 6 cells, and cell 5 has no data behind
        // it.
        if (this.items.size() % 2 != 0) {
            return this.items.size() + 1;
        } else {
            return this.items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageRowHolder viewHolder = null;
        Data currentData = null;
        // Only positions inside the list get data; the padded last cell leaves currentData null
        // and takes the filler branch below.
        if (position < this.items.size()) {
            currentData = this.items.get(position);
        }
        if (convertView == null) {
            // 绑定布局
            convertView = inflater.inflate(R.layout.item_analysissub_grid, null);
            // Cell height is 0.72 of half the screen width minus dp_95, worked out only when a
            // view is inflated. With a 1080 px screen and dp_95 at 285 px: (1080 - 285) / 2 = 397
            // after integer division, times 0.72 is 285.84, cast to 285 px.
            int imgHeight = (int) ((((convertView.getResources().getDisplayMetrics().widthPixels - (int) convertView.getResources().getDimension(R.dimen.dp_95))) / 2) * 0.72);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
            // 创建ViewHolder对象
            viewHolder = new ImageRowHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.imgvIcon_subitem_grid);
            viewHolder.label = (TextView) convertView.findViewById(R.id.txtvTitle_subItem_grid);
            viewHolder.arrow = (ImageView) convertView.findViewById(R.id.click_img);
            // The holder fields are bound to ids with other names (topView to bottom_line,
            // bottomView to right_line, rightView to left_line, leftView to top_line); the
            // visibility rules below go by the holder field.
            viewHolder.topView = convertView.findViewById(R.id.bottom_line);
            viewHolder.bottomView = convertView.findViewById(R.id.right_line);
            viewHolder.rightView = convertView.findViewById(R.id.left_line);
            viewHolder.leftView = convertView.findViewById(R.id.top_line);


            // 通过设置tag，将ViewHolder对象和convertView绑定在一起
            convertView.setTag(viewHolder);
        } else {
            // 不为空，则，说明已经创建过了，可以直接复用
            viewHolder = (ImageRowHolder) convertView.getTag();// 获得绑定的viewHolder对象
        }
        if (viewHolder != null) {

            // Filler cell: lines, icon and dot are hidden, the text cleared and a gray background
            // set, so a recycled data cell shows nothing of its old item.
            if (currentData == null) {
                viewHolder.leftView.setVisibility(View.GONE);
                viewHolder.bottomView.setVisibility(View.GONE);
                viewHolder.rightView.setVisibility(View.GONE);
                viewHolder.topView.setVisibility(View.GONE);
                viewHolder.arrow.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.label.setText("");
                convertView.setBackgroundColor(Color.parseColor("#fff7f7f7"));
            } else {
                viewHolder.arrow.setVisibility(View.VISIBLE);
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.label.setText(currentData.getName());
                viewHolder.topView.setVisibility(View.VISIBLE);

                viewHolder.leftView.setVisibility(View.GONE);

                // leftView is shown only on the first row, positions 0 and 1.
                if (position < 2) {
                    viewHolder.leftView.setVisibility(View.VISIBLE);
                }

                // Odd positions are the right column and show bottomView; even positions are the
                // left column and show rightView.
                if (position % 2 != 0) {
                    viewHolder.bottomView.setVisibility(View.VISIBLE);
                    viewHolder.rightView.setVisibility(View.GONE);
                } else {
                    viewHolder.rightView.setVisibility(View.VISIBLE);
                    viewHolder.bottomView.setVisibility(View.GONE);
                }

                // The local records for this id are read each time the cell is bound. The dot
                // starts as spot and turns to gray_spot when AppUtils.isToday returns true for the
                // first record's name.
                ItemQueryHelper itemQueryHelper = new ItemQueryHelper();
                List<ItemRecord> recordList = itemQueryHelper.queryById(currentData.getId());

                viewHolder.arrow.setImageResource(R.drawable.spot);
                if (recordList != null && AppUtils.isToday(recordList.get(0).getName())) {
                    viewHolder.arrow.setImageResource(R.drawable.gray_spot);
                }
                // Glide will not start a load for a destroyed Activity, so in that case the icon
                // is left as it was.
                if (!((Activity) this.context).isDestroyed()) {
                    if (currentData.getImg() != null && currentData.getImg().length() > 2) {
                        // The image path loses its first character and gets AppConfig.companyServerUrl in
                        // front. Paths of length 2 or less use the default image.
                        String url = AppConfig.companyServerUrl + currentData.getImg().substring(1);
                        // A failed load falls back to photodefaul, and the decoded resource is
                        // what goes into the disk cache; the thumbnail request shows the same
                        // default image while the real one loads.
                        RequestOptions options = new RequestOptions()
                                .error(R.drawable.photodefaul)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设缓存

                        Glide.with(this.context)
                                .load(url)
                                .thumbnail(Glide.with(this.context).load(R.drawable.photodefaul))
                                .apply(options)
                                .into(viewHolder.icon);
                    } else {
                        Glide.with(this.context).load(R.drawable.photodefaul).into(viewHolder.icon);
                    }
                }
                // Clears the gray background a recycled filler cell may carry.
                convertView.setBackground(null);
            }
        }

        return convertView;
    }

}
