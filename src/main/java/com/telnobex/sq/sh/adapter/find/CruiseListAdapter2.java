/*
 * Binds CruiseList records into item_visit_report rows for an AdapterView. getView reuses a
 * recycled row when one is passed, keeping its child views in a SelectItemHolder stored as the
 * row's tag. It then fills the correction state badge, the category summary, the shop and time
 * line, and the author and creation-time line from the record at that position. The inflater comes
 * from casting the constructor's Context to Activity, so any other Context makes the constructor
 * throw.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import java.util.List;

public class CruiseListAdapter2 extends BaseAdapter {

    private List<CruiseList> cruiseLists;

    private Context context;
    private LayoutInflater inflater;

    public CruiseListAdapter2(Context context, List<CruiseList> cruiseLists) {
        this.context = context;
        this.cruiseLists = cruiseLists;

        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (cruiseLists == null)
            return 0;
        else
            return cruiseLists.size();
    }

    @Override
    public Object getItem(int position) {
        if (cruiseLists == null)
            return position;
        else
            return cruiseLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No null check is needed here, because getCount reports zero rows for a null list and
        // getView is then never asked for a position.
        CruiseList cruiseList = cruiseLists.get(position);

        SelectItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_visit_report, null);

            // Inflating with a null parent drops the XML root's layout params, so width and height
            // are set here by hand.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            holder = new SelectItemHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.shopTv = (TextView) convertView.findViewById(R.id.shop_tv);

            holder.cateTv = (TextView) convertView.findViewById(R.id.cate_tv);
            holder.dscTv = (TextView) convertView.findViewById(R.id.dsc_tv);
            holder.moreDscTv = (TextView) convertView.findViewById(R.id.more_dsc_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.state_tv);

            holder.contentLl = (LinearLayout) convertView.findViewById(R.id.content_ll);

            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }
        if (holder != null) {

            // A new outline provider is attached on every bind. It reads the content container's
            // measured size only when the outline is requested, so the outline follows the row's
            // current layout, and the 0.2 alpha lightens any shadow drawn from it.
            ViewOutlineProvider mOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, holder.contentLl.getMeasuredWidth(), holder.contentLl.getMeasuredHeight());
                    outline.setAlpha(0.2f);
                }
            };

            holder.contentLl.setOutlineProvider(mOutlineProvider);

            // The badge follows two counters. Zero correction items gives the first state, items
            // with none implemented gives pending, and items with some implemented gives done; for
            // example correctionItem 3 and correctionImplItem 0 takes the pending branch. If no
            // branch matches, such as a negative correctionItem, the badge keeps whatever a
            // recycled row last showed.
            if(cruiseList.getCorrectionItem() == 0) {
                //无需整改
                holder.stateTv.setText("无需整改");
                holder.stateTv.setTextColor(Color.parseColor("#6ABC4C"));
                holder.stateTv.setBackgroundResource(R.drawable.strock_bg_green);
            }
            else if(cruiseList.getCorrectionImplItem() == 0 && cruiseList.getCorrectionItem() > 0){
                //待整改
                holder.stateTv.setText("待整改");
                holder.stateTv.setTextColor(Color.parseColor("#FE7C5C"));
                holder.stateTv.setBackgroundResource(R.drawable.strock_bg_orange);

            } else if (cruiseList.getCorrectionImplItem() > 0 && cruiseList.getCorrectionItem() > 0) {
                holder.stateTv.setText("已整改");
                holder.stateTv.setTextColor(Color.parseColor("#999999"));
                holder.stateTv.setBackgroundResource(R.drawable.strock_bg_gray);
            }

            // More than two categories collapses to the first name plus the count, so name A with
            // count 5 gives A等5类别. Otherwise the name is shown as is, or the no-limit label when
            // it is empty.
            if(cruiseList.getCategoryCount()>2){
                holder.cateTv.setText(cruiseList.getCategoryName()+"等"+cruiseList.getCategoryCount()+"类别");
            }else {
                if(StringUtils2.isEmpty(cruiseList.getCategoryName())){
                    holder.cateTv.setText("不限");
                }else {
                    holder.cateTv.setText(cruiseList.getCategoryName());
                }
            }
            holder.nameTv.setText(cruiseList.getShopName() + "  " + cruiseList.getTimeRange());
            holder.dscTv.setText(cruiseList.getSheetName());
            // gmtCreate must be non-null and at least 16 characters long or substring throws; only
            // its first 16 characters are shown.
            holder.moreDscTv.setText(cruiseList.getUserName() + "  " + cruiseList.getGmtCreate().substring(0, 16));
        }
        return convertView;
    }
}
