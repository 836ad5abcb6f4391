/*
 * Shows each data set as a row with its name and a status label telling whether it has records.
 * Each bind gives the row's container an outline provider for its shadow. It also puts a status
 * icon on the left of the label and an arrow icon on the right. A count of zero selects the
 * unconfigured icon and text; any other count shows the number followed by a records label.
 */
package com.telnobex.sq.sh.adapter.find;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.datamanage.DataList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.CateViewHolder;

import java.util.List;

public class DataListAdapter extends BaseAdapter {
    private Context context;
    private List<DataList> dataList;

    public DataListAdapter(Context context, List<DataList> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        if (dataList == null)
            return 0;

        return dataList.size();
    }

    @Override
    public Object getItem(int i) {

        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        DataList data = dataList.get(i);


        CateViewHolder holder = null;
        if (view == null) {
            // Inflated with no parent, so AbsListView parameters are set right after to fill the
            // width and wrap the height.
            view = LayoutInflater.from(context).inflate(R.layout.item_dataset_list, null);

            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            view.setLayoutParams(param);

            holder = new CateViewHolder();
            holder.explosiveLayout = view.findViewById(R.id.explosive_rl);
            holder.isSetTv = view.findViewById(R.id.is_set_tv1);
            holder.nameTv = view.findViewById(R.id.name_tv);
            view.setTag(holder);

        } else {

            holder = (CateViewHolder) view.getTag();

        }
        if (holder != null) {


            // Copied to an effectively final local so the anonymous provider can capture it.
            CateViewHolder finalHolder1 = holder;
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rectangle uses the layout's measured size at the time the outline is
                    // requested, and alpha 0.2 makes the cast shadow faint.
                    outline.setRect(0, 0, finalHolder1.explosiveLayout.getMeasuredWidth(), finalHolder1.explosiveLayout.getMeasuredHeight());
                    outline.setAlpha(0.2f);
                }
            };

            holder.explosiveLayout.setOutlineProvider(viewOutlineProvider);

            Drawable arrow = context.getResources().getDrawable(R.drawable.more_set);
            // setCompoundDrawables draws with each drawable's own bounds, so both icons get bounds
            // equal to their minimum size before use.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());

            if (data.getCoun() == 0) {
                Drawable dl = context.getResources().getDrawable(R.drawable.not_config);
                dl.setBounds(0, 0, dl.getMinimumWidth(), dl.getMinimumHeight());
                holder.isSetTv.setText("未配置");
                holder.isSetTv.setCompoundDrawables(dl, null, arrow, null);
                holder.isSetTv.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dp_3));
            } else {
                Drawable dl = context.getResources().getDrawable(R.drawable.is_record);
                dl.setBounds(0, 0, dl.getMinimumWidth(), dl.getMinimumHeight());
                // Example: a count of 12 shows "12记录" with the record icon.
                holder.isSetTv.setText(data.getCoun() + "记录");
                holder.isSetTv.setCompoundDrawables(dl, null, arrow, null);
                holder.isSetTv.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dp_3));

            }

            holder.nameTv.setText(data.getName());
        }
        return view;
    }
}
