/*
 * Shows a list of NoteGoods as swipeable rows, each with a 1-based number, barcode, name, spec and
 * unit, an optional remark line and a marker for entries without a goods id. Each row's delete
 * icon and content area report taps to the single click listener passed in. Each view carries a
 * tag so that listener can tell what was tapped: the delete icon holds the item id and the content
 * area holds the whole NoteGoods. The item count treats a null list as empty.
 */
package com.telnobex.sq.sh.adapter.find;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.goodsnotes.NoteGoods;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.SlidingButtonView;

import java.util.List;

public class GoodsNotesListRecycleAdapt extends RecyclerView.Adapter {
    private List<NoteGoods> goodsList;
    private View.OnClickListener clickListener;

    public GoodsNotesListRecycleAdapt(List<NoteGoods> datas, View.OnClickListener clickListener) {
        this.goodsList = datas;
        this.clickListener = clickListener;
    }

    /*去掉空格加前缀*/
    String withPrefix(String inputStr, String prefixStr) {
        // Null or empty input gives "" with no prefix, so callers can always set the result as
        // text; otherwise the input is trimmed and prefixed, e.g. (" kg ", "/") gives "/kg".
        if (TextUtils.isEmpty(inputStr)) {
            return "";
        } else {
            return prefixStr + inputStr.trim();
        }
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemHolder(inflater.inflate(R.layout.item_list_goods_notes, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder built for one position at another and creates a new holder for each.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder holder1 = (ItemHolder) holder;
        // The cast holds because onCreateViewHolder only ever returns ItemHolder.
        holder1.bind(goodsList.get(position), clickListener, position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout contentLayout;
        public TextView numberText;//序号
        public TextView nameText;//商品名称
        public ImageView noGoodsImage;
        public TextView codeText;//商品条码
        public TextView codesText;//商品规格
        public ImageView deleteImage;
        public TextView specText;//备注

        public ItemHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.layout_content);
            numberText = itemView.findViewById(R.id.num_tv);
            nameText = itemView.findViewById(R.id.note_name_tv);
            noGoodsImage = itemView.findViewById(R.id.no_googd_img);
            codeText = itemView.findViewById(R.id.code_tv);
            codesText = itemView.findViewById(R.id.codes_tv);
            deleteImage = itemView.findViewById(R.id.tv_delete);
            specText = itemView.findViewById(R.id.note_spec_tv);
            // The content area is stretched to the full display width, measured in pixels,
            // whatever the row's own width.
            contentLayout.getLayoutParams().width = itemView.getResources().getDisplayMetrics().widthPixels;
        }

        public void bind(NoteGoods item, View.OnClickListener listener, final int position) {
            // The row view is cast to SlidingButtonView, so the item layout's root must be that
            // type; when the row loses focus it scrolls back to offset 0,0.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        ((SlidingButtonView) ItemHolder.this.itemView).smoothScrollTo(0, 0);
                    }
                }
            });
            //分别填充数据
            numberText.setText(position+1 + "");
            // The empty prefix only trims barcode and name, and null shows as blank; the number
            // set just above is position + 1 added as ints before the string join, so position 0
            // shows "1".
            codeText.setText(withPrefix(item.getBarcode(), ""));
            nameText.setText(withPrefix(item.getGoodsName(), ""));
            StringBuffer buffer = new StringBuffer();
            // With a spec the unit is joined after a slash, e.g. spec "500g" and unit "kg" show
            // "500g/kg"; without a spec only the unit shows, "kg", and with neither the text is
            // empty.
            if (!TextUtils.isEmpty(item.getSpec())) {
                buffer.append(item.getSpec()).append(withPrefix(item.getUnit(), "/"));
            } else {
                buffer.append(withPrefix(item.getUnit(), ""));
            }
            codesText.setText(buffer.toString());
            // The remark is trimmed before the check, so a remark of only spaces hides the line
            // rather than showing a bare label.
            if (!TextUtils.isEmpty(item.getRemark().trim())) {
                specText.setVisibility(View.VISIBLE);
                specText.setText(withPrefix(item.getRemark(), "备注："));
            } else {
                specText.setVisibility(View.GONE);
            }
            // The marker is shown only when the entry has no goods id.
            if (TextUtils.isEmpty(item.getGoodsId())) {
                noGoodsImage.setVisibility(View.VISIBLE);
            } else {
                noGoodsImage.setVisibility(View.GONE);
            }
            deleteImage.setTag(item.getId());
            contentLayout.setTag(item);
            // The same listener serves both views.
            deleteImage.setOnClickListener(listener);
            contentLayout.setOnClickListener(listener);

        }
    }

}
