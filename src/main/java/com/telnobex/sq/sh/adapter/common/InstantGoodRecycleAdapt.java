/*
 * Lists goods entries as rows with a 1-based number, barcode, spec, name, unit and survey price,
 * plus a delete image. Rows are bound through ItemHolder.bind, which puts the goods id on both the
 * content area and the delete image and attaches the constructor's listener to each, so one
 * handler receives the id for either action. Goods flagged as not existing get an inline badge
 * image after the name.
 */
package com.telnobex.sq.sh.adapter.common;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_market.GoodsList;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class InstantGoodRecycleAdapt extends RecyclerView.Adapter {

    private List<String> selectedItems = new LinkedList<>();
    private View.OnClickListener clickListener;
    private List<GoodsList> goodsList;

    public InstantGoodRecycleAdapt(List<GoodsList> goodsList, View.OnClickListener clickListener) {
        this.goodsList = goodsList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no rows.
        if (this.goodsList == null) return 0;
        return this.goodsList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        return new ItemHolder(layoutInflater.inflate(R.layout.list_left_delete, parent, false));
    }

    public void setSelectedItems(List<String> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position and creates one holder per position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bind(goodsList.get(position), clickListener, position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView barcodeTv, numTv, unitTv, dscTv, unitValTv, payTv;
        public RelativeLayout contentLayout;
        public ImageView deleteImg;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            barcodeTv = itemView.findViewById(R.id.document_code_tv);
            numTv = itemView.findViewById(R.id.document_num_tv);
            contentLayout = itemView.findViewById(R.id.layout_content);
            deleteImg = itemView.findViewById(R.id.tv_delete);

            unitTv = itemView.findViewById(R.id.document_unit_tv);
            dscTv = itemView.findViewById(R.id.document_dsc_tv);
            unitValTv = itemView.findViewById(R.id.document_unit_val);
            payTv = itemView.findViewById(R.id.document_pay_tv);

            DisplayMetrics dm = itemView.getResources().getDisplayMetrics();
            // The content area is forced to the full display width in pixels, independent of the
            // other children in the row.
            contentLayout.getLayoutParams().width = dm.widthPixels;
        }

        public void bind(GoodsList item, View.OnClickListener listener, int position) {
            // The addition happens before the string concatenation, so position 4 shows "5", not
            // "41".
            numTv.setText(position+1 + "");
            barcodeTv.setText(item.getBarcode());
            unitTv.setText(item.getSpec());
            if (item.getIsExsist() == 0) {
                // The suffix text only gives the image span a range to cover: the span runs from
                // the end of the name to the end of the string, so those suffix characters are
                // drawn as the badge drawable.
                SpannableString titleSpan = new SpannableString(item.getGoodsName() + "未引入");
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.not_to_introduce);
                // The badge keeps its own width but is drawn 18dp tall.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), DensityUtil.dp2px(18));
                ImageSpan imageSpan = new ImageSpan(drawable);
                titleSpan.setSpan(imageSpan, item.getGoodsName().length(), titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dscTv.setText(titleSpan);
            } else {
                dscTv.setText(new SpannableString(item.getGoodsName()));
            }
            unitValTv.setText(item.getUnitName());
            payTv.setText(item.getSurveyPrice());

            contentLayout.setTag(item.getId());
            contentLayout.setOnClickListener(listener);
            deleteImg.setTag(item.getId());
            deleteImg.setOnClickListener(listener);
        }
    }
}
