/*
 * Fills a three-column grid of tools, each cell showing an icon and a name. When a cell is first
 * inflated, its width is set to a third of the screen width and its height to 108dp. Icons load
 * through Glide from AppConfig.companyServerUrl, bound to the fragment's lifecycle, with a default
 * drawable if the load fails. A null entry in the list becomes a cell with a separate icon and no
 * title. Cells in an incomplete last row hide their bottom line.
 */
package com.telnobex.sq.sh.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.config2.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.findst.ToolList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.sh.presenter.ComfixOperations;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class ToolGridAdapter extends BaseAdapter {

    private List<String> labels = new LinkedList<>();
    private Context context;
    private LayoutInflater inflater;
    private ComfixOperations presenter;
    private List<ToolList> tools;
    /**
     * Used only as the lifecycle owner for Glide, so image loads follow this fragment's start,
     * stop and destroy.
     */
    private BaseFragment fragment;

    public ToolGridAdapter(Context context, List<ToolList> tools,
                           ComfixOperations presenter, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.tools = tools;
        this.presenter = presenter;
        inflater = ((Activity) context).getLayoutInflater();

    }

    @Override
    public Object getItem(int position) {
        if (tools == null) {
            return position;
        }
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, null);
            int w = convertView.getResources().getDisplayMetrics().widthPixels;
            // Without a parent, the inflated root loses its own size, so the cell size is set
            // here. On a screen 1080 pixels wide, each cell is 360 pixels wide.
            convertView.setLayoutParams(new AbsListView.LayoutParams(w / 3, DensityUtil.dp2px(108.0F)));
            viewHolder = new SelectItemHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.imgvIcon_item_message);
            viewHolder.title = (TextView) convertView.findViewById(R.id.txtvTitle_Item_message);
            viewHolder.newImg = ((ImageView) convertView.findViewById(R.id.new_item_img));
            viewHolder.topLine = convertView.findViewById(R.id.top_line);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectItemHolder) convertView.getTag();
        }
        if (viewHolder != null) {
            // The badge and the top line are hidden on every bind, so recycled cells never show
            // them.
            viewHolder.newImg.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.GONE);
            // Hides the bottom line for cells in a partial last row. With 7 tools the bound is 6 -
            // 1 = 5, so only position 6 loses its line. With 8 tools the bound is 7 - 2 = 5, so
            // positions 6 and 7 lose it. With 6 tools the bound is 5, so every cell keeps its
            // line.
            if (position > (this.tools.size() - 1) - this.tools.size() % 3)
                viewHolder.bottomLine.setVisibility(View.GONE);
            else
                viewHolder.bottomLine.setVisibility(View.VISIBLE);

            // Only image paths longer than two characters are loaded. The first character is
            // dropped and the rest is appended to AppConfig.companyServerUrl.
            if (this.tools.get(position) != null && this.tools.get(position).getImg() != null && this.tools.get(position).getImg().length() > 2) {
                String url = AppConfig.companyServerUrl + this.tools.get(position).getImg().substring(1);

                // RESOURCE keeps the decoded image in the disk cache rather than the downloaded
                // data. find_defaul replaces the icon if the load fails.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.find_defaul)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                Glide.with(fragment).load(url).apply(options).into(viewHolder.icon);

                viewHolder.title.setText(this.tools.get(position).getName());

                viewHolder.title.setVisibility(View.VISIBLE);

            } else if (this.tools.get(position) != null) {
                viewHolder.icon.setImageResource(R.drawable.find_defaul);
                viewHolder.title.setText(this.tools.get(position).getName());
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                // A null entry becomes this placeholder cell, with its own icon and the title
                // hidden.
                viewHolder.icon.setImageResource(R.drawable.find_more);
                viewHolder.title.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // This count requires a non-null list.
        return this.tools.size();
    }

}
