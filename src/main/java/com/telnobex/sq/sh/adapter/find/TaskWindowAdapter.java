/*
 * Fills a selection list either from plain label strings or from CruiseShopData shops, depending
 * on which constructor is used. Each row works out a key: for labels, a status code mapped from
 * the label text, and for shops, the shop id. A row whose key equals selectedValue shows the check
 * image and blue text.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.cruiseshop.CruiseShopData;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.TaskItemHolder;

import java.util.List;

public class TaskWindowAdapter extends BaseAdapter {
    private Context context;
    private List<CruiseShopData> shops;
    /**
     * Holds a status code in label mode and a shop id in shop mode; because the comparison is
     * putTag.equals(selectedValue), a null value never matches any row.
     */
    String selectedValue;//选中的值

    /**
     * Set only by the first constructor; when non-null it takes precedence over shops in count,
     * item and view.
     */
    private List<String> labels;//任务状态有独立的元素

    private LayoutInflater inflater; //得到一个LayoutInfalter对象用来导入布局
    public TaskWindowAdapter(Context context, List<String> lables,  String selectedRange) {
        this.context = context;
        this.labels = lables;

        this.selectedValue = selectedRange;
        inflater = ((Activity) context).getLayoutInflater();
    }
    public TaskWindowAdapter(Context context,  String selectedRange, List<CruiseShopData> sd) {
        this.context = context;
        this.shops = sd;

        this.selectedValue = selectedRange;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return null == labels ? shops.size() : labels.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null == labels ? shops.get(arg0) : labels.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {

        // The key starts as the label text or the shop id; in label mode it is replaced below by
        // the status code.
        String putTag = labels != null&&labels.size() > 0 ? labels.get(arg0) : shops.get(arg0).getId();

        TaskItemHolder holder;
        if (arg1 == null) {
            arg1 = inflater.inflate(R.layout.item_taskwin_item, null);
            arg1.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TaskItemHolder();
            holder.taskContent = arg1.findViewById(R.id.task_content);
            holder.taskSelImg = arg1.findViewById(R.id.task_sel_img);

            arg1.setTag(holder);
        } else {
            holder = (TaskItemHolder) arg1.getTag();
        }
        if(holder!=null){
            if (labels != null) {
                holder.taskContent.setText(""+labels.get(arg0));
                // The text colour is reset to grey before the selection check, so a recycled row
                // that was highlighted loses its blue text.
                holder.taskContent.setTextColor(Color.parseColor("#333333"));

                String status;
                // "未激活" maps to "4", "使用中" to "1", "停用" to "2" and "作废" to "3"; any other label
                // maps to "". For example, a selectedValue of "2" highlights the "停用" row.
                if (putTag.equals("未激活")) {
                    status = "4";
                } else if (putTag.equals("使用中")) {
                    status = "1";
                } else if (putTag.equals("停用")) {
                    status = "2";
                } else if (putTag.equals("作废")) {
                    status = "3";
                } else {
                    status = "";
                }
                putTag = status;

            } else {
                holder.taskContent.setText(shops.get(arg0).getName());
                holder.taskContent.setTextColor(Color.parseColor("#333333"));
            }

            // Only a matching row turns blue; GONE on the check image removes its space in all
            // other rows.
            if (putTag.equals(selectedValue)) {
                holder.taskSelImg.setVisibility(View.VISIBLE);
                holder.taskContent.setTextColor(Color.parseColor("#ff2181d2"));
            } else {
                holder.taskSelImg.setVisibility(View.GONE);
            }

        }
        return arg1;
    }

}
