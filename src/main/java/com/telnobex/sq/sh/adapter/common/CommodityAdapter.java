/*
 * Lists commodities as rows with a name, a reminder toggle, a pin-to-top toggle and a selection
 * highlight. Binding in getView attaches each row's SelectableData to its image views through
 * tags. The adapter handles clicks on the two toggle areas itself by following those tags back to
 * the data. Reminder clicks go to the CommodityActionListener, while pin clicks flip the data's
 * checked flag and the pin image in place. A row is highlighted when its data is in a separate
 * selected list.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.ThreeLayoutHolder;
import com.telnobex.sq.shop.logic.SelectableData;

import java.util.List;

public class CommodityAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

    private List<SelectableData> items;
    /**
     * Both lists are held by reference and read on each bind. selectedItems decides highlighting
     * through contains, so highlighting depends on how SelectableData defines equality.
     */
    private List<SelectableData> selectedItems;
    private LayoutInflater inflater;
    private Context context;
    private CommodityActionListener listener;

    public interface CommodityActionListener {
        void onRemindClicked(SelectableData data, boolean isEnable, ImageView imgv);

        void onSetTopChanged(SelectableData data, boolean isChecked);
    }

    /**
     * The context must be an Activity, because its inflater is obtained through a cast.
     */
    public CommodityAdapter(Context context, List<SelectableData> items, List<SelectableData> selectedItems, CommodityActionListener listener) {
        this.context = context;
        inflater = ( (Activity) context ).getLayoutInflater();
        this.items = items;
        this.selectedItems = selectedItems;
        this.listener = listener;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View v = view;
        SelectableData data = items.get(i);

        ThreeLayoutHolder holder = null;

        if (v == null) {
            v = inflater.inflate(R.layout.item_comfixcommondity, null);
            int height = (int) v.getResources().getDimension(R.dimen.dp_60);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
            v.setLayoutParams(param);
            holder = new ThreeLayoutHolder();
            holder.icon = v.findViewById(R.id.imgvCheck);

            holder.thirdLayout = v.findViewById(R.id.rltDragRoot);
            holder.thirdLayout.setTag(i);

            holder.badge = v.findViewById(R.id.imgvSetTop);
            holder.secondLayout = v.findViewById(R.id.rltSetTopRoot);
            // The tag chain runs from the layout to its ImageView and then to the SelectableData.
            // onClick walks the chain in that order, so the badge must carry the current data as
            // its tag.
            holder.secondLayout.setTag(holder.badge);
            holder.badge.setTag(data);
            holder.secondLayout.setOnClickListener(this);

            holder.arrow = v.findViewById(R.id.imgvTiXing);
            holder.firstLayout = v.findViewById(R.id.rltTiXingRoot);
            // Both clickable areas route to this adapter's own onClick, which tells them apart by
            // view id.
            holder.firstLayout.setOnClickListener(this::onClick);

            holder.label = v.findViewById(R.id.txtvCommondityName);
            v.setTag(holder);
        } else {
            holder = (ThreeLayoutHolder) v.getTag();
        }

        if (holder != null) {
            String goodsName = "";
            if(data.getData() != null && data.getData().getGoodsName()!=null){
                goodsName = data.getData().getGoodsName();
            }
            holder.label.setText(goodsName);
            // The reminder arrow shows as selected only when the item's name is exactly "1". The
            // tags are reset on every bind because a reused row may still carry the previous
            // item's data.
            holder.arrow.setSelected("1".equals(data.getName()));
            holder.badge.setSelected(data.isChecked());
            holder.badge.setTag(data);
            holder.arrow.setTag(data);
            holder.firstLayout.setTag(holder.arrow);

            // A highlighted row gets a light blue background and a selected check icon. Any other
            // row is reset to white, so a reused view loses its old highlight.
            boolean bSelected = selectedItems.contains(data);
            v.setBackgroundColor(bSelected ? v.getResources().getColor(R.color.lightblue) : Color.WHITE);
            holder.icon.setSelected(bSelected);
        }

        return v;
    }

    @Override
    public boolean onLongClick(View view) {

        return false;
    }

    @Override
    public void onClick(View view) {

        // For the reminder area, the enable flag passed to the listener is true only when the
        // data's code is non-empty. The adapter changes no state here.
        if (R.id.rltTiXingRoot == view.getId()) {

            Object tag = view.getTag();

            if (tag != null && tag instanceof ImageView) {

                ImageView imgv = (ImageView) tag;
                tag = imgv.getTag();

                if (tag != null && tag instanceof SelectableData) {
                    SelectableData data = (SelectableData) tag;

                    if (listener != null) {
                        listener.onRemindClicked(data, !TextUtils.isEmpty(data.getCode()), imgv);
                    }
                }
            }

        } else if (R.id.rltSetTopRoot == view.getId()) {

            Object tag = view.getTag();

            if (tag != null && tag instanceof ImageView) {

                ImageView imgv = (ImageView) tag;
                tag = imgv.getTag();

                if (tag != null && tag instanceof SelectableData) {
                    SelectableData data = (SelectableData) tag;
                    // The pin toggle inverts the stored checked flag and mirrors it on the image
                    // at once, so the next bind shows the same state.
                    boolean bChecked = !data.isChecked();
                    data.setChecked(bChecked);
                    imgv.setSelected(bChecked);
                }
            }
        }
    }
}
