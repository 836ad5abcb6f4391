/*
 * Binds point records to 50dp list rows whose buttons depend on a mode fixed at construction.
 * getView inflates a row once, keeps its views in a holder stored as the row tag, and on each bind
 * shows one of two button layouts. Mode 0 shows only the second layout. Mode 1 shows withdraw
 * ("撤回") and complete ("完成") buttons tagged with the offer id, and any other mode shows a single
 * reward ("悬赏") button carrying several keyed tags. Every button uses the one click listener
 * passed in by the caller, and the tags set here are how a handler can tell rows apart.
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

import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.IntegralHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntegralAdapter extends BaseAdapter {

    private Context context;
    //存放所有需要展示的内容
    private List<IntegralData> integrals;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private int mode;

    public IntegralAdapter(Context mContext, List<IntegralData> integrals, int mode, View.OnClickListener clickListener) {
        this.context = mContext;
        this.integrals = integrals;
        this.clickListener = clickListener;
        this.mode = mode;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    public int getCount() {
        // A null list counts as empty.
        return integrals == null ? 0 : integrals.size();
    }

    public Object getItem(int position) {
        return integrals.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        IntegralHolder labelHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_integral_item, null);
            // Inflating with a null parent drops the layout root's sizes, so the row height is set
            // here: dp2px turns 50dp into pixels for the screen density.
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50.0F)));
            labelHolder = new IntegralHolder();

            labelHolder.indexText = convertView.findViewById(R.id.integral_txtv1);
            labelHolder.titleText = convertView.findViewById(R.id.integral_txtv2);
            labelHolder.valueText = convertView.findViewById(R.id.integral_txtv3);
            labelHolder.firstButton = convertView.findViewById(R.id.integral_btn1);
            labelHolder.secondButton = convertView.findViewById(R.id.integral_btn2);
            labelHolder.thirdButton = convertView.findViewById(R.id.integral_btn3);
            labelHolder.firstLayout=convertView.findViewById(R.id.integral_btn_ll);
            labelHolder.secondLayout=convertView.findViewById(R.id.integral_btn1_ll);

            convertView.setTag(labelHolder);

        } else {
            labelHolder = (IntegralHolder) convertView.getTag();
        }


        if (labelHolder != null) {
            // Mode 0 shows secondLayout (the integral_btn1_ll group) and hides firstLayout; only
            // the first button's tag and listener, set below, apply in every mode.
            if (mode == 0) {
                labelHolder.secondLayout.setVisibility(View.VISIBLE);
                labelHolder.firstLayout.setVisibility(View.GONE);
            } else if (mode == 1) {
                labelHolder.firstLayout.setVisibility(View.VISIBLE);
                labelHolder.secondLayout.setVisibility(View.GONE);
                labelHolder.secondButton.setText("撤回");
                // The offer id is stored as the tag so a click handler can identify the record
                // without knowing the position.
                labelHolder.secondButton.setTag(integrals.get(position).getOfferId());
                labelHolder.secondButton.setOnClickListener(clickListener);

                // isDelete == 1 gives a grey, disabled withdraw button. Every other value
                // re-enables it in green, so a recycled button never keeps a previous row's
                // disabled state.
                if (integrals.get(position).getIsDelete() == 1) {
                    labelHolder.secondButton.setTextColor(Color.GRAY);
                    labelHolder.secondButton.setEnabled(false);
                } else {
                    labelHolder.secondButton.setTextColor(Color.rgb(33, 210, 154));
                    labelHolder.secondButton.setEnabled(true);
                }


                labelHolder.thirdButton.setText("完成");
                labelHolder.thirdButton.setTag(integrals.get(position).getOfferId());
                labelHolder.thirdButton.setOnClickListener(clickListener);
                labelHolder.thirdButton.setTextColor(Color.rgb(255, 51, 118));
            } else {
                labelHolder.firstLayout.setVisibility(View.VISIBLE);
                labelHolder.secondLayout.setVisibility(View.GONE);
                // In this mode the second button is hidden; its colour is still set.
                labelHolder.secondButton.setVisibility(View.GONE);
                labelHolder.secondButton.setTextColor(Color.rgb(51, 143, 255));
                labelHolder.thirdButton.setText("悬赏");
                // The plain tag holds the point value, while keyed tags under R.id.decode,
                // R.id.auto_focus and R.id.decode_failed hold the title, item id and offer id.
                // Keyed and plain tags are separate slots, so all four values reach the listener
                // through the one clicked view.
                labelHolder.thirdButton.setTag(integrals.get(position).getPoint());
                labelHolder.thirdButton.setTag(R.id.decode,integrals.get(position).getTitleDetail());
                labelHolder.thirdButton.setTag(R.id.auto_focus,integrals.get(position).getItemId());
                labelHolder.thirdButton.setTag(R.id.decode_failed,integrals.get(position).getOfferId());
                labelHolder.thirdButton.setOnClickListener(clickListener);
                labelHolder.thirdButton.setTextColor(Color.rgb(253, 166, 7));
            }

            // The first button gets the offer id and the listener whatever the mode.
            labelHolder.firstButton.setTag(integrals.get(position).getOfferId());
            labelHolder.firstButton.setOnClickListener(clickListener);
            // The index is one-based: position 0 shows "1". Appending "" makes a String, so
            // setText does not take the int as a resource id. The same concatenation below turns a
            // null title into the text "null".
            labelHolder.indexText.setText(position + 1 + "");
            labelHolder.titleText.setText(integrals.get(position).getTitleDetail() + "");
            labelHolder.valueText.setText(integrals.get(position).getPoint() + "");

        }

        return convertView;
    }

}
