/*
 * Shows each report entry as a grid item with its name, icon, up to four tag chips and a marker
 * image. convert fills the title, builds the tag strip, and then looks up the stored ItemRecord
 * rows for the entry's id to decide whether the marker shows. Last, it loads the icon with a
 * loading picture and an error picture.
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
import com.telnobex.sq.bean.respone.selectReportAppList.SelectReportData;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import app.config2.AppConfig;
import db.ItemQueryHelper;

public class SerchAnalysisItemAdapter extends BaseQuickAdapter<SelectReportData, BaseViewHolder> {

    /**
     * Each bind overwrites this field, so it holds the records of whichever entry was bound last.
     */
    List<ItemRecord> itemRecords;

    private View.OnClickListener clickListener;
    public SerchAnalysisItemAdapter(@Nullable List<SelectReportData> data, View.OnClickListener listener) {
        super(R.layout.item_analysissub, data);
        this.clickListener = listener;
    }

    private void addTagViews(BaseViewHolder holder, List<String> tagNames) {
        //标签
        LineLinearLayout tagLl = holder.getView(R.id.tag_ll);
        tagLl.setVisibility(View.VISIBLE);
        tagLl.removeAllViews();
        tagLl.setLine(1);
        // Only indices 0 to 3 are built: three tag names, then a " ┅ " chip in place of the
        // fourth. Six tags show three names plus the chip, four tags also show three names plus
        // the chip, and three tags show just the names.
        for (int i = 0; i < tagNames.size(); i++) {
            if (i > 3) {
                break;
            }
            TextView text = new TextView(tagLl.getContext());
            text.setId(R.id.item_click);
            text.setText(i == 3 ? " ┅ " : tagNames.get(i));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(holder.itemView.getResources().getColor(R.color.gray_8E9));
            text.setBackground(holder.itemView.getResources().getDrawable(R.drawable.rect_stoke_gray));

            int padding4 = DensityUtil.dp2px(4.0f);
            text.setPadding(padding4, 0, padding4, 0);
            // Only the " ┅ " chip gets a click listener. Its plain tag "-2" lets the listener tell
            // it apart, and its tag1 holds the full name list so every tag can be read.
            text.setTag(i == 3 ? "-2" : "");
            text.setTag(R.id.tag1, i == 3 ? tagNames : null);
            text.setOnClickListener(i == 3 ? clickListener : null);
            tagLl.addView(text);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectReportData item) {
        TextView titleTv = helper.getView(R.id.txtvTitle_subItem_grid);
        titleTv.setText(item.getName());

        ImageView iconImg = helper.getView(R.id.imgvIcon_subitem_grid);
        ImageView clickImg = helper.getView(R.id.click_img);
        addTagViews(helper, item.getTagNames());

        List<ItemRecord> tagItems = new ItemQueryHelper().queryById(item.getId());
        itemRecords = tagItems;
        // The marker hides only when records exist and the first record's name passes
        // AppUtils.isToday. With no records it shows.
        if (tagItems != null) {
            if (AppUtils.isToday(tagItems.get(0).getName())) {
                clickImg.setVisibility(View.GONE);
            } else {
                clickImg.setVisibility(View.VISIBLE);

            }
        } else {
            clickImg.setVisibility(View.VISIBLE);
        }

        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.head_img)
                .placeholder(R.drawable.loading);

        // The image path is appended to AppConfig.companyServerUrl to form the load address.
        Glide.with(mContext).load(AppConfig.companyServerUrl + item.getImg()).apply(requestOptions).into(iconImg);
    }
}
