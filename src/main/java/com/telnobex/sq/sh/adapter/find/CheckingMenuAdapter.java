/*
 * Shows up to four menu tiles, each with a label from the given list and a fixed drawable chosen
 * by position and loaded with Glide. A tile is sized from the screen width when first inflated,
 * and a recycled tile reuses its SelectItemHolder through the view tag. The constructor casts the
 * Context to Activity to get the inflater, and getView passes the same Context to Glide.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class CheckingMenuAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    private int selectedIndex = 0;
    /**
     * The listener is held as given by the constructor and is not attached to any view in getView.
     */
    View.OnClickListener itemClickListener;

    public CheckingMenuAdapter(Context context, List<String> items, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;

        inflater = ((Activity) this.context).getLayoutInflater();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // With a null list this returns the position boxed as an Integer rather than a label
        // String.
        if (this.items == null)
            return i;
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SelectItemHolder serachHolder = null;

        if (convertView == null) {
            // Inflation and holder setup happen only for new tiles. Recycled tiles reuse the
            // holder from their tag.
            convertView = inflater.inflate(R.layout.item_dailycheck_item, null);
            // Tiles are half and a third of the screen width left after DensityUtil.dp2px(35.0F). For example,
            // 900 px left gives 450 × 300 tiles.
            int width = convertView.getResources().getDisplayMetrics().widthPixels
                    - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(35.0F);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(width / 2, width / 3));

            serachHolder = new SelectItemHolder();
            serachHolder.imageView = (ImageView) convertView.findViewById(R.id.daily_cheked_img);
            serachHolder.textView = (TextView) convertView.findViewById(R.id.daily_cheked_tv);

            convertView.setTag(serachHolder);
        } else {
            serachHolder = (SelectItemHolder) convertView.getTag();
        }

        if (serachHolder != null) {
            // Positions 0 to 3 each pair a label with one drawable, so items needs an entry at
            // every shown position up to 3. A tile at position 4 or later gets no new text or
            // image and keeps what its recycled view last showed.
            if (position == 0) {
                Glide.with(context)
                        .load(R.drawable.create_check).into(serachHolder.imageView);
                serachHolder.textView.setText(this.items.get(position));
            } else {
                if (position == 1) {
                    serachHolder.textView.setText(this.items.get(position));
                    Glide.with(context)
                            .load(R.drawable.findchecking).into(serachHolder.imageView);
                } else {
                    if (position == 2) {
                        Glide.with(context)
                                .load(R.drawable.mychecking).into(serachHolder.imageView);
                        serachHolder.textView.setText(this.items.get(position));
                    } else {
                        if (position == 3) {
                            Glide.with(context)
                                    .load(R.drawable.tomychecking).into(serachHolder.imageView);
                            serachHolder.textView.setText(this.items.get(position));
                        }
                    }
                }
            }

        }

        return convertView;
    }


}
