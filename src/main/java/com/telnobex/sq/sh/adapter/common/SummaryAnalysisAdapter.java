/*
 * Shows summary-analysis Data entries as fixed-height rows of sheet name and content, in
 * alternating background colours. Each fresh row is full width and as tall as the dp_36 dimension.
 * The colour depends only on the row's position, not on its data.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.Data;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TwoTextHolder2;

import java.util.List;

public class SummaryAnalysisAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Read by position on every getView, so edits to the list show once the rows are redrawn.
     */
    List<Data> items;

    public SummaryAnalysisAdapter(Context context, List<Data> items) {
        this.context = context;
        this.items = items;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TwoTextHolder2 holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.summanryanalysisitem, null);

            int height = (int) convertView.getResources().getDimension(R.dimen.dp_36);
            convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));

            holder = new TwoTextHolder2();

            holder.nameView = (TextView) convertView.findViewById(R.id.txtvAnalysisName);
            holder.valueView = (TextView) convertView.findViewById(R.id.txtvContent);
            convertView.setTag(holder);
        } else {
            holder = (TwoTextHolder2) convertView.getTag();
        }
        if (holder != null) {
            Data data = items.get(position);

            // name
            String nameString = data.getSheetName();
            // A null sheet name is shown as empty text, so a recycled row does not keep the
            // previous row's name.
            if (nameString == null)
                nameString = "";
            holder.nameView.setText(nameString);

            // content
            String contentString = data.getContent();
            if (contentString == null)
                contentString = "";
            holder.valueView.setText(contentString);
        }
        // Set on every call, outside the holder check, so a recycled view takes the colour of its
        // new position. For example, position 3 is grey and position 4 is white.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.gray_f7f7));
        } else {

            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
