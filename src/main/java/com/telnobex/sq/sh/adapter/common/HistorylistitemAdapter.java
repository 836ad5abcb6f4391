/*
 * Binds report tree entries into list rows that show a name, an icon loaded by Glide and a short
 * row of tag chips. convert fills each row in three steps: it builds the tags through addTagViews,
 * looks up stored records for the entry's id through ItemQueryHelper to decide whether the click
 * marker shows, and then loads the image. The click listener given to the constructor is attached
 * only to the overflow chip, which carries the full tag list.
 */
package com.telnobex.sq.sh.adapter.common;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import app.config2.AppConfig;
import db.ItemQueryHelper;
import util.StringUtils2;

public class HistorylistitemAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {

    private View.OnClickListener clickListener;
    /**
     * Holds the records from the latest bind's lookup; each convert call replaces it, so it only
     * reflects the row bound last.
     */
    List<ItemRecord> tagList;

    public HistorylistitemAdapter(@Nullable List<Data> data, View.OnClickListener clickListener) {
        super(R.layout.item_analysissub, data);
        this.clickListener = clickListener;
    }

    /**
     * Rebuilds the tag row on every bind because holders are recycled. Null tags leave the row
     * empty.
     */
    private void addTagViews(BaseViewHolder holder, List<String> tags) {
        LineLinearLayout linearLayout = holder.getView(R.id.tag_ll);
        if (tags == null) {
            linearLayout.removeAllViews();
            return;
        }
        //第一步让LineLinearLayout可见
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.removeAllViews();
        linearLayout.setLine(1);
        for (int i = 0; i < tags.size(); i++) {
            // Only indexes 0 to 3 produce views: the first three tags are shown as text, and index
            // 3 becomes an overflow marker instead of the fourth tag. For example, six tags give
            // three chips plus the marker, three tags give three chips and no marker, and exactly
            // four tags show the first three plus the marker.
            if (i <= 3) {
                TextView textView = new TextView(linearLayout.getContext());
                textView.setText(i == 3 ? " ┅ " : tags.get(i) + "");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_8E9));
                textView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.rect_stoke_gray));
                textView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
                // The overflow chip is tagged "-2" and carries the whole tag list under R.id.tag1
                // along with the click listener, so the handler can show every tag; ordinary chips
                // get an empty tag, no list and no listener.
                textView.setTag(i == 3 ? "-2" : "");
                textView.setTag(R.id.tag1, i == 3 ? tags : null);
                textView.setOnClickListener(i == 3 ? clickListener : null);
                linearLayout.addView(textView);
            } else break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Data item) {

        TextView txtvItem1Name = holder.getView(R.id.txtvTitle_subItem_grid);
        txtvItem1Name.setText(item.getName());

        ImageView imgvIcon_subitem_grid = holder.getView(R.id.imgvIcon_subitem_grid);
        ImageView click_img = holder.getView(R.id.click_img);
        addTagViews(holder, item.getTagNames());

        ItemQueryHelper itemQueryHelper = new ItemQueryHelper();
        tagList = itemQueryHelper.queryById(item.getId());
        if (tagList != null) {
            // The marker is hidden when the first stored record's time falls on today, and shown
            // otherwise.
            if (AppUtils.isToday(tagList.get(0).getTime())) {
                click_img.setVisibility(View.GONE);
            } else {
                click_img.setVisibility(View.VISIBLE);
            }
        }

        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.photodefaul)
                .placeholder(R.drawable.loading);
        // With an empty image path no load is issued and the icon shows the default image.
        if (!StringUtils2.isEmpty(item.getImg()))
            Glide.with(mContext).load(AppConfig.companyServerUrl + item.getImg()).apply(requestOptions).into(imgvIcon_subitem_grid);
        else {
            // Clearing cancels any request still pending on a recycled holder, so a late image
            // from an earlier row cannot replace the default.
            Glide.with(mContext).clear(imgvIcon_subitem_grid);
            imgvIcon_subitem_grid.setImageResource(R.drawable.photodefaul);
        }

    }
}
