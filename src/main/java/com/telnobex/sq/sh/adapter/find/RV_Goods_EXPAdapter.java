/*
 * Shows FreshDatas groups as export cards in item_exp_goods, each with an icon and the group name.
 * Cards alternate yellow and green by position. The inflater comes from casting the constructor's
 * context to Activity. onBindViewHolder passes the item, its position, the shared click listener
 * and the list size to ProjectScoreHolder.bind. bind sets the background, icon and margins and
 * stores the item as the view tag so the listener can read the clicked group.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class RV_Goods_EXPAdapter extends RecyclerView.Adapter {

    private List<FreshDatas> datas;
    private View.OnClickListener clickListener;
    private LayoutInflater inflater;

    public RV_Goods_EXPAdapter(Context context, List<FreshDatas> data, View.OnClickListener listener) {
        datas = data;
        clickListener = listener;
        inflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        return datas == null ?0:datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates ProjectScoreHolder, so this check always passes here.
        if(holder instanceof ProjectScoreHolder){

            ((ProjectScoreHolder)holder).bind(datas.get(position), position, clickListener,datas.size());
        }


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView pools holders by view type, so a holder
        // is only reused for the same position.
        return position;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_exp_goods,parent,false);
        return new ProjectScoreHolder(v);
    }



    public class ProjectScoreHolder extends RecyclerView.ViewHolder{

        /**
         * SelectItemHolder serves only as a container for this row's icon and name views.
         */
        SelectItemHolder item = new SelectItemHolder();


        public ProjectScoreHolder(@NonNull View itemView) {
            super(itemView);
            item.iconImg = (ImageView) itemView.findViewById(R.id.item_exp_img);
            item.nameTv = (TextView) itemView.findViewById(R.id.item_exp_tv);
        }


        public void bind(FreshDatas s, int pos, View.OnClickListener listener,int size){

            // Odd positions get the yellow background and icon, even ones the green. For example,
            // position 0 is green and position 1 is yellow.
            if(pos%2 != 0){
                itemView.setBackgroundResource(R.drawable.yellow_shadow);
                item.iconImg.setImageResource(R.drawable.yellow_export);
            }else{
                itemView.setBackgroundResource(R.drawable.green_shadow);
                item.iconImg.setImageResource(R.drawable.green_export);
            }

            // Only the last card gets a 20dp bottom margin; all others get 0. With 3 items, only
            // position 2 gets the bottom margin. DensityUtil.dp2px converts the dp values to
            // pixels for setMargins.
            if(size-1 == pos) {
                ((RecyclerView.LayoutParams)(itemView.getLayoutParams())).setMargins(DensityUtil.dp2px(30), DensityUtil.dp2px(22), DensityUtil.dp2px(30), DensityUtil.dp2px(20));
            }else{

                ((RecyclerView.LayoutParams)(itemView.getLayoutParams())).setMargins(DensityUtil.dp2px(30), DensityUtil.dp2px(22), DensityUtil.dp2px(30), 0);
            }
            // The bound item is kept as the tag so the shared click listener can read which group
            // was tapped.
            itemView.setTag(s);
            itemView.setOnClickListener(listener);
            item.nameTv.setText(s.getGroupName());

        }


    }
}
