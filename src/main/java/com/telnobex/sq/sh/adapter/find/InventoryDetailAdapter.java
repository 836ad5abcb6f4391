/*
 * Shows goods rows from one of two sources, chosen by which constructor built the adapter. The
 * Context-first constructor fills claimants, the list-first one fills lossGoods, and the other
 * list stays null. getCount, getItem and getView each test claimants for null to decide which list
 * to read. Claimant rows with no loss money show three areas of values; claimant rows with loss
 * money and all loss-goods rows show amount and money and hide the third area.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.freshassistant.FreshClaimantList;
import com.telnobex.sq.bean.respone.freshassistant.ReportLossGoodsList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ClaimantViewHolder;

import java.util.List;

public class InventoryDetailAdapter extends BaseAdapter {
    private Context context;
    private List<FreshClaimantList> claimants;
    /**
     * Set only by the list-first constructor at the end of the class, and null when the adapter is
     * built from claimants.
     */
    private List<ReportLossGoodsList> lossGoods;

    private LayoutInflater inflater;

    public InventoryDetailAdapter(Context context,  List<FreshClaimantList> claimants) {
        this.context = context;
        this.claimants = claimants;
        // The cast requires an Activity context. This constructor leaves lossGoods null.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null claimants list means the loss-goods constructor was used, and lossGoods is then
        // read without its own null check, so that constructor needs a non-null list.
        if (claimants == null){
            return lossGoods.size();
        }
        return claimants.size();
    }

    @Override
    public Object getItem(int position) {
        if (claimants != null){
            return claimants.get(position);
        }
        return lossGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a valid position exactly one of these two ends up non-null, and that one selects the
        // binding branch below.
        FreshClaimantList claimant = null;
        ReportLossGoodsList reportLossGoodsList = null;
        if (claimants != null){
            claimant = claimants.get(position);
        }else{
            reportLossGoodsList = lossGoods.get(position);
        }

        ClaimantViewHolder claimantViewHolder = null;
        if (convertView == null) {
            // The row is inflated with a null parent, so width and height are given explicitly on
            // the next statement.
            convertView = inflater.inflate(R.layout.item_fresh_inventorydetail, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            claimantViewHolder = new ClaimantViewHolder();
            claimantViewHolder.goodDetailTv = (TextView) convertView
                    .findViewById(R.id.good_detail_tv);
            claimantViewHolder.valueTv = (TextView) convertView
                    .findViewById(R.id.value_tv);
            claimantViewHolder.nameTv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            claimantViewHolder.valueTv1 = (TextView) convertView
                    .findViewById(R.id.value_tv_1);
            claimantViewHolder.nameTv1 = (TextView) convertView
                    .findViewById(R.id.name_tv_1);
            claimantViewHolder.valueTv2 = (TextView) convertView
                    .findViewById(R.id.value_tv_2);
            claimantViewHolder.nameTv2 = (TextView) convertView
                    .findViewById(R.id.name_tv_2);
            claimantViewHolder.goodNameTv = (TextView) convertView
                    .findViewById(R.id.good_name_tv);
            claimantViewHolder.dscTv = (TextView) convertView
                    .findViewById(R.id.dsc_tv);
            claimantViewHolder.areaRl3 = (RelativeLayout) convertView
                    .findViewById(R.id.area_rl_3);
            // The tag holds the holder, so recycled rows skip all ten findViewById lookups.
            convertView.setTag(claimantViewHolder);
        }else {
            claimantViewHolder = (ClaimantViewHolder) convertView.getTag();
        }

        if (claimantViewHolder != null) {
            if (claimant != null) {
                claimantViewHolder.goodNameTv.setText(claimant.getgoodsName());

                // An empty PlMoney marks an inventory-count row. A non-empty one is bound in the
                // same shape as a loss row.
                if (TextUtils.isEmpty(claimant.getPlMoney())) {
                    // orEmpty turns null or empty parts into "", so the concatenated detail line
                    // never contains the word null.
                    claimantViewHolder.goodDetailTv.setText("" + orEmpty(claimant.getGoodsId())
                            + "" + orEmpty(claimant.getUnit()) + ""
                            + orEmpty(claimant.getSpecifications()));

                    claimantViewHolder.valueTv.setText(claimant.getBookInventory());
                    claimantViewHolder.valueTv1.setText(claimant.getActualInventory());

                    if (!TextUtils.isEmpty(claimant.getPalAmount())) {
                        // One of three text colors is chosen by the sign of PalAmount: positive,
                        // negative or zero. parseDouble throws NumberFormatException on text that
                        // is not a number.
                        if (Double.parseDouble(claimant.getPalAmount()) > 0)
                            claimantViewHolder.valueTv2.setTextColor(Color.parseColor(""));
                        else if (Double.parseDouble(claimant.getPalAmount()) < 0)
                            claimantViewHolder.valueTv2.setTextColor(Color.parseColor(""));
                        else
                            claimantViewHolder.valueTv2.setTextColor(Color.parseColor(""));
                        claimantViewHolder.valueTv2.setText(claimant.getPalAmount());
                    }
                    // A view reused from a loss row comes with its third area hidden.
                    claimantViewHolder.areaRl3.setVisibility(View.VISIBLE);
                } else {
                    claimantViewHolder.goodDetailTv.setText("" + orEmpty(claimant.getGoodsId())
                            + "" + orEmpty(claimant.getUnit()) + ""
                            + orEmpty(claimant.getSpecifications()));

                    // Rows of both kinds recycle the same views, so this GONE has to be matched by
                    // the VISIBLE call in the inventory branch.
                    claimantViewHolder.areaRl3.setVisibility(View.GONE);
                    claimantViewHolder.valueTv.setText(claimant.getPlAmount());
                    claimantViewHolder.nameTv.setText("");
                    claimantViewHolder.valueTv1.setText(claimant.getPlMoney());
                    claimantViewHolder.nameTv1.setText("");
                }

                // This footer line is bound for both claimant shapes.
                claimantViewHolder.dscTv.setText(claimant.getUserName() + "  " + claimant.getGmtModify());
            } else if (reportLossGoodsList != null) {
                claimantViewHolder.goodNameTv.setText(reportLossGoodsList.getGoodsName());

                claimantViewHolder.goodDetailTv.setText("" + orEmpty(reportLossGoodsList.getGoodsId())
                        + "" + orEmpty(reportLossGoodsList.getUnit()) + ""
                        + orEmpty(reportLossGoodsList.getSpecifications()));

                claimantViewHolder.valueTv.setText(reportLossGoodsList.getPlAmount());
                claimantViewHolder.nameTv.setText("");
                claimantViewHolder.valueTv1.setText(reportLossGoodsList.getPlMoney());
                claimantViewHolder.nameTv1.setText("");
                claimantViewHolder.areaRl3.setVisibility(View.GONE);

                // The footer is built the same way as for claimant rows: user name, two spaces,
                // then the modify time.
                claimantViewHolder.dscTv.setText(reportLossGoodsList.getUserName() + "  " + reportLossGoodsList.getGmtModify());

            }
        }

        return convertView;
    }

    /**
     * Null and empty both become "", which keeps the concatenated detail text free of "null".
     */
    String orEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }


    /**
     * Both list types erase to List, so the two constructors can only be told apart by argument
     * order. claimants stays null here, which sends every method to lossGoods.
     */
    public InventoryDetailAdapter(List<ReportLossGoodsList> lossGoods, Context context) {
        this.context = context;
        this.lossGoods = lossGoods;
        inflater = ((Activity) context).getLayoutInflater();
    }
}
