/*
 * Binds report entries into grid rows of a recycler list. Consecutive entries that share a parent
 * id are grouped under one header, and the last row closes the list with a footer. Each row gets a
 * title, tag views from bindTags, a Glide-loaded icon and a click image whose visibility comes
 * from records looked up by entry id through ItemQueryHelper. Item and tag clicks leave through
 * the two listener interfaces, which callers set after construction; while a listener is unset,
 * those clicks do nothing.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.ItemRecord;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerHolder;
import com.telnobex.sq.sh.view.recyclerview.BaseRecyclerViewAdater;
import com.telnobex.sq.view.LineLinearLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;
import db.ItemQueryHelper;
import util.StringUtils2;

import java.util.List;

public class AnalysisSubItemAllAdapter extends BaseRecyclerViewAdater<Data> {

    private ItemClickListener itemClickListener;

    private Context context2;

    /**
     * Holds the records from the latest lookup in convert; the field is shared by all rows, so
     * each bind that runs a lookup overwrites it.
     */
    List<ItemRecord> tagList;

    private int mode;
    private TagClickListener tagClickListener;

    public AnalysisSubItemAllAdapter(Context context, int layoutResId, List<Data> data, int mode) {
        super(context, layoutResId, data);

        this.context2 = context;
        this.mode = mode;
    }

    /**
     * Shows at most three tag names, then a " ┅ " marker as the fourth view. With 5 tags you get
     * views for tags 0, 1 and 2 plus the marker. With exactly 4 tags the fourth name is also
     * hidden behind the marker. With null tags the row is emptied.
     */
    private void bindTags(BaseRecyclerHolder holder, List<String> tags) {
        LineLinearLayout tagll = holder.getView(R.id.tag_ll);
        if (tags == null) {
            tagll.removeAllViews();
            return;
        }

        tagll.setVisibility(View.VISIBLE);

        tagll.removeAllViews();

        //设置分类上限为3
        int limit = 3;

        tagll.setLine(1);

        for (int i = 0; i < tags.size(); i++) {
            if (i <= limit) {

                final TextView textView = new TextView(tagll.getContext());

                textView.setText(i == limit ? " ┅ " : tags.get(i));

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                textView.setTextColor(holder.itemView.getResources().getColor(R.color.gray_8E9));

                textView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.rect_stoke_gray));

                textView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);

                // The view tag tells the click handler which view was hit: "-2" for the overflow
                // marker and an empty string for every name view, so name views can't be told
                // apart by this value alone.
                textView.setTag(i==limit?"-2":"");

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(tagClickListener!=null){
                            // The listener gets the tag string plus the whole tag list, including
                            // names hidden behind the marker.
                            tagClickListener.onTagClick(textView.getTag().toString(), tags);
                        }
                    }
                });

                tagll.addView(textView);

            }

        }
    }

    @Override
    public void convert(BaseRecyclerHolder holder, final int position) {

        ((TextView) holder.getView(R.id.txtvTitle_subItem_grid)).setText(getData().get(position).getName());

        ImageView icon = (ImageView) holder.getView(R.id.imgvIcon_subitem_grid);
        ImageView clickImg = (ImageView) holder.getView(R.id.click_img);

        // Tags are rebuilt on every bind, because a recycled holder still has the tag views of the
        // row it showed before.
        bindTags(holder, getData().get(position).getTagNames());

        LinearLayout stickHeader = (LinearLayout) holder.getView(R.id.stick_header);
        LinearLayout stickEmpty = (LinearLayout) holder.getView(R.id.stick_empty);
        TextView tvEmpty = (TextView) holder.getView(R.id.tv_header_empty);

        LinearLayout stickFoot = (LinearLayout) holder.getView(R.id.stick_foot);
        LinearLayout llStickContent = (LinearLayout) holder.getView(R.id.ll_content);


        TextView txtvTitle = (TextView) holder.getView(R.id.tv_header);
        // The first row always shows a header with its parent name. Two entry names act as markers
        // that swap the content block for the empty block, and the second of them also replaces
        // the empty-block text.
        if (position == 0) {
            stickHeader.setVisibility(View.VISIBLE);

            txtvTitle.setText(getData().get(position).getParentName());

            if("空收藏".equals(getData().get(position).getName())){
                stickEmpty.setVisibility(View.VISIBLE);
                llStickContent.setVisibility(View.GONE);
            }else if("空常用".equals(getData().get(position).getName())){
                stickEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText("暂无常用列表，快去查看你的报表吧。\n以下为您推荐他人常用报表～");
                llStickContent.setVisibility(View.GONE);
            }else{
                stickEmpty.setVisibility(View.GONE);
                llStickContent.setVisibility(View.VISIBLE);
            }

        } else {
            // A later row always shows its content, also in a recycled holder that showed the
            // first row's empty block.
            stickEmpty.setVisibility(View.GONE);
            llStickContent.setVisibility(View.VISIBLE);
            // A header appears only where the parent id changes from the row above; parent ids A,
            // A, B give headers on rows 0 and 2. TextUtils.equals treats two null ids as equal, so
            // such rows share one header.
            if (TextUtils.equals(getData().get(position).getParentId(), (getData().get(position - 1).getParentId()))) {
                stickHeader.setVisibility(View.GONE);
                llStickContent.setVisibility(View.VISIBLE);
            } else {
                stickHeader.setVisibility(View.VISIBLE);
                txtvTitle.setText(getData().get(position).getParentName());
            }
        }

        // Only the last row shows the footer; the else branch hides it again in holders recycled
        // from a former last row.
        if (position == getItemCount() - 1) {
            stickFoot.setVisibility(View.VISIBLE);
        } else {
            stickFoot.setVisibility(View.GONE);
        }

        RequestOptions options = new RequestOptions()
                .error(R.drawable.photodefaul)
                .placeholder(R.drawable.loading);

        // A new helper is made on each bind, and the lookup runs only for entries with a non-empty
        // id.
        ItemQueryHelper iqh = new ItemQueryHelper();
        if (!StringUtils2.isEmpty(getData().get(position).getId())) {
            tagList = iqh.queryById(getData().get(position).getId());
        }

        if (tagList != null) {
            // The click image is hidden when AppUtils.isToday accepts the name of the first record
            // found, and shown otherwise; while tagList is null its visibility is left as it was.
            if (AppUtils.isToday(tagList.get(0).getName())) {
                clickImg.setVisibility(View.GONE);
            } else {
                clickImg.setVisibility(View.VISIBLE);
            }
        }

        // A thumbnail that already starts with AppConfig.scheme is loaded as is; any other is
        // prefixed with AppConfig.companyServerUrl. With no thumbnail the icon shows the default image.
        String thumbnail = getData().get(position).getImg();
        if (!StringUtils2.isEmpty(thumbnail)) {
            if (thumbnail.startsWith(AppConfig.scheme)) {
                Glide.with(context2)
                        .load(thumbnail)
                        .apply(options)
                        .into(icon);
            } else {
                Glide.with(context2)
                        .load(AppConfig.companyServerUrl + thumbnail)
                        .apply(options)
                        .into(icon);
            }
        } else {
            // Clearing first cancels any pending Glide load on this recycled view, so a late image
            // from an earlier row cannot replace the default.
            Glide.with(context2).clear(icon);
            icon.setImageResource(R.drawable.photodefaul);
        }

        // The handler reads the entry at the position captured at bind time, so a row must be
        // rebound after the list changes for the click to report the right entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    Data data = getData().get(position);
                    itemClickListener.onItemClick(data);
                }
            }
        });

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(Data bean);
    }

    public interface TagClickListener{
        void onTagClick(String tag, List<String> names);
    }

}
