/*
 * Renders at most three hot-topic discussion posts. Each shows the author's avatar or a name
 * badge, the decoded post text, time, hot count, the topic name as title, and an optional KPI
 * block. One click listener from the owner goes on every title and, in some cases, on the KPI
 * area. The view tag tells the listener which case it has. Titles and redirect posts carry the
 * whole Data. Report-linked posts carry the kpi id, with the report name and report id under tag1
 * and tag2.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config2.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.selecthottalk.Data;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.HotTalkHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HotTalkAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Data> items;
    private View.OnClickListener clickListener;
    /**
     * Shared by all rows, so every title shows this one name inside '#' marks rather than a value
     * from the post.
     */
    private String topicName;


    public HotTalkAdapter(List<Data> items, Context context,  View.OnClickListener clickListener, String topicName) {
        this.items = items;
        this.context = context;
        this.topicName = topicName;
        this.clickListener = clickListener;
        // The context must be an Activity, or this cast throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Caps the rows at three. For example, 2 items give 2, 5 items give 3, and a null list
        // gives 0.
        if (items != null && items.size() < 4)
            return items.size();
        else if (items != null && items.size() > 3)
            return 3;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Not capped like getCount, so any index within the real list size works here.
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Data data = items.get(position);
        HotTalkHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_hottalk, null);

            holder = new HotTalkHolder();
            holder.crtUserNameView = (TextView) convertView.findViewById(R.id.crtuser_name_show);
            holder.crtHeadView = (CircleImageView) convertView.findViewById(R.id.crt_show);
            holder.crtUserIdView = (TextView) convertView.findViewById(R.id.crtuserid_txtv);
            holder.titleNameView = (TextView) convertView.findViewById(R.id.title_name_show);
            holder.discussContentView = (TextView) convertView.findViewById(R.id.discuss_content);

            holder.kpiDescView = (TextView) convertView.findViewById(R.id.discuss_kpidsc_tv);
            holder.kpiView = (TextView) convertView.findViewById(R.id.discuss_kpi_tv);
            holder.kpiValueView = (TextView) convertView.findViewById(R.id.discuss_kpival_tv);
            holder.kpiArea = (RelativeLayout) convertView.findViewById(R.id.discuss_kpi_area);
            holder.dscView = (TextView) convertView.findViewById(R.id.discuss_dsc_tv);

            holder.timeView = (TextView) convertView.findViewById(R.id.discuss_timetx);
            holder.replyView = (TextView) convertView.findViewById(R.id.discuss_reply);

            convertView.setTag(holder);
        } else {
            holder = (HotTalkHolder) convertView.getTag();
        }
        if (holder != null) {
            // The real name is shown on every row, whichever avatar branch runs below.
            holder.crtUserIdView.setText(data.getRealName());
            // With a head path, the avatar is loaded by Glide from AppConfig.companyServerUrl joined to
            // that path. Without one, the name text is shown instead, and getRealName must then be
            // non-null.
            if (!TextUtils.isEmpty(data.getUserHead())) {
                holder.crtHeadView.setVisibility(View.VISIBLE);
                holder.crtUserNameView.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.head_img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // Uses RESOURCE disk caching, so the decoded image is what gets cached. A failed
                // load shows the head_img drawable.
                Glide.with(context).load(AppConfig.companyServerUrl + data.getUserHead())
                        .apply(options).into(holder.crtHeadView);
            } else {
                holder.crtUserNameView.setVisibility(View.VISIBLE);
                // show the last two characters of the name in place of the avatar
                if (data.getRealName().length() >= 2)
                    holder.crtUserNameView.setText(data.getRealName().substring(data.getRealName().length() - 2));
                else
                    holder.crtUserNameView.setText(data.getRealName());
                holder.crtHeadView.setVisibility(View.GONE);
            }
            // The post text is URL-decoded by AppUtils before display.
            holder.discussContentView.setText(AppUtils.urlDecode(data.getTopicalcontent()));
            holder.timeView.setText(data.getCrtTime());
            // Concatenating with an empty string turns the hot value into a String, so setText
            // shows it as text.
            holder.replyView.setText(data.getHot() + "");
            holder.titleNameView.setText("#" + topicName + "#");
            // The whole Data goes on the title as its tag, so the shared listener can tell which
            // post's title was tapped.
            holder.titleNameView.setTag(data);
            holder.titleNameView.setOnClickListener(clickListener);
            if (TextUtils.isEmpty(data.getKpiValue())) {
                holder.kpiValueView.setVisibility(View.GONE);
            } else {
                holder.kpiValueView.setVisibility(View.VISIBLE);
                holder.kpiValueView.setText(data.getKpiValue());
            }
            // A redirect url makes the KPI area clickable with the Data as its tag and shows
            // dscView. The final else removes the listener, so a recycled row does not stay
            // clickable.
            if (!TextUtils.isEmpty(data.getRedirectUrl())) {
                holder.kpiArea.setTag(data);
                holder.dscView.setVisibility(View.VISIBLE);
                holder.kpiArea.setOnClickListener(clickListener);
            } else if ((data.getRptname() != null && data.getRptname().equals("数据学院")) || data.getRptid().equals("APPSJXY") || data.getRptid().equals("APPBG")) {
                holder.dscView.setVisibility(View.VISIBLE);
                holder.kpiArea.setTag(data.getKpiid());
                holder.kpiArea.setTag(R.id.tag1, data.getRptname());
                holder.kpiArea.setTag(R.id.tag2, data.getRptid());
                holder.kpiArea.setOnClickListener(clickListener);
            } else {
                holder.kpiArea.setTag(data);
                holder.dscView.setVisibility(View.GONE);
                holder.kpiArea.setOnClickListener(null);
            }
            if (TextUtils.isEmpty(data.getKpiname())) {
                holder.kpiView.setVisibility(View.GONE);
            }
            else
            {
                holder.kpiView.setVisibility(View.VISIBLE);
                holder.kpiView.setText(data.getKpiname());
            }

            // The description is the title with each '-' turned into a space, minus the KPI name
            // when there is one, then a space and the date text. For example, title "Sales-Total",
            // KPI "Total" and date text "Q1" give "Sales " + " " + "Q1" = "Sales  Q1". getTitlName
            // must be non-null, because replace runs on it before nullToEmpty.
            String descStr;
            if (!TextUtils.isEmpty(data.getKpiname()))
                descStr = nullToEmpty(data.getTitlName().replace("-", " ")
                        .replace(data.getKpiname(), "")) + " " + nullToEmpty(data.getDatechar());
            else
                descStr = nullToEmpty(data.getTitlName().replace("-", " ")) + " " + nullToEmpty(data.getDatechar());
            // When both parts are empty, only the joining space is left, which trims to empty and
            // hides the view.
            if (TextUtils.isEmpty(descStr.trim())){
                holder.kpiDescView.setVisibility(View.GONE);
            }
            else {
                holder.kpiDescView.setVisibility(View.VISIBLE);
                holder.kpiDescView.setText(descStr);
            }
        }

        return convertView;
    }

    /**
     * Maps null and "" alike to "", so a joined description never contains the word null.
     */
    String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
