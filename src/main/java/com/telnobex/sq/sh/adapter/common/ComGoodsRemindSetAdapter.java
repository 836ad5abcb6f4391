/*
 * Lists goods-remind settings as one editable row per Result, followed by one extra select row at
 * the end. Result rows show the norm name, current value, an equation name and the set value.
 * Edits to the set value are written straight back into their Result along with a change flag, so
 * the caller can read edited values from its own list. Row taps, the select text and the select
 * image all go to the one click listener given at construction, and each row carries its Result as
 * tag.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.goodsremind.Result;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ComGoodsRemindSetAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Result> results;
    private View.OnClickListener clickListener;
    private List<CollegeData> colleges;
    int selectState;

    public ComGoodsRemindSetAdapter(Context context, List<Result> results, List<CollegeData> colleges, View.OnClickListener clickListener, int selectState) {
        this.context = context;
        this.results = results;
        this.clickListener = clickListener;
        this.colleges = colleges;
        this.selectState = selectState;
        // The context must be an Activity; any other Context makes this cast throw a
        // ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }


    @Override
    public int getItemCount() {
        // One row more than there are results, for the trailing select row; 3 results give 4 rows.
        // A null list gives 0 rows and no select row.
        return results == null ? 0 : results.size()+1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder)
            ((ItemHolder) holder).bind(results.get(position), colleges);
        else if(holder instanceof  ItemHolders)
        {
            ((ItemHolders) holder).bind(selectState);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == -1)
        {
            return new ItemHolders(LayoutInflater.from(parent.getContext()).inflate(R.layout.comgoodsremind_set_items, parent, false),clickListener);
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comgoodsremind_set_item, parent, false),clickListener);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last result, e.g. 3 when there are 3 results, is the select
        // row and gets type -1, which onCreateViewHolder turns into an ItemHolders.
        if(position == results.size())
            return -1;
        return 1;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView valueText;
        public TextView setValueText;
        public TextView equaText;
        public RelativeLayout rowLayout;
        public View.OnClickListener clickListener;
        TextWatcher watcher;

        public ItemHolder(@NonNull View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            nameText = (TextView) itemView.findViewById(R.id.item_tv);
            valueText = (TextView) itemView.findViewById(R.id.item_tv_1);
            rowLayout = (RelativeLayout) itemView.findViewById(R.id.item_rl_2);
            equaText = (TextView) itemView.findViewById(R.id.item_tv_2);
            setValueText = (TextView) itemView.findViewById(R.id.item_tv_3);
        }

        public void bind(Result result, List<CollegeData> colleges) {
            // The watcher of the row this holder showed before is removed, so it writes no other row.
            setValueText.removeTextChangedListener(watcher);
            nameText.setText(result.getNormName());
            valueText.setText(result.getCurrentValue());
            rowLayout.setOnClickListener(clickListener);
            rowLayout.setTag(result);
            if (TextUtils.isEmpty(result.getEquaName())) {
                equaText.setText("");
                // The equation name is cleared first and then looked up by equaId among the
                // colleges; if no college matches, it stays blank.
                for (CollegeData collegeData : colleges)
                    if (result.getEquaId().equals(collegeData.getId())) {
                        equaText.setText(collegeData.getName());
                        break;
                    }
            } else
                equaText.setText(result.getEquaName());
            // An empty set value defaults to "66", and that value is written into the Result too.
            // This happens before the watcher is attached, so it does not set the change flag.
            if(!TextUtils.isEmpty(result.getSetValue())){
                setValueText.setText(result.getSetValue());
            }
            else {
                result.setSetValue("66");
                setValueText.setText("66");
            }
            // alertStatus "1" shows the red icon and "2" the green one. Any other status gets a
            // white drawable of DensityUtil.dp2px(20) square instead of none.
            if(result.getAlertStatus().equals("1"))
            {
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.red_monitor);
                drawable.setBounds(0, 0,drawable.getMinimumWidth() , drawable.getMinimumHeight());
                nameText.setCompoundDrawables(drawable,null,null,null);
            }
            else if(result.getAlertStatus().equals("2")) {
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.green_remind);
                drawable.setBounds(0, 0,drawable.getMinimumWidth() , drawable.getMinimumHeight());
                nameText.setCompoundDrawables(drawable,null,null,null);
            }
            else {
                Drawable drawable = itemView.getResources().getDrawable(R.color.white);
                drawable.setBounds(0, 0, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
                nameText.setCompoundDrawables(drawable,null,null,null);
            }
            // The watcher is kept in a field so the next bind of this holder can remove it. Only
            // edits made after binding set the change flag.
            setValueText.addTextChangedListener(watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    result.setSetValue(s.toString());
                    result.setChange(true);
                }
            });
        }
    }

    public static class ItemHolders extends RecyclerView.ViewHolder
    {
        public TextView selectText;
        public ImageView selectImage;
        public View.OnClickListener clickListener;
        public ItemHolders(@NonNull View itemView, View.OnClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            selectText = (TextView)itemView.findViewById(R.id.select_tv);
            selectImage = (ImageView) itemView.findViewById(R.id.select_img);
        }

        public void bind(int selectState)
        {
            // The select text shows as selected only when selectState is 1.
            selectText.setSelected(selectState == 1);
            selectText.setOnClickListener(clickListener);
            selectImage.setOnClickListener(clickListener);
        }
    }
}
