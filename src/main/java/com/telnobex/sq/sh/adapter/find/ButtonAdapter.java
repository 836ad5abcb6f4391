/*
 * Supplies an adapter view with one fixed-size button per ButtonList entry, in list order. getView
 * inflates a row only when no recycled view is offered and keeps its button in a SelectItemHolder
 * stored as the view tag. On every call it rebinds the label, colours, enabled state and index
 * tag. The constructor casts the Context to Activity, so it must be given an Activity.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telnobex.sq.bean.respone.task.ButtonList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class ButtonAdapter extends BaseAdapter {
    private Context context;
    private List<ButtonList> buttons;
    private LayoutInflater inflater;

    public ButtonAdapter(Context context, List<ButtonList> buttons) {
        this.context = context;
        this.buttons = buttons;
        // The cast throws ClassCastException for any Context that is not an Activity.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if(buttons == null) {
            return 0;
        }
        return buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonList button = buttons.get(position);
        SelectItemHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout root's own params, which is why
            // explicit params are set right after.
            convertView = inflater.inflate(R.layout.item_action_gv, null);
            // getDimension returns pixels for the current density, and the int casts below drop
            // any fraction.
            float width = parent.getResources().getDimension(R.dimen.dp_80);
            float height = parent.getResources().getDimension(R.dimen.dp_30);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)width,(int)height);
            convertView.setLayoutParams(params);
            convertView.setElevation(0f);
            holder = new SelectItemHolder();
            holder.actionBtn = convertView.findViewById(R.id.action_btn);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set through setTag when it was first
            // inflated.
            holder = (SelectItemHolder)convertView.getTag();
        }
        if (holder != null) {

            // Colour, enabled state and tag are set on every bind, so a recycled button never
            // keeps values from another position.
            holder.actionBtn.setBackgroundColor(Color.parseColor("#ffE8F5FF"));
            holder.actionBtn.setEnabled(true);
            // The entry's index travels on the button tag, so a click handler can tell which
            // action was pressed without knowing the row position.
            holder.actionBtn.setTag(button.getIndex());
            convertView.setBackgroundColor(Color.WHITE);
            holder.actionBtn.setText(button.getName());

        }
        return convertView;
    }
}
