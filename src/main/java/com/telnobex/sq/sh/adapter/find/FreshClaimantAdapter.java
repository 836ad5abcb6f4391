/*
 * Binds each FreshClaimantList record to a claim card showing claim type, goods, receive time,
 * store, a compensation summary, a reviewer line, the review result and the submitter. getView
 * creates a ClaimantViewHolder once per inflated view and reuses it through the view tag. It then
 * rewrites the fields on each call. The result text is decided in two passes: first by status
 * code, then overridden when the record is confirmed. Each card's container also gets an outline
 * provider that shapes its shadow.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

/**
 * 生鲜赔付适配器
 */

public class FreshClaimantAdapter extends BaseAdapter {

    private Context context;
    private List<FreshClaimantList> claimants;
    private LayoutInflater inflater;

    public FreshClaimantAdapter(Context context, List<FreshClaimantList> claimants) {
        this.context = context;
        this.claimants = claimants;
        // The cast requires an Activity; any other Context throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (claimants == null) {
            return 0;
        }
        return claimants.size();
    }

    @Override
    public Object getItem(int position) {
        return claimants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreshClaimantList claimant = claimants.get(position);
        ClaimantViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fresh_claimantdetail, null);
            // AbsListView params make the card fill the list width, with its height following its
            // content.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(params);

            holder = new ClaimantViewHolder();
            holder.itemLl = convertView.findViewById(R.id.item_ll);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.lineView = convertView.findViewById(R.id.line_view);
            holder.dscLl = convertView.findViewById(R.id.dsc_ll);
            holder.goodNameTv = convertView.findViewById(R.id.good_name_tv);
            holder.timeTv = convertView.findViewById(R.id.time_tv);
            holder.shopTv = convertView.findViewById(R.id.shop_tv);
            holder.dscTv = convertView.findViewById(R.id.dsc_tv);
            holder.dscTv1 = convertView.findViewById(R.id.dsc_tv_1);
            holder.dscTv2 = convertView.findViewById(R.id.dsc_tv_2);
            holder.resultTv = convertView.findViewById(R.id.result_tv);
            holder.userName = convertView.findViewById(R.id.user_name);
            holder.timeDscTv = convertView.findViewById(R.id.time_dsc_tv);

            convertView.setTag(holder);
        } else {
            holder = (ClaimantViewHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.nameTv.setText(claimant.getClaimType());
            holder.goodNameTv.setText(claimant.getGoodsName());
            holder.timeTv.setText(claimant.getReceiveTime());
            holder.shopTv.setText(claimant.getStoreName());

            // The summary prefers amount, then money, then the type alone. For example, with type
            // X, an empty amount and money 5, it shows 【X 5】.
            if (!TextUtils.isEmpty(claimant.getAmount())) {
                holder.dscTv.setText("【" + claimant.getCompensateType() + " " + claimant.getAmount() + "】");
            } else if (!TextUtils.isEmpty(claimant.getMoney())) {
                holder.dscTv.setText("【" + claimant.getCompensateType() + " " + claimant.getMoney() + "】");
            } else {
                holder.dscTv.setText("【" + claimant.getCompensateType() + "】");
            }

            // An empty reason hides the line with GONE, so it leaves no blank gap in the card.
            if (!TextUtils.isEmpty(claimant.getReason())) {
                holder.dscTv1.setText(claimant.getReason());
                holder.dscTv1.setVisibility(View.VISIBLE);
            } else {
                holder.dscTv1.setVisibility(View.GONE);
            }
            holder.dscTv2.setText(claimant.getChargePersonName() + " " + claimant.getCheckTime());

            // Both views are made visible again before the status check, because status 3 hides
            // them and a recycled card would otherwise stay collapsed.
            holder.dscLl.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);

            if (claimant.getStatus() == 1) {
                holder.resultTv.setText("审核通过");
            } else if (claimant.getStatus() == 2) {
                holder.resultTv.setText("驳回");
                holder.dscTv.setText("驳回");
            } else if (claimant.getStatus() == 3) {
                // Pending records hide the whole description block and its divider.
                holder.resultTv.setText("待审核");
                holder.dscLl.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            }

            // Confirmation takes priority over status: when isConfirm is "1", the result shows the
            // confirmed label whatever status text was set above. getIsConfirm must not return
            // null, or equals throws.
            if (claimant.getIsConfirm().equals("1")) {
                holder.resultTv.setText("已确认");
            }

            holder.userName.setText(claimant.getUserName());
            holder.timeDscTv.setText(claimant.getDateTime());

            // A new provider is attached on every bind. Its rectangle covers the container's full
            // current size, and alpha 0.25 makes the cast shadow translucent.
            holder.itemLl.setOutlineProvider(new ViewOutlineProvider() {
                                                 @Override
                                                 public void getOutline(View view, Outline outline) {
                                                     outline.setRect(0, 0, view.getWidth(), view.getHeight());
                                                     outline.setAlpha(0.25f);
                                                 }
                                             }
            );

        }


        return convertView;
    }
}
