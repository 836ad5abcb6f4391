/*
 * Binds MarketList survey entries to rows from item_record_item: a title, a status label, a
 * description line and a submitter line. What each row shows depends on the listType given at
 * construction and on each entry's flag, status and type. bindMarketRow builds the description and
 * submitter texts, and getView sets the status label, calls bindMarketRow and fixes byTv's
 * visibility. For listType 2, getView then overwrites both texts with place-based ones. Rows are
 * reused through a MarketItemHolder kept as the view tag.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.MarketItemHolder;

import java.util.List;

public class MarketListAdapter2 extends BaseAdapter {

    private Context context;
    private List<MarketList> marketList;
    private LayoutInflater inflater;
    /**
     * The values 3 and 2 each select their own branch in getView, and every other value takes the
     * default branch.
     */
    private int listType;

    public MarketListAdapter2(Context context, List<MarketList> marketList, int listType) {
        this.context = context;
        this.marketList = marketList;
        this.listType = listType;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (marketList == null)
            return 0;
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

    /**
     * 填充描述和提交人信息。商品总数总是显示；门店完成数和记录数仅在 showStats 为 true 时显示，
     * showBy 为 false 时清空提交人一栏。byTv 的显隐由调用方处理。
     */
    void bindMarketRow(MarketItemHolder vh, MarketList item, boolean showStats, boolean showBy) {
        // Built fresh on each call and reused below for the submitter line.
        StringBuffer descSb = new StringBuffer();
        if (showStats) {
            // Store progress is added only when the store total is non-zero, and the record count
            // only when it is non-zero. For example, 3 of 5 stores, 2 records and 10 goods give
            // 已完成门店3/5  (2记录)  共有10个商品.
            if (item.getStoreTotalNum() != 0) {
                descSb.append("已完成门店" + item.getStoreComNum());
                descSb.append("/");
                descSb.append(item.getStoreTotalNum() + "  ");
            }
            if (item.getRecordNum() != 0) {
                descSb.append("(" + item.getRecordNum() + "记录)  ");
            }
            descSb.append("共有" + item.getGoodsNum() + "个商品");
        } else {
            descSb.append("共有" + item.getGoodsNum() + "个商品");
        }
        vh.descTv.setText(descSb.toString());

        if (showBy) {
            // Clearing the buffer lets the submitter line reuse it: store name, user name and
            // survey date, each followed by two spaces except the last.
            descSb.delete(0, descSb.length());
            descSb = descSb.append(item.getStoreName() + "  ")
                    .append(item.getUserName() + "  ")
                    .append(item.getSurveyDate());
            vh.byTv.setText(descSb.toString());
        } else {
            vh.byTv.setText("");
        }
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Read before the holder is set up, so new and recycled rows bind the same entry the same
        // way.
        MarketList item = marketList.get(index);
        MarketItemHolder itemHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_record_item, null);

            itemHolder = new MarketItemHolder();

            itemHolder.titleTv = (TextView) convertView.findViewById(R.id.document_title_tv);
            itemHolder.titlesTv = (TextView) convertView.findViewById(R.id.document_titles_tv);
            itemHolder.descTv = (TextView) convertView.findViewById(R.id.document_dsc_tv);
            itemHolder.byTv = (TextView) convertView.findViewById(R.id.document_by_tv);
            itemHolder.stateTv = (TextView) convertView.findViewById(R.id.document_state_tv);

            convertView.setTag(itemHolder);
        } else {
            itemHolder = (MarketItemHolder) convertView.getTag();
        }

        if (itemHolder != null) {

            itemHolder.titleTv.setText(item.getTitle());
            // descTv is made visible on every bind. byTv's visibility is set separately inside
            // each flag branch.
            itemHolder.descTv.setVisibility(View.VISIBLE);

            if (listType == 3) {
                // Flag 2 shows 未开始, hides the submitter line and shows only the goods count. Flag
                // 1 shows 进行中. Every other flag shows 已完成 with full stats and the submitter line.
                if (item.getFlag() == 2) {
                    itemHolder.stateTv.setText("未开始");
                    itemHolder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
                    bindMarketRow(itemHolder, item, false, false);
                    itemHolder.byTv.setVisibility(View.GONE);

                } else {
                    if (item.getFlag() == 1) {
                        itemHolder.stateTv.setText("进行中");
                        itemHolder.stateTv.setTextColor(Color.parseColor("#F33513"));
                    } else {
                        itemHolder.stateTv.setText("已完成");
                        itemHolder.stateTv.setTextColor(Color.parseColor("#999999"));
                    }
                    bindMarketRow(itemHolder, item, true, true);
                    itemHolder.byTv.setVisibility(View.VISIBLE);
                }

                // 0 为草稿
                if (item.getStatus() == 0) {
                    // A status of 0 overrides the flag's text and color with the draft badge, but
                    // leaves the description and byTv as the flag branch set them.
                    itemHolder.stateTv.setBackgroundResource(R.drawable.corners_all_gray);
                    itemHolder.stateTv.setText("草稿");
                    itemHolder.stateTv.setTextColor(Color.parseColor("#666666"));
                    itemHolder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    itemHolder.stateTv.setBackgroundResource(R.color.white);
                    itemHolder.stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            else if (listType == 2) {
                if (item.getFlag() == 2) {
                    itemHolder.stateTv.setText("未开始");
                    itemHolder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
                    bindMarketRow(itemHolder, item, false, false);
                    itemHolder.byTv.setVisibility(View.GONE);

                } else {
                    if (item.getFlag() == 1) {
                        itemHolder.stateTv.setText("进行中");
                        itemHolder.stateTv.setTextColor(Color.parseColor("#F33513"));
                    } else {
                        itemHolder.stateTv.setText("已完成");
                        itemHolder.stateTv.setTextColor(Color.parseColor("#999999"));
                    }
                    bindMarketRow(itemHolder, item, true, true);
                    itemHolder.byTv.setVisibility(View.VISIBLE);
                }

                // Runs after bindMarketRow, so for listType 2 both description and submitter are
                // replaced. For example, place A with 10 goods gives A  共有10个商品.
                StringBuffer descSb = new StringBuffer();
                descSb.append(item.getPlaceName());
                descSb.append("  共有" + item.getGoodsNum() + "个商品");
                itemHolder.descTv.setText(descSb.toString());
                descSb.delete(0, descSb.length());
                descSb = descSb.append(item.getStoreName() + "  ")
                        .append(item.getUserName() + "  ")
                        .append(item.getSurveyDate());
                // The submitter text is set even when the flag-2 branch has hidden byTv.
                itemHolder.byTv.setText(descSb.toString());
            }
            else {
                if (item.getFlag() == 2) {
                    itemHolder.stateTv.setText("未开始");
                    itemHolder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
                    bindMarketRow(itemHolder, item, false, false);
                    itemHolder.byTv.setVisibility(View.GONE);
                } else {
                    if (item.getFlag() == 1) {
                        itemHolder.stateTv.setText("进行中");
                        itemHolder.stateTv.setTextColor(Color.parseColor("#F33513"));
                    } else {
                        itemHolder.stateTv.setText("已完成");
                        itemHolder.stateTv.setTextColor(Color.parseColor("#999999"));
                    }

                    bindMarketRow(itemHolder, item, true, true);
                    // Sets byTv back to VISIBLE.
                    itemHolder.byTv.setVisibility(View.VISIBLE);
                }

            }
            // 显示副标题
            if (item.getType() == 2)
                itemHolder.titlesTv.setVisibility(View.VISIBLE);
            else
                itemHolder.titlesTv.setVisibility(View.GONE);
        }

        return convertView;
    }
}
