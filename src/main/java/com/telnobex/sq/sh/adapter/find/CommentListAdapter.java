/*
 * Shows a list of Comments as rows of author name, creation time and comment text, reusing row
 * views through an AnalysisMenuHolder stored as the view tag. The time view carries the comment id
 * as its tag and also gets the caller's touch listener, so that listener can read which comment
 * was touched. Rows whose creator equals AppConfig.loginUserId also get a delete image at the
 * right of the time text.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.telnobex.sq.bean.respone.checking.Comments;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.AnalysisMenuHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.config2.AppConfig;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private Context  context;
    private List<Comments> comments;
    private View.OnTouchListener touchListener;

    // 布局加载器
    private LayoutInflater                      inflater;

    public CommentListAdapter(Context context, List<Comments> comments, View.OnTouchListener touchListener){
        this.context =context;
        this.comments=comments;
        this.touchListener=touchListener;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
        // A null list yields zero rows. getItem and getView index comments without a check, so
        // they are only safe for positions below this count.
        if (comments == null) {
            return 0;
        }
        return comments.size();
    }

    @Override
    public Object getItem(final int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, android.view.View convertView, ViewGroup parent) {
        View rowView = convertView;
        final AnalysisMenuHolder holder;
        if (rowView == null) {
            // 获取自定义布局文件layout.item_check_discuss的视图
            rowView = inflater.inflate(R.layout.item_check_discuss, null);

            // Inflating with a null parent drops the layout's root params, so width MATCH_PARENT
            // and height WRAP_CONTENT are set here before the row goes into the list.
            rowView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // 加载自定义布局文件的控件
            holder = new AnalysisMenuHolder();

            holder.nameText=rowView.findViewById(R.id.discuss_name);
            holder.timeText=rowView.findViewById(R.id.discuss_time);
            holder.commentText=rowView.findViewById(R.id.discuss_dsc);

            rowView.setTag(holder);
        } else {
            holder = (AnalysisMenuHolder) rowView.getTag();
        }

        // 设置数据
        if (holder == null) return rowView;

        holder.nameText.setText(comments.get(position).getUserName());
        holder.timeText.setText(comments.get(position).getGmtCreate());
        holder.commentText.setText(comments.get(position).getComment());
        // The id tag and listener are set on every bind, so a recycled row reports the comment it
        // now shows, not the one it showed before.
        holder.timeText.setTag(comments.get(position).getId());
        holder.timeText.setOnTouchListener(touchListener);
        // getCreator must be non-null. A match with AppConfig.loginUserId adds the image, and the
        // else branch clears it so recycled rows do not keep it.
        if (comments.get(position).getCreator().equals(AppConfig.loginUserId)){
            Drawable drawable_1 =rowView.getResources().getDrawable(R.drawable.delete_img);
            // setCompoundDrawables draws nothing without bounds. Here they are a 20dp square
            // converted to pixels.
            drawable_1.setBounds(0, 0, DensityUtil.dp2px(20), DensityUtil.dp2px(20));
            holder.timeText.setCompoundDrawables(null,null,drawable_1,null);
        }else{
            holder.timeText.setCompoundDrawables(null,null,null,null);
        }


        return rowView;
    }

}
