/*
 * Lists approval items in one of two row shapes chosen by the mode given at construction. getView
 * inflates a 50dp row once and caches its views in a holder kept as the tag. Mode 1 shows the
 * flag_1 layout with two clickable texts and a status label. Any other mode shows the flag_0
 * layout with one clickable value text. The clickable views carry the item uid as the plain tag,
 * the creator id under R.id.auto_focus and a small status code under R.id.decode, all for the
 * caller's single click listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.integral.ItemList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.IntegralHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntegralApprovalAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<ItemList> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private int mode;

    public IntegralApprovalAdapter(Context mContext, List<ItemList> items, int mode, View.OnClickListener clickListener) {
        this.context = mContext;
        this.clickListener = clickListener;
        this.items = items;
        this.mode = mode;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        IntegralHolder labelHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_integral_item_fst, null);
            // Inflating with a null parent loses the root's sizes, so the row is fixed here at
            // 50dp converted to pixels.
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50.0F)));
            labelHolder = new IntegralHolder();

            labelHolder.indexText = convertView.findViewById(R.id.integral_txtv1);
            labelHolder.titleText = convertView.findViewById(R.id.integral_txtv2);
            labelHolder.valueText = convertView.findViewById(R.id.integral_txtv3);
            labelHolder.firstLayout = convertView.findViewById(R.id.flag_0_ll);
            labelHolder.secondLayout = convertView.findViewById(R.id.flag_1_ll);
            labelHolder.fourthText = convertView.findViewById(R.id.integral_txtv4);
            labelHolder.fifthText = convertView.findViewById(R.id.integral_txtv5);


            convertView.setTag(labelHolder);

        } else {
            labelHolder = (IntegralHolder) convertView.getTag();
        }


        if (labelHolder != null) {
            // Each bind in this branch rewrites visibility, tags, enabled state and colours, so a
            // recycled row keeps nothing from its previous item.
            if (mode == 1) {
                labelHolder.firstLayout.setVisibility(View.GONE);
                labelHolder.secondLayout.setVisibility(View.VISIBLE);
                labelHolder.fourthText.setTag(items.get(position).getUid());
                labelHolder.fourthText.setOnClickListener(clickListener);
                labelHolder.fifthText.setTag(items.get(position).getUid());
                labelHolder.fifthText.setTag(R.id.auto_focus,items.get(position).getCreateUserId());
                labelHolder.fifthText.setOnClickListener(clickListener);
                labelHolder.indexText.setText(items.get(position).getTitle() + "");


                // checkStatus 0 shows "未通过" and 1 shows "审核中", and both leave the fourth text
                // disabled in grey. Any other value shows "通过" and enables it in orange. The three
                // cases store the codes -1, 2 and 0 under R.id.decode.
                if(items.get(position).getCheckStatus()==0){
                    labelHolder.titleText.setText("未通过");
                    labelHolder.fourthText.setEnabled(false);
                    labelHolder.fourthText.setTextColor(Color.parseColor("#ff666666"));
                    labelHolder.fifthText.setTag(R.id.decode,-1);
                }else if(items.get(position).getCheckStatus()==1){
                    labelHolder.titleText.setText("审核中");
                    labelHolder.fourthText.setEnabled(false);
                    labelHolder.fourthText.setTextColor(Color.parseColor("#ff666666"));
                    labelHolder.fifthText.setTag(R.id.decode,2);
                }else {
                    labelHolder.titleText.setText("通过");
                    labelHolder.fourthText.setEnabled(true);
                    labelHolder.fourthText.setTextColor(Color.parseColor("#fffda607"));
                    labelHolder.fifthText.setTag(R.id.decode,0);
                }

                // An itemStatus of 1 overrides the check-status result above: the label becomes
                // "已完成", the fourth text is disabled again and the code becomes 3. Example:
                // checkStatus 2 with itemStatus 1 ends as "已完成", disabled, code 3.
                if(items.get(position).getItemStatus()==1){
                    labelHolder.titleText.setText("已完成");
                    labelHolder.fourthText.setEnabled(false);
                    labelHolder.fourthText.setTextColor(Color.parseColor("#ff666666"));
                    labelHolder.fifthText.setTag(R.id.decode,3);
                }

            } else {

                // Outside mode 1 the stored code is 3 for items with itemStatus 1, otherwise the
                // mode value itself; for example, mode 0 stores 0 and mode 2 stores 2.
                if (items.get(position).getItemStatus() == 1) {
                    labelHolder.valueText.setTag(R.id.decode, 3);
                } else {
                    labelHolder.valueText.setTag(R.id.decode, mode);
                }

                labelHolder.secondLayout.setVisibility(View.GONE);
                labelHolder.firstLayout.setVisibility(View.VISIBLE);
                // The plain tag and keyed tags are separate slots, so setting the uid after the
                // keyed code does not erase it.
                labelHolder.valueText.setTag(items.get(position).getUid());
                labelHolder.valueText.setTag(R.id.auto_focus,items.get(position).getCreateUserId());
                labelHolder.valueText.setOnClickListener(clickListener);
                // Appending "" makes a String, so a null title or point shows as "null" instead of
                // failing.
                labelHolder.indexText.setText(items.get(position).getTitle() + "");
                // In this mode titleText shows the point value, not a title.
                labelHolder.titleText.setText(items.get(position).getPoint() + "");
            }

        }

        return convertView;
    }

}
