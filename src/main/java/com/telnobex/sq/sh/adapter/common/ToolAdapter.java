/*
 * Binds each tool entry to a row showing its name in the entry's own title colour and an icon
 * loaded through Glide with loading and error pictures. Only the "经营社区" (business community) entry
 * also gets a count badge read from MMKV storage. Taps on the row's root go to the adapter's child
 * click listener.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnobex.sq.bean.respone.tools.ToolBean;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.common.MmkvUtils;
import com.telnobex.sq.sh.R;
import app.config2.AppConfig;

import java.util.List;

public class ToolAdapter extends BaseQuickAdapter<ToolBean, BaseViewHolder> {

    /**
     * Only the two-argument constructor sets this; the other constructor leaves it false.
     */
    private boolean compact = false;



    public ToolAdapter(@Nullable List<ToolBean> data, boolean b) {
        super(R.layout.item_find_message, data);
        compact = b;

    }

    public ToolAdapter(@Nullable List<ToolBean> data) {
        super(R.layout.item_find_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolBean item) {
        TextView txtvToolsName = helper.getView(R.id.tv_tools_name);
        TextView txtvTalkNum = helper.getView(R.id.tv_talk_num);
        ImageView iconImg = helper.getView(R.id.iv_tools);
        helper.addOnClickListener(R.id.ll_tools_root_item);

        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.head_img)
                .placeholder(R.drawable.loading);

        txtvToolsName.setText(item.getName());
        // The colour is stored without a leading "#", so "FF8800" becomes "#FF8800".
        // Color.parseColor throws IllegalArgumentException for anything it cannot parse.
        txtvToolsName.setTextColor(Color.parseColor("#" + AppUtils.emptyToDefault(item.getTitleColor())));

            if ("经营社区".equals(item.getName())) {
                // The badge shows the stored "talkNum" value and hides when that value is 0 or
                // unset. Every other entry hides the badge, since a recycled row may still carry
                // one.
                int talkNum = MmkvUtils.getInt2("talkNum", 0);
                if (talkNum != 0) {
                    txtvTalkNum.setVisibility(View.VISIBLE);
                    txtvTalkNum.setText(talkNum + "");
                } else {
                    txtvTalkNum.setVisibility(View.GONE);
                }
            } else {
                txtvTalkNum.setVisibility(View.GONE);
            }

            String imgUrl = item.getImg();
            // Addresses that already start with AppConfig.scheme load as given. Any other address
            // is treated as relative and gets AppConfig.companyServerUrl prefixed.
            if (imgUrl.startsWith(AppConfig.scheme)) {
                Glide.with(mContext).load(imgUrl).apply(requestOptions).into(iconImg);
            } else {
                Glide.with(mContext).load(AppConfig.companyServerUrl + imgUrl).apply(requestOptions).into(iconImg);
            }


        }
}
