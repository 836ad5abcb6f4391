/*
 * Binds college articles to rows that show title, abstract, category and page views, and sends
 * taps on any row to one shared click listener. Each row's content layout carries the article id
 * as its plain tag and the title under R.id.tag1, where the listener can read them. The category
 * label is coloured from the article's colour code. The list must not be null, since getItemCount
 * calls size on it directly.
 */
package com.telnobex.sq.sh.adapter.find;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.bean.respone.assistant_college.CollegeList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class DatacollegeRecycleAdapt extends RecyclerView.Adapter {

    private List<CollegeList> colleges;
    private View.OnClickListener clickListener;

    public DatacollegeRecycleAdapt(List<CollegeList> colleges, View.OnClickListener clickListener) {
        this.colleges = colleges;
        this.clickListener=clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ritem_data_rv, parent, false);
        return new ItemHolder(view);
    }
    /**
     * Null becomes an empty string, so a missing field shows as blank text.
     */
    private String orEmpty(String val) {
        return TextUtils.isEmpty(val) ? "" : val;
    }
    @Override
    public int getItemCount() {
        return colleges.size();
    }


    /**
     * Returning the position gives every row its own view type, so RecyclerView keeps a separate
     * holder for each position and never reuses one row's holder for another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         ((ItemHolder)holder).bind(colleges.get(position),clickListener,position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout contentLayout;
        public TextView nameView;
        public  TextView  descView;
        public  TextView  cateView;
        public  TextView  readedView;
        public ItemHolder(View itemView) {
            super(itemView);
            contentLayout=(ConstraintLayout) itemView.findViewById(R.id.content_ctl);
            nameView=(TextView)itemView.findViewById(R.id.name_tv);
            descView=(TextView)itemView.findViewById(R.id.dsc_tv);
            cateView=(TextView)itemView.findViewById(R.id.cate_tv);
            readedView=(TextView)itemView.findViewById(R.id.readed_tv);

        }
        public void bind(CollegeList college,View.OnClickListener clickListener, int position) {
            contentLayout.setOnClickListener(clickListener);
            contentLayout.setTag(college.getId());
            contentLayout.setTag(R.id.tag1,college.getTitle());
            nameView.setText(orEmpty(college.getTitle()));
            descView.setText(orEmpty(college.getAbstracts()));
            cateView.setText(orEmpty(college.getCateName()));
            // Appending an empty string turns the page view count into text.
            readedView.setText(college.getPageview()+"");
            // Colour codes 1, 3 and 4 each pick their own colour; any other code, 2 included,
            // falls through to the last colour.
            if(college.getColor()==1){
                applyColorStyle(cateView,"#FE7C5C");
            }else if(college.getColor()==3){
                applyColorStyle(cateView,"#6ABC4C");
            }else if(college.getColor()==4){
                applyColorStyle(cateView,"#8F70CE");
            }else{
                applyColorStyle(cateView,"#0B95DE");
            }
        }
    }
    /**
     * Gives the text and its background the same colour; the colour, 0.5dp converted to pixels and
     * white are passed to AppUtils' round-rect stroke drawable helper.
     */
    private void applyColorStyle(TextView textView,String color){
        textView.setTextColor(Color.parseColor(color));
        textView.setBackground(AppUtils.createRoundRectStrokeDrawable(0F, DensityUtil.dp2px(0.5F),Color.parseColor(color),Color.parseColor("#ffffff")));
    }
}
