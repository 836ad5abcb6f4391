/*
 * Builds tiles from the think list inside a findst Data object, each tile with an icon and a
 * title. Icons are loaded from the company server through Glide, with two exceptions. Tile 1 shows
 * a discussion icon while a selectNews Body with data is set, and tile 0 shows a message icon
 * while the news Data reports reminder or system messages. The three data sources can be swapped
 * through the setters, and the tiles reflect them on the next redraw. Null entries in the list
 * become a "more" tile with no title.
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
import com.telnobex.sq.bean.respone.findst.ThinkList;
import com.telnobex.sq.bean.respone.news.Data;
import com.telnobex.sq.bean.respone.selectNews.Body;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.sh.presenter.ComfixOperations;

import java.util.List;

public class ThinkListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private com.telnobex.sq.bean.respone.findst.Data findData;
    private BaseFragment fragment;
    public Body body;
    public Data newsData;
    private ComfixOperations presenter;

    /**
     * The context must be an Activity for the inflater cast. The fragment scopes the Glide image
     * requests.
     */
    public ThinkListAdapter(Context context, com.telnobex.sq.bean.respone.findst.Data findSt, ComfixOperations presenter,Body body,Data newsData,BaseFragment fragment) {
        this.context = context;
        this.newsData = newsData;
        this.presenter = presenter;
        this.body = body;
        this.findData = findSt;
        this.fragment = fragment;
        inflater = ( (Activity) context ).getLayoutInflater();

    }

    @Override
    public int getCount() {
        // With no find data there are no rows, which also keeps getView from being called, since
        // it reads findData without a check.
        if (findData == null) return 0;
        return findData.getThinkList().size();
    }

    @Override
    public Object getItem(int i) {
        // Without find data, the position itself is returned.
        if (findData == null) return i;
        return findData.getThinkList().get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        SelectItemHolder holder = null;

        List<ThinkList> items = findData.getThinkList();

        if (v == null) {
            v = inflater.inflate(R.layout.item_message, null);
            // Each tile is given a height of 108 dp converted to pixels, with a wrapping width,
            // because a null parent at inflate drops the layout's own size.
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(108.0F)));
            holder = new SelectItemHolder();
            holder.newItemImage = v.findViewById(R.id.new_item_img);
            holder.icon = (ImageView) v.findViewById(R.id.imgvIcon_item_message);
            holder.title = (TextView) v.findViewById(R.id.txtvTitle_Item_message);
            holder.leftLine = v.findViewById(R.id.left_line);
            holder.rightLine = v.findViewById(R.id.right_line);
            holder.topLine = v.findViewById(R.id.top_line);
            holder.bottomLine = v.findViewById(R.id.bottom_line);
            v.setTag(holder);
        } else {
            holder = (SelectItemHolder) v.getTag();
        }

        if (holder != null) {
            // Positions 0 to 2 show a top line, and all later positions hide it.
            if (i > 2) {
                holder.topLine.setVisibility(View.GONE);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
            }
            // The image path is used only when it is longer than two characters. Its first
            // character is dropped and the rest is appended to AppConfig.companyServerUrl, so "/a/b.png"
            // becomes companyServerUrl + "a/b.png".
            if(items.get(i)!=null &&items.get(i).getImg() != null && items.get(i).getImg().length() > 2){
                String finalUrl = AppConfig.companyServerUrl + items.get(i).getImg().substring(1);
                // The two special icons replace the server image only when their source is
                // present. Tile 1 needs body data, and tile 0 needs reminder plus system counts
                // above zero: 2 + 0 = 2 qualifies, while 0 + 0 does not.
                if(body!=null && body.getData()!=null && i==1){
                    holder.icon.setImageResource(R.drawable.discuss_news);
                }else if(newsData!=null && newsData.getReminedCount()+newsData.getSystemCount()>0&&i==0){
                    holder.icon.setImageResource(R.drawable.message_news);
                }else{

                    // Disk caching is turned off for this request, so the image is not stored on
                    // disk. A failed load shows the head_img drawable.
                    RequestOptions options = new RequestOptions().error(R.drawable.head_img).diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(fragment).load(finalUrl).apply(options).into(holder.icon);

                }
                holder.title.setText(items.get(i).getName());
                holder.title.setVisibility(View.VISIBLE);
            }else{
                // A real item with a short or missing image path gets the default icon and its
                // name. A null item becomes the "more" tile with its title hidden.
                if(items.get(i)!=null){
                    holder.icon.setImageResource(R.drawable.find_defaul);
                    holder.title.setText(items.get(i).getName());
                    holder.title.setVisibility(View.VISIBLE);
                }else{
                    holder.icon.setImageResource(R.drawable.find_more);
                    holder.title.setVisibility(View.GONE);
                }

            }
        }
        return v;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setNewsData(Data newsData) {
        this.newsData = newsData;
    }

    public void setFindData(com.telnobex.sq.bean.respone.findst.Data findData) {
        this.findData = findData;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
