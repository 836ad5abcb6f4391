/*
 * Binds a list of research items to rows that show a title, a subtitle, an abstract and a
 * conclusion rendered as HTML in web views, and an optional image loaded with Glide.
 * onBindViewHolder passes each item and the shared click listener to the holder's bind. bind shows
 * or hides every part separately, so a reused row never keeps parts from an earlier item. Only the
 * image receives the click listener, and its full address is stored under R.id.tag1 for that
 * listener to read. The context must be an Activity, since the constructor casts it to get a
 * layout inflater.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telnobex.sq.bean.respone.dataanalysis.Items;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.view.JAWebView;
import app.config2.AppConfig;

import java.util.List;

/**
 * 数据研究院RecycleAdapter
 */
public class DataAnalysisRecycleAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Items> items;
    private View.OnClickListener clickListener;
    /**
     * CSS placed before each HTML fragment: 15px side and top margins, 14px text, long words
     * wrapped and lines justified.
     */
    String   htmlStyle="<style type=\"text/css\"> body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:14px;word-wrap:break-word;text-align: justify;}</style>";

    /**
     * The list is held by reference and read at each bind, so changes the caller makes show up
     * once the adapter is notified.
     */
    public DataAnalysisRecycleAdapter(Context context, List<Items> items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener=clickListener;
        inflater = ((Activity) context).getLayoutInflater();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_data_analysis_item, parent, false);
        return new DataAnalysisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         Items  item=items.get(position);
         ((DataAnalysisViewHolder) holder).bind(item,clickListener);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows move.
        return position;
    }

    /**
     * Holds a row's views, looked up once per inflated row and reused for every item later bound
     * to it.
     */
    private class DataAnalysisViewHolder extends RecyclerView.ViewHolder {    // 项目
        public TextView titleView;  // 标题
        public RelativeLayout titleLayout;
        public TextView descView;  // 简介
        public ImageView imageView; // 图片
        JAWebView  abstractView;
        JAWebView  conclusionView;

        public DataAnalysisViewHolder(@NonNull View itemView) {
            super(itemView);
           titleLayout=(RelativeLayout) itemView.findViewById(R.id.title_rl);
           titleView=(TextView) itemView.findViewById(R.id.document_title_tv);
           imageView=(ImageView) itemView.findViewById(R.id.document_img);
           descView=(TextView) itemView.findViewById(R.id.document_dsc_tv);
           abstractView=(JAWebView) itemView.findViewById(R.id.document_abstract_tv);
           conclusionView=(JAWebView) itemView.findViewById(R.id.document_conclution_tv);
        }

        public void bind(Items item,View.OnClickListener clickListener) {

            setTextOrHide(titleView,item.getTitle());
            // The title's layout copies the title's visibility, so an empty title hides the whole
            // title row.
            titleLayout.setVisibility(titleView.getVisibility());

            setTextOrHide(descView,item.getSubTitle());
            // getAbstracts and getConclusion must not return null, because trim is called on them;
            // text made only of whitespace counts as empty and hides the web view.
            if(TextUtils.isEmpty(item.getAbstracts().trim())){
                abstractView.setVisibility(View.GONE);
            }else{
                abstractView.setVisibility(View.VISIBLE);
                setupWebView(abstractView);
                // Every img tag gets an inline style that caps the image at 90% of the page width
                // and keeps its proportions through auto height.
                String   headerAbstract="<html><header>"+htmlStyle+"</header>"+item.getAbstracts().replace("<img","<img style='max-width:90%;height:auto;'")+"</html>";
                // The HTML is loaded from the string itself, with no base URL.
                abstractView.loadDataWithBaseURL(null,headerAbstract,"text/html", "utf-8",null);
            }

            if(TextUtils.isEmpty(item.getConclusion().trim())){
                conclusionView.setVisibility(View.GONE);
            }else{
                conclusionView.setVisibility(View.VISIBLE);
                setupWebView(conclusionView);
                String  headerConclusion="<html><header>"+htmlStyle+"</header>"+item.getConclusion().replace("<img","<img style='max-width:90%;height:auto;'")+"</html>";
                conclusionView.loadDataWithBaseURL(null,headerConclusion,"text/html", "utf-8",null);
            }
            // An empty or null image path hides the image; otherwise the view is made visible
            // again, which matters when the row was reused from an item without an image.
            if(TextUtils.isEmpty(item.getImg())){
                imageView.setVisibility(View.GONE);
            }else{
                imageView.setVisibility(View.VISIBLE);
                // Glide shows the loading drawable while fetching and the failure drawable if the
                // request fails.
                RequestOptions options = new RequestOptions().error(R.drawable.img_load_failed).placeholder(R.drawable.loading);
                // The image address is AppConfig.companyServerUrl with the item path appended; for
                // example a prefix "P" and a path "a.png" give "Pa.png".
                Glide.with(context).load(AppConfig.companyServerUrl + item.getImg()).apply(options)
                        .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //返回false,Glide会给ImageView加上动画 如果需要自己的动画 可以返回true,同时自己给ImageView加动画
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the error drawable is centred without scaling; returning
                        // false lets Glide still place it in the view.
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        return false;

                    }
                }).into(imageView);
                // The full image address is stored under R.id.tag1 so the shared click listener
                // can read which image was tapped.
                imageView.setTag(R.id.tag1,AppConfig.companyServerUrl + item.getImg());
                imageView.setOnClickListener(clickListener);
            }

        }
        /**
         * Sets a web view up for read-only display inside a list row; it runs on every bind, so a
         * reused web view is configured again each time.
         */
        void setupWebView(JAWebView  view){
            // Not focusable, so the web view does not take focus from the list around it.
            view.setFocusable(false);
            view.setVerticalScrollBarEnabled(false);
            view.setHorizontalScrollBarEnabled(false);
            WebSettings mWebSettings=view.getSettings();
            mWebSettings.setDisplayZoomControls(false);
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setBuiltInZoomControls(false);
            mWebSettings.setSupportZoom(false);
            // A wide viewport with overview mode fits the page to the view's width, and a text
            // zoom of 300 shows text at three times its normal size.
            mWebSettings.setUseWideViewPort(true);
            mWebSettings. setLoadWithOverviewMode(true);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebSettings.setTextZoom(300);
        }

    }
    /**
     * Shows val in textView, or hides the view when val is null or empty; both branches set
     * visibility because a reused row may arrive hidden.
     */
    private void setTextOrHide(TextView textView, String val) {

        if (TextUtils.isEmpty(val)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(val);
        }
    }
}
