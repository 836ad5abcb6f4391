/*
 * Lists tree nodes as rows of name, value and an optional parent summary, coloring values that
 * read as negative and shading one highlighted row. The left text is the node name and the middle
 * is the node's trimmed code. The right text shows the parent's name and code, and appears only
 * when the node has a parent. highlightPosition is public, so a caller can move the highlight and
 * refresh the adapter to repaint it.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TripleTextHolder;
import com.telnobex.sq.shop.logic.TreeNode;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndicatorAnalysisAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TreeNode> items;
    /**
     * Index of the row painted with the highlight background; a value outside 0..count-1
     * highlights no row.
     */
    public int highlightPosition;

    public IndicatorAnalysisAdapter2(Context context, List<TreeNode> items, int highlightPosition) {

        this.context = context;
        this.items = items;
        this.highlightPosition = highlightPosition;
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

    String safeTrim(String value){
        // Maps null and empty to "" so that the later startsWith and regex calls get a non-null
        // string; other values lose leading and trailing whitespace.
        return TextUtils.isEmpty(value) ? "" : value.trim();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TripleTextHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.indicatoranalysisitem_list, null);
            holder = new TripleTextHolder();
            holder.leftText = (TextView) convertView.findViewById(R.id.txtvIndicatorName);
            holder.midText = (TextView) convertView.findViewById(R.id.txtvIndicatorValue);
            holder.rightText = (TextView) convertView.findViewById(R.id.txtvIndicatorValue_s);
            convertView.setTag(holder);
        } else {
            holder = (TripleTextHolder) convertView.getTag();
        }

        if (holder != null) {
            // 获取每一项数据

            TreeNode item = items.get(position);
            String leftText = item.getName();
            if (leftText == null) {
                leftText = "";
            }
            holder.leftText.setText(leftText);
            String midText = safeTrim(item.getCode());
            // A value counts as negative only if it starts with "-" and also contains at least one
            // digit. "-12.5%" finds "12" and turns red, while a lone "-" finds no digit and stays
            // black.
            boolean bNeg = false;
            String result = "";
            Pattern pChecker = Pattern.compile("[0-9]+");
            Matcher mChecker = pChecker.matcher(midText);
            if (mChecker.find()) {
                result = mChecker.group();
            }
            if (midText.startsWith("-") && !"".equals(result)) {
                bNeg = true;
            }
            // Both branches set a color because a recycled row would otherwise keep the red from
            // an earlier value.
            if (bNeg) {
                holder.midText.setTextColor(convertView.getContext().getResources().getColor(android.R.color.holo_red_light));
            } else {
                holder.midText.setTextColor(Color.BLACK);
            }
            holder.midText.setText(midText);

            if (item.getParent() != null) {
                holder.rightText.setVisibility(View.VISIBLE);

                // Name and code are joined by one space, so a name "Sales" and a code "-5%" give
                // "Sales -5%".
                SpannableString levelSpan = new SpannableString(item.getParent().getName() + " " + item.getParent().getCode());
                int color = Color.parseColor("#b3b3b3");
                bNeg = false;
                result = "";
                // The parent code is not trimmed, so a leading space stops it from counting as
                // negative. An empty code skips the span and leaves the text in its default color.
                if (!"".equals(item.getParent().getCode())) {
                    mChecker = pChecker.matcher(item.getParent().getCode());
                    if (mChecker.find()) {
                        result = mChecker.group();
                    }
                    if (item.getParent().getCode().startsWith("-") && !"".equals(result)) {
                        bNeg = true;
                    }
                    if (bNeg) {
                        color = convertView.getContext().getResources().getColor(android.R.color.holo_red_light);
                    }
                    // The span starts just after the separating space, so only the code is
                    // colored; for "Sales -5%" that is indices 6 to 9.
                    levelSpan.setSpan(new ForegroundColorSpan(color), item.getParent().getName().length() + 1, levelSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                holder.rightText.setText(levelSpan);
            } else {
                holder.rightText.setVisibility(View.GONE);
            }
            // The background is set on every bind so that a recycled row loses an old highlight.
            if(position == highlightPosition){
                convertView.setBackgroundColor(Color.parseColor("#FFF1F0"));
            }else {
                convertView.setBackgroundColor(Color.WHITE);
            }

        }
        return convertView;
    }
}
