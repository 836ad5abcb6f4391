/*
 * Supplies a list of single-button rows. Each button's text comes from labels, and an optional
 * left icon comes from a parallel list of drawable resource IDs. Every button gets the same click
 * listener. The row count follows labels alone. Any exception thrown while applying an icon is
 * caught, and the button then keeps the drawables it already had.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;

import java.util.List;

public class CommonWinListAdapter extends BaseAdapter {

    private Context context;
    private List<String> labels;
    private List<Integer> icons;
    private View.OnClickListener clickListener;

    public CommonWinListAdapter(Context context, List<String> labels,
                                View.OnClickListener clickListener, List<Integer> icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CateViewHolder viewHolder = null;
        if (convertView == null) {
            // LayoutInflater.from accepts any Context, so this adapter does not need an Activity.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commonwin_list, null);
            // The row height comes from the dp_45 dimension in pixels, despite the variable's
            // name.
            int hp40 = (int) (convertView.getResources().getDimension(R.dimen.dp_45));
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, hp40));
            viewHolder = new CateViewHolder();

            viewHolder.button = (Button) convertView.findViewById(R.id.win_btn);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CateViewHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            viewHolder.button.setText(labels.get(position));
            // All buttons share one listener, which receives the clicked Button as its view; no
            // position is attached to the button here.
            viewHolder.button.setOnClickListener(clickListener);

            try {
                if (icons != null) {
                    Drawable drawable = context.getResources().getDrawable(icons.get(position));
                    // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                    // set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.button.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Without icons, any drawable left on a recycled button is removed and the
                    // text is centered.
                    viewHolder.button.setCompoundDrawables(null, null, null, null);
                    viewHolder.button.setGravity(Gravity.CENTER);
                }
            } catch (Exception e) {
            }
        }
        return convertView;
    }

}
