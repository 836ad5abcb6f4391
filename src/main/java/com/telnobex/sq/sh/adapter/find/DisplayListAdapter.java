/*
 * Shows DisplayList records in item_eventrecord_item rows: a status badge, title, place, a
 * store-and-period line and up to three thumbnails. getView caches child views in a
 * MarketItemHolder, then hands off to setStatusText for the badge, bindTimeRange for the period
 * line and loadImages for the pictures. loadImages builds each image address from
 * AppConfig.companyServerUrl and loads it with Glide. It tags every thumbnail with the record's
 * full path list, so the click listener passed to the constructor can reach all of them. The
 * Context must be an Activity, since the inflater comes from a cast to one.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.display.DisplayList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.MarketItemHolder;

import java.util.Arrays;
import java.util.List;

public class DisplayListAdapter extends BaseAdapter {
    private Context context;
    private List<DisplayList> displayLists;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public DisplayListAdapter(Context context, List<DisplayList> displayLists, View.OnClickListener clickListener) {
        this.context = context;
        this.displayLists = displayLists;
        this.clickListener = clickListener;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (displayLists == null)
            return 0;
        else
            return displayLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this has no null check. With a null list getCount is zero, so no valid
        // position exists to ask for.
        return displayLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayList displayList = displayLists.get(position);
        MarketItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eventrecord_item, null);
            holder = new MarketItemHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.document_title_tv);
            holder.draftTv = (TextView) convertView.findViewById(R.id.document_draft_tv);
            holder.dscTv = (TextView) convertView.findViewById(R.id.document_dsc_tv);

            holder.byTv = (TextView) convertView.findViewById(R.id.document_by_tv);

            holder.imgLl = (LinearLayout) convertView.findViewById(R.id.img_ll);
            holder.photoFstImg = (ImageView) convertView.findViewById(R.id.photo_fst_img);
            holder.photoSedImg = (ImageView) convertView.findViewById(R.id.photo_sed_img);
            holder.photoThrImg = (ImageView) convertView.findViewById(R.id.photo_thr_img);
            convertView.setTag(holder);
        } else {
            holder = (MarketItemHolder) convertView.getTag();
        }

        if (holder != null) {
            // Made visible on every bind so a recycled row always shows its badge.
            holder.draftTv.setVisibility(View.VISIBLE);

            // getFinalStatus must be non-null. Code 1 gets a gray rounded background and 12sp
            // text. Codes 3, 4, 5 and 6 get a white background, 14sp and their own label and
            // color. Any other value, such as 2, leaves the label empty.
            if (displayList.getFinalStatus().equals("1")) {
                holder.draftTv.setBackgroundResource(R.drawable.corners_all_gray);
                setStatusText(holder.draftTv, "草稿", "#666666", 12);
            } else if (displayList.getFinalStatus().equals("3")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                setStatusText(holder.draftTv, "正常", "#6abc4c", 14);
            } else if (displayList.getFinalStatus().equals("4")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                setStatusText(holder.draftTv, "提前结束", "#999999", 14);
            } else if (displayList.getFinalStatus().equals("5")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                setStatusText(holder.draftTv, "已结束", "#999999", 14);
            } else if (displayList.getFinalStatus().equals("6")) {
                holder.draftTv.setBackgroundResource(R.color.white);
                setStatusText(holder.draftTv, "已删除", "#f33513", 14);
            } else {
                holder.draftTv.setBackgroundResource(R.color.white);
                setStatusText(holder.draftTv, "", "#f33513", 14);
            }

            holder.titleTv.setText(displayList.getTitle());
            holder.dscTv.setText(displayList.getDisplayPlace());

            bindTimeRange(holder, displayList);

            //加载图片地址
            if (!TextUtils.isEmpty(displayList.getImgs())) {
                holder.imgLl.setVisibility(View.VISIBLE);
                // The paths arrive as one comma-separated string, so "a.jpg,b.jpg" yields two
                // entries, each later prefixed with the server address.
                List<String> strings = Arrays.asList(displayList.getImgs().split(","));
                loadImages(holder, strings);
            } else {
                // A null or empty path string hides the whole image strip, so a recycled row shows
                // no stale pictures.
                holder.imgLl.setVisibility(View.GONE);
            }

        }

        return convertView;
    }


    /**
     * Builds the subtitle as store name, two spaces, start time, then " - " and either the end
     * time or the no-limit label. For store S, start X and end Y the result is "S  X - Y". The end
     * time is compared against one fixed value that stands for open-ended, so getEndTime must be
     * non-null.
     */
    void bindTimeRange(MarketItemHolder holder, DisplayList displayList) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(displayList.getStoreName() + "  ");
        stringBuffer.append(displayList.getStartTime());
        if (displayList.getEndTime().equals("2090.01.01"))
            stringBuffer.append(" - 不限");
        else
            stringBuffer.append(" - " + displayList.getEndTime());
        holder.byTv.setText(stringBuffer.toString());
    }

    /**
     * Fills at most three image views from the path list in order. Every view is hidden first, so
     * a recycled row shows only the current record's pictures. Then the first path goes to the
     * first view, the second to the second, and every later path to the third. With paths a, b, c,
     * d the third view is loaded with c and then d; Glide replaces the earlier request on the same
     * target, so it ends up showing d.
     */
    void loadImages(MarketItemHolder marketItemHolder, List<String> imgsList) {
        marketItemHolder.photoFstImg.setVisibility(View.GONE);
        marketItemHolder.photoSedImg.setVisibility(View.GONE);
        marketItemHolder.photoThrImg.setVisibility(View.GONE);

        int count = 0;
        for (String imgUrl : imgsList) {
            if (count == 0) {
                count++;
                marketItemHolder.photoFstImg.setVisibility(View.VISIBLE);
                marketItemHolder.photoFstImg.setOnClickListener(clickListener);
                // The whole list, not just this path, is stored under tag1 so the shared click
                // handler can reach every image of the record.
                marketItemHolder.photoFstImg.setTag(R.id.tag1, imgsList);
                String prefv = AppConfig.companyServerUrl;
                // Each path is loaded with AppConfig.companyServerUrl prepended.
                String headImgSrc = prefv + imgUrl;

                // A failed load shows the loading-failed drawable, and the disk cache keeps the
                // decoded resource rather than the original download.
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.drawable.img_loading_failed)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context).load(headImgSrc).apply(requestOptions).into(marketItemHolder.photoFstImg);

            } else if (count == 1) {
                count++;
                marketItemHolder.photoSedImg.setVisibility(View.VISIBLE);
                marketItemHolder.photoSedImg.setOnClickListener(clickListener);
                marketItemHolder.photoSedImg.setTag(R.id.tag1, imgsList);
                String prefv = AppConfig.companyServerUrl;
                String headImgSrc = prefv + imgUrl;

                RequestOptions requestOptions = new RequestOptions()
                        .error(R.drawable.img_loading_failed)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context).load(headImgSrc).apply(requestOptions).into(marketItemHolder.photoSedImg);

            } else {
                marketItemHolder.photoThrImg.setVisibility(View.VISIBLE);
                marketItemHolder.photoThrImg.setOnClickListener(clickListener);
                marketItemHolder.photoThrImg.setTag(R.id.tag1, imgsList);
                String prefv = AppConfig.companyServerUrl;
                String headImgSrc = prefv + imgUrl;

                RequestOptions requestOptions = new RequestOptions()
                        .error(R.drawable.img_loading_failed)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context).load(headImgSrc).apply(requestOptions).into(marketItemHolder.photoThrImg);

            }
        }

    }

    /**
     * Applies one badge's text, color and size. The size is in scale-independent pixels. colorVal
     * must be a form Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    void setStatusText(TextView textView, String val, String colorVal, int size) {
        textView.setText(val);
        textView.setTextColor(Color.parseColor(colorVal));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
