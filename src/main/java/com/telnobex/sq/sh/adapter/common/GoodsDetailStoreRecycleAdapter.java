/*
 * Renders a store table: position 0 is a header row with fixed column captions and sort icons, and
 * each later position shows one store's name, sale value, quantity and sheet count. The row count
 * comes from setCount, not from the list, so the caller must call setCount after filling shops and
 * keep count no larger than the list size. setSort changes the column and direction the header
 * highlights; both it and setCount only update fields, leaving the caller to notify the adapter.
 * The three value cells of every row carry their position as tag and share one click listener.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.commonreport.CategoryList.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.shop.logic.Holder_UNKnown;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsDetailStoreRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of data rows; zero hides the header row as well.
     */
    private int count = 0;
    private Context context;
    private LayoutInflater inflater;
    private List<Data> shops;
    /**
     * sortField has no default and must be set through the constructor or setSort before the
     * header binds, since equals is called on it; sortOrder starts as "dsc".
     */
    private String sortField, sortOrder = "dsc";
    private View.OnClickListener clickListener;

    public GoodsDetailStoreRecycleAdapter(Context context, List<Data> shops,View.OnClickListener clickListener, String sortField) {
        this.context = context;
        this.shops = shops;
        this.sortField = sortField;
        this.clickListener = clickListener;
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Parses the text as a double and formats it with two decimals: "12.5" gives "12.50", null or
     * empty gives "0.00", and non-numeric text throws NumberFormatException.
     */
    public String formatMoney(String str) {
        if (TextUtils.isEmpty(str)) return "0.00";
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(Double.parseDouble(str));
    }

    /**
     * Same parsing, rounded to a whole number with DecimalFormat's default half-even rounding:
     * "7.6" gives "8", "2.5" gives "2", empty gives "0".
     */
    public String formatInteger(String str) {
        if (TextUtils.isEmpty(str)) return "0";
        DecimalFormat format = new DecimalFormat("#0");
        return format.format(Double.parseDouble(str));
    }

    public void setSort(String sortField, String sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public class HolderSubItem extends RecyclerView.ViewHolder {

        public TextView storeNameView;
        public TextView saleAmountView;
        public ImageView saleAmountIcon;
        public TextView saleQtyView;
        public ImageView saleQtyIcon;
        public TextView customerCountView;
        public ImageView customerCountIcon;

        public HolderSubItem(@NonNull View view) {
            super(view);
            storeNameView = view.findViewById(R.id.txtvCategoryName);
            saleAmountView = view.findViewById(R.id.txtvItem1);
            saleAmountIcon = view.findViewById(R.id.txtvItem1_img);
            saleQtyView = view.findViewById(R.id.txtvItem2);
            saleQtyIcon = view.findViewById(R.id.txtvItem2_img);
            customerCountView = view.findViewById(R.id.txtvItem3);
            customerCountIcon = view.findViewById(R.id.txtvItem3_img);
        }

        /**
         * Data rows read shops at pos - 1 because the header takes position 0; example: with count
         * 3 the adapter has 4 rows and position 3 shows shops.get(2).
         */
        public void bindRow(int pos) {

            // Icons show only on the header; data rows hide them so a recycled header holder
            // leaves no icons on a data row.
            saleAmountIcon.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            saleQtyIcon.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            customerCountIcon.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            if (pos == 0) {
                storeNameView.setText("门店名称");
                saleAmountView.setText("今日销售额");
                saleQtyView.setText("今日销量");
                customerCountView.setText("客单数");

                // All three icons are first reset to the neutral sort drawable; the block at the
                // end then swaps in a direction icon for the active column only.
                saleAmountIcon.setImageResource(R.drawable.goods_detail_sort);
                saleQtyIcon.setImageResource(R.drawable.goods_detail_sort);
                customerCountIcon.setImageResource(R.drawable.goods_detail_sort);
            } else {
                storeNameView.setText(shops.get(pos - 1).getShopName());
                saleAmountView.setText(formatMoney(shops.get(pos - 1).getSaleValue()));
                saleQtyView.setText(formatInteger(shops.get(pos - 1).getQty()));
                customerCountView.setText(formatInteger(shops.get(pos - 1).getSheetQty()));
            }


            // Default text colour for data rows; the header replaces it with a fixed colour, and
            // each kind of row gets its own fixed background.
            int color = itemView.getContext().getResources().getColor(R.color.font_gray_subitemlist);

            if (pos == 0) {
                itemView.setBackgroundColor(Color.parseColor("#FFFBFBFB"));
                color = Color.parseColor("#FFA1AAB3");
            }
            else{
                itemView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }


            saleAmountView.setOnClickListener(clickListener);
            // The tag is the adapter position, so the listener can tell a header click (tag 0)
            // from a click on a data cell.
            saleAmountView.setTag(pos);
            saleQtyView.setOnClickListener(clickListener);
            saleQtyView.setTag(pos);
            customerCountView.setOnClickListener(clickListener);
            customerCountView.setTag(pos);

            saleAmountView.setTextColor(color);
            saleQtyView.setTextColor(color);
            customerCountView.setTextColor(color);

            if (pos == 0) {
                // "d_1", "d_2" and "d_3" select the sale value, quantity and sheet count columns;
                // the matching caption gets the blue_light colour and one of two direction icons,
                // chosen by whether sortOrder equals "dsc".
                if (sortField.equals("d_1")) {
                    saleAmountIcon.setImageResource(sortOrder.equals("dsc") ? R.drawable.goods_detail_sort_d : R.drawable.goods_detail_sort_u);
                    saleAmountView.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_light));
                } else {
                    saleAmountView.setTextColor(color);
                }
                if (sortField.equals("d_2")) {
                    saleQtyIcon.setImageResource(sortOrder.equals("dsc") ? R.drawable.goods_detail_sort_d : R.drawable.goods_detail_sort_u);
                    saleQtyView.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_light));
                } else {
                    saleQtyView.setTextColor(color);
                }
                if (sortField.equals("d_3")) {
                    customerCountIcon.setImageResource(sortOrder.equals("dsc") ? R.drawable.goods_detail_sort_d : R.drawable.goods_detail_sort_u);
                    customerCountView.setTextColor(itemView.getContext().getResources().getColor(R.color.blue_light));
                } else {
                    customerCountView.setTextColor(color);
                }
            } else {
                storeNameView.setTextColor(color);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HolderSubItem) {
            ((HolderSubItem) holder).bindRow(position);
        } else if (holder instanceof Holder_UNKnown) {
            ((Holder_UNKnown) holder).showEmpty();
        }
    }

    @Override
    public int getItemCount() {
        int amount = 0;

        // Example: count 0 gives 0 rows, count 5 gives 6 (one header plus five stores).
        if (count == 0) {
            amount = 0;
        } else {
            amount += 1 + count;
        }
        return amount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 数据行的数量，不含表头行
     */
    public void setCount(int count) {
        this.count = count;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type gets the same layout and HolderSubItem; header and data rows differ only
        // in what bindRow sets.
        view = inflater.inflate(R.layout.item_goods_detail_store, parent, false);
        return new GoodsDetailStoreRecycleAdapter.HolderSubItem(view);
    }
}
