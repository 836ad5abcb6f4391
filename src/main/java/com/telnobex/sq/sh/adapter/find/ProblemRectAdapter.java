/*
 * Shows the rectification records for one problem, optionally led by a header row for the problem
 * itself, with up to three photo thumbnails per row. When problem is non-null, position 0 is the
 * header and positions 1..n map to records 0..n-1. getCount, getItem and getView all apply this
 * one-row shift. Each getView call inflates a fresh row and fills a new SelectItemHolder. The
 * edit-state text and every photo report to the single click listener passed in, which tells them
 * apart by their tags. Image paths arrive comma-separated and are prefixed with
 * AppConfig.companyServerUrl before Glide loads them.
 */
package com.telnobex.sq.sh.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.cruiseshop.CorrectRecords;
import com.telnobex.sq.bean.respone.cruiseshop.Problem;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;

import app.config2.AppConfig;

import java.util.LinkedList;
import java.util.List;

public class ProblemRectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Counts only a non-null list. If records is null the adapter reports no rows, even when a
     * problem is set.
     */
    private List<CorrectRecords> records;
    private View.OnClickListener clickListener;
    private Problem problem;

    public ProblemRectAdapter(Context context, List<CorrectRecords> records, View.OnClickListener clickListener,Problem problem) {
        this.context = context;
        this.records = records;
        this.clickListener = clickListener;
        this.problem = problem;
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        if (records == null) {
            return 0;
        }
      // The header adds one row. For example, 3 records plus a problem give 4 rows, and 3 records
      // alone give 3.
      return problem==null?records.size():records.size()+1;
    }

    @Override
    public Object getItem(int i) {
        if (records == null) {
            // With no records this returns the position itself. getCount is 0 in that case, so a
            // list view does not normally ask.
            return i;
        }
        if (problem != null) {
            return i == 0 ? problem : records.get(i - 1);
        }
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CorrectRecords record;
        // Maps the position to a record. For example, with a problem set, position 2 reads
        // records.get(1). Position 0 with a problem set leaves record null, which selects the
        // header branch below.
        if(problem!=null&&position!=0){
            record = records.get(position-1);
        }else if(problem==null){
            record = records.get(position);
        }else{
            record=null;
        }
        // convertView is ignored and a new row is inflated on every call. No visibility or
        // listener state from another row carries over.
        convertView = inflater.inflate(R.layout.item_problem_rect, null);

        // Uses LinearLayout params for the inflated row.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SelectItemHolder selectItemHolder = new SelectItemHolder();
        selectItemHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
        selectItemHolder.greenImg = (ImageView) convertView.findViewById(R.id.green_img);
        selectItemHolder.bottomLine = convertView.findViewById(R.id.bottom_line);

        selectItemHolder.photoFirstImg = (ImageView) convertView.findViewById(R.id.photo_fst_img);
        selectItemHolder.photoSecondImg = (ImageView) convertView.findViewById(R.id.photo_sed_img);
        selectItemHolder.photoThirdImg = (ImageView) convertView.findViewById(R.id.photo_thr_img);

        selectItemHolder.moreDscTv = (TextView) convertView.findViewById(R.id.more_dsc_tv);
        selectItemHolder.stateTv = (TextView) convertView.findViewById(R.id.state_tv);
        selectItemHolder.locationTv = (TextView) convertView.findViewById(R.id.location_tv);
        selectItemHolder.imgLl = (LinearLayout) convertView.findViewById(R.id.img_ll);

        // Full image URLs are collected here for this row only. The same list object is later
        // stored as a tag on each visible photo.
        List<String> imgs = new LinkedList<>();

        if(record!=null) {
            selectItemHolder.nameTv.setText(record.getDesc());
            selectItemHolder.greenImg.setVisibility(View.VISIBLE);
            selectItemHolder.locationTv.setVisibility(View.VISIBLE);
            selectItemHolder.locationTv.setText(record.getLocation());
            // getGmtCreate must have at least 16 characters, because substring(0, 16) keeps only
            // its first 16.
            selectItemHolder.moreDscTv.setText(record.getUserName() + "整改于" + record.getGmtCreate().substring(0, 16));

            // getCanEdit must be non-null, because equals is called on it. Only the value "1"
            // shows the state text.
            if(record.getCanEdit().equals("1")) {
                selectItemHolder.stateTv.setVisibility(View.VISIBLE);
            }else{
                selectItemHolder.stateTv.setVisibility(View.GONE);
            }
            // The record id travels in the plain tag, so the shared listener can tell which
            // record's state text was tapped.
            selectItemHolder.stateTv.setTag(record.getId());
            selectItemHolder.stateTv.setOnClickListener(clickListener);
            // All three photos start hidden. Only as many as there are image paths, up to three,
            // are turned on in the loop.
            selectItemHolder.photoFirstImg.setVisibility(View.GONE);
            selectItemHolder.photoSecondImg.setVisibility(View.GONE);
            selectItemHolder.photoThirdImg.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(record.getImg())){
                String[] imgStrs = record.getImg().split(",");
                // Only three image views exist. Indexes 0, 1 and 2 get their own views, and later
                // indexes load into none, while imgs still holds all of them.
                for (int index = 0; index < imgStrs.length; index++) {
                    selectItemHolder.imgLl.setVisibility(View.VISIBLE);
                    // Each path gets the server prefix. For example, "a.jpg,b.jpg" yields two
                    // URLs, both starting with AppConfig.companyServerUrl.
                    imgs.add(AppConfig.companyServerUrl + imgStrs[index]);
                    if (index == 0) {
                        selectItemHolder.photoFirstImg.setVisibility(View.VISIBLE);
                        selectItemHolder.photoFirstImg.setOnClickListener(clickListener);
                        // The tag holds a reference to imgs, which the loop keeps filling. After
                        // the loop, each photo's R.id.decode tag sees every URL of the row, not
                        // just the ones added so far.
                        selectItemHolder.photoFirstImg.setTag(R.id.decode, imgs);


                        // The error drawable replaces a failed load. DiskCacheStrategy.RESOURCE
                        // caches the decoded image on disk, not the downloaded original.
                        RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl + imgStrs[index]).apply(requestOptions).into(selectItemHolder.photoFirstImg);

                    } else if (index == 1) {
                        selectItemHolder.photoSecondImg.setVisibility(View.VISIBLE);
                        selectItemHolder.photoSecondImg.setOnClickListener(clickListener);
                        selectItemHolder.photoSecondImg.setTag(R.id.decode, imgs);
                        RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl + imgStrs[index]).apply(requestOptions).into(selectItemHolder.photoSecondImg);
                    } else if (index == 2) {
                        selectItemHolder.photoThirdImg.setVisibility(View.VISIBLE);
                        selectItemHolder.photoThirdImg.setOnClickListener(clickListener);
                        selectItemHolder.photoThirdImg.setTag(R.id.decode, imgs);
                        RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl + imgStrs[index]).apply(requestOptions).into(selectItemHolder.photoThirdImg);
                    }
                }
            }
        } else {
            // Header row, reached only when problem is set and position is 0. The green marker,
            // location and state text are hidden, and the problem's own text fills the row.
            selectItemHolder.nameTv.setText(problem.getDesc());
            selectItemHolder.greenImg.setVisibility(View.GONE);
            selectItemHolder.locationTv.setVisibility(View.GONE);

            // Unlike record rows, the header joins user name and time with two spaces.
            // getGmtCreate must still have at least 16 characters.
            selectItemHolder.moreDscTv.setText(problem.getUserName()+"  "+problem.getGmtCreate().substring(0,16));
            selectItemHolder.stateTv.setVisibility(View.GONE);

            // The header's images follow the same rules as record rows: comma-separated paths,
            // server prefix, at most three shown, and every photo tagged with the full URL list.
            if(!TextUtils.isEmpty(problem.getImg())){
                String[] imgStrs = problem.getImg().split(",");
                for (int index = 0; index < imgStrs.length; index++) {
                    selectItemHolder.imgLl.setVisibility(View.VISIBLE);
                    imgs.add(AppConfig.companyServerUrl + imgStrs[index]);
                    if (index == 0) {
                        selectItemHolder.photoFirstImg.setVisibility(View.VISIBLE);
                        selectItemHolder.photoFirstImg.setOnClickListener(clickListener);
                        selectItemHolder.photoFirstImg.setTag(R.id.decode, imgs);


                        RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl + imgStrs[index]).apply(requestOptions).into(selectItemHolder.photoFirstImg);

                    } else if (index == 1) {
                        selectItemHolder.photoSecondImg.setVisibility(View.VISIBLE);
                        selectItemHolder.photoSecondImg.setOnClickListener(clickListener);
                        selectItemHolder.photoSecondImg.setTag(R.id.decode, imgs);
                        RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl + imgStrs[index]).apply(requestOptions).into(selectItemHolder.photoSecondImg);
                    } else if (index == 2) {
                        selectItemHolder.photoThirdImg.setVisibility(View.VISIBLE);
                        selectItemHolder.photoThirdImg.setOnClickListener(clickListener);
                        selectItemHolder.photoThirdImg.setTag(R.id.decode, imgs);
                        RequestOptions requestOptions = new RequestOptions().error(R.drawable.img_loading_failed).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(AppConfig.companyServerUrl + imgStrs[index]).apply(requestOptions).into(selectItemHolder.photoThirdImg);
                    }
                }
            }
        }


        // The divider hides only when position reaches records.size(). With a problem header and 3
        // records, positions 0 to 2 show it and position 3 does not. Without a header every
        // position is below records.size(), so every row shows it.
        if (position < records.size())
            selectItemHolder.bottomLine.setVisibility(View.VISIBLE);
        else
            selectItemHolder.bottomLine.setVisibility(View.GONE);
        return convertView;
    }
}
