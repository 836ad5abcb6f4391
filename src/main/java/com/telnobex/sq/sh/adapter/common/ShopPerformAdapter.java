/*
 * Renders one card per shop record: the shop name, six label/value pairs, and two bar lines whose
 * widths follow two of the values. Every text goes through setCellText. That method turns values
 * starting with "-" red and restores the view's own color when the row is reused for a
 * non-negative value, keeping the original colors in a weak map keyed by view. Bar lengths come
 * from the third and sixth values: text from a percent sign on is dropped, and values that fail to
 * parse count as zero.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.carddir.CardItemDataBean;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ShopPerformHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ShopPerformAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CardItemDataBean> items;
    /**
     * Weak keys let an entry drop once its view is discarded, so the map does not keep recycled
     * views alive.
     */
    private final Map<View, ColorStateList> defaultColors = new WeakHashMap<>();

    public ShopPerformAdapter(Context context, List<CardItemDataBean> items) {

        this.context = context;
        this.items = items;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * v must be a TextView, because it is cast without a check.
     */
    public void setCellText(View v, String text) {
        if (text != null
                && text.startsWith("-")) {

            // The color is saved only the first time a view turns red, so a later negative value
            // never overwrites the original with red.
            if (!defaultColors.containsKey(v)) {
                defaultColors.put(v, ((TextView) v).getTextColors());
            }
            ((TextView) v).setTextColor(Color.RED);
        } else {
            // A view that never turned red has no saved color and keeps its own. For example,
            // "-3%" turns a cell red, and when the row is reused for "5%" the saved color comes
            // back.
            ColorStateList defaultColor = defaultColors.get(v);
            if (defaultColor != null) {
                ((TextView) v).setTextColor(defaultColor);
            }
            // Null becomes empty text before setText.
            if (text == null) {
                text = "";
            }
        }
        ((TextView) v).setText(text);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopPerformHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shopperformitem, null);
            // Each row gets a fixed height from the dp_175 dimension, applied as list-item layout
            // params because the view was inflated without a parent.
            int iHeight = (int) ((Activity) this.context).getResources().getDimension(R.dimen.dp_175);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, iHeight));
            holder = new ShopPerformHolder();
            holder.shopName = (TextView) convertView.findViewById(R.id.txtvShopName);
            holder.item1Label = (TextView) convertView.findViewById(R.id.txtvItem1Lable);
            holder.item1Value = (TextView) convertView.findViewById(R.id.txtvItem1Value);
            holder.item2Label = (TextView) convertView.findViewById(R.id.txtvItem2Lable);
            holder.item2Value = (TextView) convertView.findViewById(R.id.txtvItem2Value);
            holder.item3Label = (TextView) convertView.findViewById(R.id.txtvItem3Lable);
            holder.item3Value = (TextView) convertView.findViewById(R.id.txtvItem3Value);
            holder.item4Label = (TextView) convertView.findViewById(R.id.txtvItem4Lable);
            holder.item4Value = (TextView) convertView.findViewById(R.id.txtvItem4Value);
            holder.item5Label = (TextView) convertView.findViewById(R.id.txtvItem5Lable);
            holder.item5Value = (TextView) convertView.findViewById(R.id.txtvItem5Value);
            holder.item6Label = (TextView) convertView.findViewById(R.id.txtvItem6Lable);
            holder.item6Value = (TextView) convertView.findViewById(R.id.txtvItem6Value);
            holder.split1Root = (LinearLayout) convertView.findViewById(R.id.lnrSplit1Root);
            holder.split2Root = (LinearLayout) convertView.findViewById(R.id.lnrSplit2Root);
            holder.split1Line = convertView.findViewById(R.id.vwsplit1);
            holder.split2Line = convertView.findViewById(R.id.vwsplit2);
            convertView.setTag(holder);
        } else {
            holder = (ShopPerformHolder) convertView.getTag();
        }
        if (holder != null) {

            CardItemDataBean order = items.get(position);
            // Fields D_4 through D_16 map in order to the shop name and then to the label and
            // value of items 1 to 6. So D_10 is item 3's value and D_16 is item 6's.
            setCellText(holder.shopName, order.getD_4());
            setCellText(holder.item1Label, order.getD_5());
            setCellText(holder.item1Value, order.getD_6());
            setCellText(holder.item2Label, order.getD_7());
            setCellText(holder.item2Value, order.getD_8());
            setCellText(holder.item3Label, order.getD_9());
            setCellText(holder.item3Value, order.getD_10());
            setCellText(holder.item4Label, order.getD_11());
            setCellText(holder.item4Value, order.getD_12());
            setCellText(holder.item5Label, order.getD_13());
            setCellText(holder.item5Value, order.getD_14());
            setCellText(holder.item6Label, order.getD_15());
            setCellText(holder.item6Value, order.getD_16());

            String val = order.getD_10();
            float fVal = 0;

            if (val != null) {
                // Everything from the first "%" on is dropped, so "45.6%" becomes "45.6". A value
                // with nothing before the "%" becomes empty and stays 0.
                if (val.contains("%")) {
                    val = val.substring(0, val.indexOf("%"));
                }
                if (!"".equals(val)) {
                    try {
                        // A value that does not parse leaves fVal at 0, which gives a zero-weight
                        // bar.
                        fVal = Float.parseFloat(val);
                    } catch (NumberFormatException ex) {
                        ;
                    }
                }
            }
            // 计算要显示的字符在整个linear宽度的占比
            int per = Math.round(fVal * 100);
            int height = (int) holder.split1Root.getResources().getDimension(R.dimen.dp_3);
            // Width is 0 so that, in a horizontal parent, the weight alone sets how much of the
            // row the line spans. Height is the dp_3 dimension.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height);
            // The weight is capped at the parent's weight sum. For example, "0.35" gives 35, while
            // "45.6%" gives 4560, which is cut down to that sum.
            params.weight = per > holder.split1Root.getWeightSum() ? (int) holder.split1Root.getWeightSum() : per;
            holder.split1Line.setLayoutParams(params);

            // The second bar repeats the same steps for item 6's value in the second split row.
            val = order.getD_16();
            fVal = 0;
            if (val != null) {
                if (val.contains("%")) {
                    val = val.substring(0, val.indexOf("%"));
                }
                if (!"".equals(val)) {
                    try {
                        fVal = Float.parseFloat(val);
                    } catch (NumberFormatException ex) {
                        ;
                    }
                }
            }
            // 计算要显示的字符在整个linear宽度的占比
            per = Math.round(fVal * 100);
            height = (int) holder.split2Root.getResources().getDimension(R.dimen.dp_3);
            params = new LinearLayout.LayoutParams(0, height);
            params.weight = per > holder.split2Root.getWeightSum() ? (int) holder.split2Root.getWeightSum() : per;
            holder.split2Line.setLayoutParams(params);
        }
        return convertView;
    }
}
