/*
 * Lists market survey event records. Each row shows a title, a draft marker, the place, a byline
 * with store, author and time, and up to three thumbnail slots loaded with Glide. getView builds a
 * MarketItemHolder once per inflated view. bindStoreLine then formats the byline, and bindImages
 * spreads the comma-separated image paths across the slots. Every shown thumbnail gets the shared
 * click listener and the full path list under tag R.id.tag1. That lets the listener open the whole
 * set from whichever thumbnail was tapped. The Context must be an Activity, both for the inflater
 * cast and for the Glide loads.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.MarketItemHolder;

import app.config2.AppConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 事件记录
 */

public class MarketRecordAdapter extends BaseAdapter {

    private Context context;
    private List<MarketList> marketList;
    private LayoutInflater inflater;
    /**
     * This is the shared handler attached to each visible thumbnail. It receives the image list
     * through tag R.id.tag1 on the clicked view.
     */
    private View.OnClickListener clickListener;
    private int mode;

    public MarketRecordAdapter(Context context, List<MarketList> marketList, int mode, View.OnClickListener clickListener) {
        this.context = context;
        this.marketList = marketList;
        this.clickListener = clickListener;
        this.mode = mode;
        inflater = ((Activity) context).getLayoutInflater();
    }


    /**
     * 处理文档的by行
     */
    void bindStoreLine(MarketItemHolder holder, MarketList d) {
        // The byline parts are separated by two spaces, for example "S1  我  <eventTime>" for the
        // viewer's own record. Otherwise the user name replaces 我. getIsMine must be non-null, or
        // equals throws.
        StringBuffer sb0 = new StringBuffer();
        sb0.append(d.getStoreStr() + "  ");
        if (d.getIsMine().equals("1")) {
            sb0.append("我  ");
        } else {
            sb0.append(d.getUserName() + "  ");
        }
        sb0.append(d.getEventTime());
        holder.byTv.setText(sb0.toString());
    }

    /**
     * 处理图片，第三张及以后的图片都加载到第三个位置
     */
    void bindImages(MarketItemHolder holder, List<String> imgs) {

        // All three slots are hidden first, so a recycled row that now has fewer images shows only
        // the slots refilled below.
        holder.photoFstImg.setVisibility(View.GONE);
        holder.photoSedImg.setVisibility(View.GONE);
        holder.photoThrImg.setVisibility(View.GONE);
        // iType counts the filled slots: 0 fills the first, 1 the second, and every later path
        // goes to the third. With paths a,b,c,d, c loads into the third slot and then d loads into
        // the same view. The newer Glide request replaces the older one, so d is what ends up
        // shown.
        int iType = 0;
        for (String img : imgs) {
            if (iType == 0) {
                iType++;
                holder.photoFstImg.setVisibility(View.VISIBLE);
                holder.photoFstImg.setOnClickListener(this.clickListener);
                holder.photoFstImg.setTag(R.id.tag1, imgs);//把数据当作参数传递过去
                // The URL is AppConfig.companyServerUrl with the image path from the list appended.
                String url = AppConfig.companyServerUrl + img;
                // Failed loads show the error drawable. DiskCacheStrategy.RESOURCE keeps only the
                // decoded, transformed image on disk, not the raw download.
                RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(holder.photoFstImg);


            } else if (iType == 1) {
                iType++;
                holder.photoSedImg.setVisibility(View.VISIBLE);
                holder.photoSedImg.setOnClickListener(this.clickListener);
                holder.photoSedImg.setTag(R.id.tag1, imgs);//把数据当作参数传递过去
                // The same base-URL join as for the first slot.
                String url = AppConfig.companyServerUrl + img;
                RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(holder.photoSedImg);

            } else {
                holder.photoThrImg.setVisibility(View.VISIBLE);
                holder.photoThrImg.setOnClickListener(this.clickListener);
                holder.photoThrImg.setTag(R.id.tag1, imgs);//把数据当作参数传递过去
                String url = AppConfig.companyServerUrl + img;
                RequestOptions options = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(holder.photoThrImg);
            }
        }

    }

    @Override
    public int getCount() {
        if (marketList == null) {
            return 0;
        }
        return marketList.size();
    }

    @Override
    public Object getItem(int position) {
        return marketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketList d = marketList.get(position);
        MarketItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_eventrecord_item, null);

            holder = new MarketItemHolder();

            holder.titleTv = convertView.findViewById(R.id.document_title_tv);
            holder.draftTv = convertView.findViewById(R.id.document_draft_tv);
            holder.dscTv = convertView.findViewById(R.id.document_dsc_tv);
            holder.byTv = convertView.findViewById(R.id.document_by_tv);
            holder.imgLl = convertView.findViewById(R.id.img_ll);
            holder.photoFstImg = convertView.findViewById(R.id.photo_fst_img);
            holder.photoSedImg = convertView.findViewById(R.id.photo_sed_img);
            holder.photoThrImg = convertView.findViewById(R.id.photo_thr_img);

            convertView.setTag(holder);

        } else {
            holder = (MarketItemHolder) convertView.getTag();
        }

        if (holder != null) {

            // Only status 1 hides the draft label; any other value shows it. The visibility is set
            // in both branches so recycled rows stay correct.
            if (d.getStatus() == 1) {
                holder.draftTv.setVisibility(View.GONE);
            } else {
                holder.draftTv.setVisibility(View.VISIBLE);
            }
            holder.titleTv.setText(d.getTitle());
            holder.dscTv.setText(d.getPlaceName());
            bindStoreLine(holder, d);

            // A null or empty imgs hides the image row. Otherwise the string is split on commas;
            // for example, "a.jpg,b.jpg" gives two paths and fills two slots. String.split drops
            // trailing empty strings, so a trailing comma adds no slot.
            if (!TextUtils.isEmpty(d.getImgs())) {
                holder.imgLl.setVisibility(View.VISIBLE);
                bindImages(holder, Arrays.asList(d.getImgs().split(",")));
            } else {
                holder.imgLl.setVisibility(View.GONE);
            }

        }


        return convertView;
    }
}
