/*
 * Lists problem reminders, one row per ProblemRemindList, showing the name, the creation time, the
 * detail and, when present, the reply. The name gets a stroked rectangle background, and a reply
 * appears behind a colored tag. Rows with no reply hide the reply view entirely. The context must
 * be an Activity, because the inflater comes from it.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.problemremind.ProblemRemindList;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TextRowHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ProblemRemindAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ProblemRemindList> items;


    public ProblemRemindAdapter(Context context, List<ProblemRemindList> items) {
        this.context = context;
        this.items = items;

        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextRowHolder viewHolder = null;

        // The item is read before the holder is looked up. getView is only called for positions
        // below getCount, so the list is non-null here.
        ProblemRemindList pl = items.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.problemreminditem, null);
            viewHolder = new TextRowHolder();
            viewHolder.firstText = convertView.findViewById(R.id.name_tv);

            viewHolder.secondText = convertView.findViewById(R.id.dsc_tv);
            viewHolder.fourthText = convertView.findViewById(R.id.org_tv);
            viewHolder.thirdText = convertView.findViewById(R.id.dsc_tv_1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextRowHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            // A new background drawable is built on every bind. It uses a half-dp stroke width
            // converted to pixels and the two parsed colors.
            viewHolder.firstText.setBackground(AppUtils.createRoundRectStrokeDrawable(0, DensityUtil.dp2px(.5f), Color.parseColor("#0B95DE"), Color.parseColor("#ffffff")));
            viewHolder.firstText.setText(pl.getName());
            viewHolder.fourthText.setText(pl.getGmtCreate());
            viewHolder.secondText.setText(pl.getDetail());

            // Both branches set visibility because a recycled row may come from a reminder in the
            // opposite state. A null or empty reply hides the line.
            if (TextUtils.isEmpty(pl.getReplyContent())) {
                viewHolder.thirdText.setVisibility(View.GONE);
            } else {
                viewHolder.thirdText.setVisibility(View.VISIBLE);
                SpannableString ss = new SpannableString("【有回复】 " + pl.getReplyContent());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2181d2"));//设置颜色
                // Indices 0 to 5 cover exactly the five characters of the bracketed tag. The
                // following space and the reply text keep the default color.
                ss.setSpan(span, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);//只给前缀着色
                viewHolder.thirdText.setText(ss);
            }


        }

        return convertView;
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
