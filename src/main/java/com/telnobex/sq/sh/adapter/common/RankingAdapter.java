/*
 * Fills a ranking list where each row shows a place, a name, an organization, a score and a praise
 * count with an icon. Places 1 to 3 show a medal image in place of the number. The logged-in
 * user's row is colored differently and its praise view is disabled, as is the praise view of any
 * row already praised. Other rows send praise clicks to the shared listener with the ranking and
 * its position as tags.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnobex.sq.bean.respone.must.RanKings;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.DetailHolder;

import java.util.List;

import app.config2.AppConfig;

public class RankingAdapter extends BaseAdapter {

    private List<RanKings> rankings;
    private LayoutInflater inflater;
    private Context context;
    private View.OnClickListener clickListener;

    public RankingAdapter(Context context, List<RanKings> rankings, View.OnClickListener clickListener) {
        this.context = context;
        this.rankings = rankings;
        this.clickListener = clickListener;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (this.rankings == null) {
            return 0;
        }
        return this.rankings.size();
    }

    @Override
    public Object getItem(int position) {
        return this.rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailHolder viewHolder = null;
        RanKings currentRank = this.rankings.get(position);
        if (convertView == null) {
            // 绑定布局
            convertView = inflater.inflate(R.layout.item_must_item, null);
            // Rows are fixed at dp_60 high; getDimension returns pixels as a float, cut to int.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_60)));
            // 创建ViewHolder对象
            viewHolder = new DetailHolder();
            viewHolder.firstIcon = (ImageView) convertView.findViewById(R.id.ranking_img);
            viewHolder.sixthText = (TextView) convertView.findViewById(R.id.ranking_tv);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ranking_shop_ll);
            viewHolder.firstText = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.secondText = (TextView) convertView.findViewById(R.id.shop_name_tv);
            viewHolder.thirdText = (TextView) convertView.findViewById(R.id.scrore_tv);
            viewHolder.fourthText = (TextView) convertView.findViewById(R.id.good_tv);

            // 通过设置tag，将ViewHolder对象和convertView绑定在一起
            convertView.setTag(viewHolder);
        } else {
            // 不为空，则，说明已经创建过了，可以直接复用
            viewHolder = (DetailHolder) convertView.getTag();// 获得绑定的viewHolder对象
        }
        if (viewHolder != null) {

            // The row whose id equals AppConfig.loginUserId is drawn in blue and its praise view
            // is disabled. No tag or listener is set for it here; because the view is disabled, a
            // listener left over from a recycled row does not fire.
            if (currentRank.getId().equals(AppConfig.loginUserId)) {
                // Own row: name, organization and score in blue.
                viewHolder.firstText.setTextColor(Color.parseColor("#2181d2"));
                viewHolder.secondText.setTextColor(Color.parseColor("#2181d2"));
                viewHolder.thirdText.setTextColor(Color.parseColor("#2181d2"));
                viewHolder.fourthText.setTextColor(Color.parseColor("#666666"));
                viewHolder.fourthText.setEnabled(false);

            } else {
                viewHolder.firstText.setTextColor(Color.parseColor("#666666"));
                viewHolder.secondText.setTextColor(Color.parseColor("#cccccc"));
                viewHolder.thirdText.setTextColor(Color.parseColor("#333333"));
                viewHolder.fourthText.setTextColor(Color.parseColor("#666666"));
                // Enabled again because a recycled row may have been disabled as the user's own
                // row or as an already praised one.
                viewHolder.fourthText.setEnabled(true);
                // The plain tag holds the ranking and the R.id.decode tag the position; the
                // listener can read both.
                viewHolder.fourthText.setTag(currentRank);
                viewHolder.fourthText.setTag(R.id.decode,position);
                viewHolder.fourthText.setOnClickListener(this.clickListener);
            }

            // getNum is the place: 1, 2 and 3 hide the number text and load a medal; any other
            // value, such as 4, shows the number and hides the image.
            if (currentRank.getNum() == 1) {
                viewHolder.sixthText.setVisibility(View.GONE);
                viewHolder.firstIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.first_score).into(viewHolder.firstIcon);
            } else if (currentRank.getNum() == 2) {
                viewHolder.sixthText.setVisibility(View.GONE);
                viewHolder.firstIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.second_score).into(viewHolder.firstIcon);
            } else if (currentRank.getNum() == 3) {
                viewHolder.sixthText.setVisibility(View.GONE);
                viewHolder.firstIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.third_score).into(viewHolder.firstIcon);
            } else {
                viewHolder.sixthText.setVisibility(View.VISIBLE);
                viewHolder.firstIcon.setVisibility(View.GONE);
                // Concatenating with "" turns the int into text; setText with a bare int would
                // treat it as a string resource id. The score and praise count below do the same.
                viewHolder.sixthText.setText(currentRank.getNum() + "");
            }

            // 设置值
            viewHolder.firstText.setText(currentRank.getRealName());
            viewHolder.secondText.setText(currentRank.getOrgName());
            viewHolder.thirdText.setText(currentRank.getScore() + "");
            viewHolder.fourthText.setText(currentRank.getPraiseNum() + "");

            Drawable topDrawable = null;
            // Icon size is dp_15 in pixels, cut to int; the icon is drawn at the right of the
            // count.
            int drawableSize = (int) context.getResources().getDimension(R.dimen.dp_15);
            // 0 means not praised: gray icon, enabled state left as set above. Any other value
            // gets the blue icon and disables the view, so it takes no clicks.
            if (currentRank.getIsPraise() == 0) {
                topDrawable = context.getResources().getDrawable(R.drawable.good_gray);
                topDrawable.setBounds(0, 0, drawableSize, drawableSize);
                viewHolder.fourthText.setCompoundDrawables(null, null, topDrawable, null);
            } else {
                topDrawable = context.getResources().getDrawable(R.drawable.good_blue);
                topDrawable.setBounds(0, 0, drawableSize, drawableSize);
                viewHolder.fourthText.setCompoundDrawables(null, null, topDrawable, null);
                viewHolder.fourthText.setEnabled(false);
            }
        }

        return convertView;
    }

}
