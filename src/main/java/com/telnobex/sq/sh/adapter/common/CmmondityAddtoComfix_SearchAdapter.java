/*
 * Lists goods found by id or name. Each row shows the name, sales quantity, sales value, a signed
 * growth rate and a row of market-type icons parsed from a dash-separated flag. Every holder
 * copies the adapter's listener when it is created, so setListener affects only holders created
 * afterwards. Each holder keeps the codes and icons of its last bind in marks and markIcons, and
 * rebuilds the icon row only when the new codes differ.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.commonditybyidorname_add.Data;
import com.telnobex.sq.sh.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CmmondityAddtoComfix_SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Data> data;

    public CommodityClickListener listener;

    public CmmondityAddtoComfix_SearchAdapter(List<Data> data, CommodityClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public CommodityClickListener getListener() {
        return listener;
    }

    public void setListener(CommodityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share this single view type, so onBindViewHolder can cast every holder to
        // Holder_Commondity.
        return ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder_Commondity holder_commondity = (Holder_Commondity) holder;

        Data commondity = data.get(position);

        holder_commondity.bind(commondity, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commondityaddtocomfixitem, parent, false);

        Holder_Commondity holder_commondity = new Holder_Commondity(view, listener);

        return holder_commondity;
    }

    public static final int ITEM_VIEW_TYPE = 2;

    public static class Holder_Commondity extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public TextView nameView;
        public TextView salesView;
        public TextView saleCountView;
        public TextView rateView;
        public LinearLayout marketTypeRoot;
        public List<ImageView> markIcons = new LinkedList<>();
        public List<String> marks = new ArrayList<>();

        CommodityClickListener listener;

        Data item;

        public Holder_Commondity(View itemView, CommodityClickListener listener) {
            super(itemView);
            rootView = itemView;
            this.listener = listener;
            itemView.setOnClickListener(this);
            nameView = (TextView) itemView.findViewById(R.id.txtvCommondityName);
            salesView = (TextView) itemView.findViewById(R.id.txtvSales);
            saleCountView = (TextView) itemView.findViewById(R.id.txtvSaleCount);
            rateView = (TextView) itemView.findViewById(R.id.txtvIncDecRate);
            marketTypeRoot = (LinearLayout) itemView.findViewById(R.id.lnrMarketTypeRoot);
        }

        public void bind(Data data, int position) {
            // Odd positions get the grey background and even ones white; this runs before the null
            // check, so a null item still gets its stripe.
            if (position % 2 != 0) {
                int baseColor = rootView.getResources().getColor(R.color.gray_f7f7);
                rootView.setBackgroundColor(baseColor);
            } else {
                rootView.setBackgroundColor(Color.WHITE);
            }
            // For null data the texts, icons and clicked item keep whatever the holder showed
            // before.
            if (data == null) return;

            this.item = data;

            String commondityName = data.getGoodsName();
            if (commondityName == null) commondityName = "";
            nameView.setText(commondityName);
            // "%.1f" rounds to one decimal in the default locale, e.g. 12.34 gives "12.3".
            String sales = String.format("%.1f", data.getSaleQty());
            salesView.setText(sales);
            String saleCount = String.format("%.1f", data.getSaleValue());
            saleCountView.setText(saleCount);
            // Growth is stored as a fraction: 0.125 becomes 12.5, shown as "+12.5%" in red; -0.03
            // becomes "-3.0%" in green. Zero also falls below the 1.0e-10 threshold, so it shows
            // as "0.0%" in green with no plus sign.
            double rate = 100 * data.getGrowthRate();
            String incdecRate = String.format("%.1f", rate) + "%";
            int incdecColor = rootView.getResources().getColor(android.R.color.holo_red_light);
            if (rate < 1.0e-10f) {
                incdecColor = rootView.getResources().getColor(android.R.color.holo_green_dark);
            } else {
                incdecRate = "+" + incdecRate;
            }
            SpannableString span = new SpannableString(incdecRate);
            span.setSpan(new ForegroundColorSpan(incdecColor), 0, incdecRate.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            rateView.setText(span);

            // indexFlag 为以 - 分隔的市场类型编号
            if (data.getIndexFlag() == null || "".equals(data.getIndexFlag())) {
                // Icons from a previous bind are removed.
                marketTypeRoot.removeAllViews();
                markIcons.clear();
                marks.clear();
                return;
            }

            // Empty pieces are dropped below; "1--3" splits into "1", "", "3" and leaves codes 1
            // and 3. String.split also drops trailing empty pieces.
            String[] marketTypes = data.getIndexFlag().split("-");
            List<String> mts = new ArrayList<>();

            for (int i = 0; i < marketTypes.length; i++) {
                if (!"".equals(marketTypes[i]) && marketTypes[i] != null) {
                    mts.add(marketTypes[i]);
                }
            }

            if (mts.size() > 0) {

                boolean needRefresh = true;
                // The icon row is kept when the count matches and every new code is already in
                // marks; with marks 1, 3 and new codes 3, 1 nothing is rebuilt, and the icons stay
                // in the old order.
                if (marks.size() > 0 && mts.size() == marks.size()) {
                    needRefresh = false;

                    for (int i = 0; i < mts.size(); i++) {

                        boolean isExist = false;

                        String mt = mts.get(i);
                        for (int j = 0; j < marks.size(); j++) {
                            if (mt.equals(marks.get(j))) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            needRefresh = true;
                            break;
                        }
                    }
                }
                if (needRefresh) {
                    // The icons and codes of the goods bound before are dropped first.
                    marketTypeRoot.removeAllViews();
                    markIcons.clear();
                    marks.clear();
                    for (int i = 0; i < mts.size(); i++) {
                        ImageView view = new ImageView(rootView.getContext());
                        // Each icon gets a distinct id offset by its index.
                        view.setId(i + 333333);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) rootView.getResources().getDimension(R.dimen.dp_15), (int) rootView.getResources().getDimension(R.dimen.dp_15));
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.leftMargin = (int) rootView.getResources().getDimension(R.dimen.dp_2);
                        view.setLayoutParams(layoutParams);
                        String markType = mts.get(i);

                        // Codes 1 to 6 each pick one drawable; any other code still adds an empty
                        // ImageView and is recorded in marks.
                        if ("1".equals(markType)) {
                            view.setImageResource(R.drawable.markettype_a);
                        } else if ("2".equals(markType)) {
                            view.setImageResource(R.drawable.markettype_b);
                        } else if ("3".equals(markType)) {
                            view.setImageResource(R.drawable.markettype_c);
                        } else if ("4".equals(markType)) {
                            view.setImageResource(R.drawable.markettype_ping);
                        } else if ("5".equals(markType)) {
                            view.setImageResource(R.drawable.markettype_zhong);
                        } else if ("6".equals(markType)) {
                            view.setImageResource(R.drawable.markettype_cu);
                        }

                        marks.add(markType);

                        marketTypeRoot.addView(view);
                        markIcons.add(view);
                    }
                }


            } else {
                // Reached when the flag holds only separators, e.g. "-" or "--", which leave no
                // codes.
                if (markIcons.size() > 0) {
                    marketTypeRoot.removeAllViews();
                }
                markIcons.clear();
                marks.clear();
            }

        }

        @Override
        public void onClick(View v) {
            // item is set only by a bind with non-null data, so until then clicks are ignored.
            if (listener != null && item != null) {
                listener.onCommodityClick(item);
            }
        }
    }

    public interface CommodityClickListener {
        void onCommodityClick(Data item);
    }


}
