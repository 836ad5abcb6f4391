/*
 * Binds CruiseList records, which the class comment calls store inspection records, into one of
 * two row layouts chosen by the viewType given at construction. viewType 1 uses
 * item_inspection_report, with shop, time range, score, correction and grading fields. Any other
 * value uses item_sm_record, which has a thumbnail that Glide loads from the company server. Both
 * layouts share a SelectItemHolder cached in the row's tag. Every bind also gives the content area
 * a translucent rectangular outline.
 */
package com.telnobex.sq.sh.adapter.find;

import util.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.cruiseshop.CruiseList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.sh.viewbyself.RoundImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;

import java.util.List;

/**
 * 类描述：巡店记录
 */
public class CruiseListAdapter extends BaseAdapter {
    private Context context;
    private List<CruiseList> cruises;
    private LayoutInflater inflater;
    /**
     * This field is fixed for the adapter's lifetime, so a recycled view always comes from the
     * same layout and its holder has exactly the fields that the matching bind branch reads.
     */
    private int viewType;

    public CruiseListAdapter(Context context, List<CruiseList> cruises, int viewType) {
        this.context = context;
        this.cruises = cruises;
        this.viewType = viewType;

        // The cast requires an Activity context, and the inflater it yields is reused for every
        // new row.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which keeps the ListView from calling getView at all.
        if (cruises == null) {
            return 0;
        }
        return cruises.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list, the position itself is returned as the item.
        if (cruises == null) {
            return position;
        }
        return cruises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list is read before any null check, so cruises must be non-null whenever a row is
        // bound.
        CruiseList cruise = cruises.get(position);
        SelectItemHolder selectItemHolder = null;
        if (convertView == null) {
            selectItemHolder = new SelectItemHolder();
            // Only the viewType 1 layout fills the name, self-check, grading and score views; in
            // the other layout those holder fields stay null, and the else branch below never
            // touches them.
            if (viewType == 1) {
                convertView = inflater.inflate(R.layout.item_inspection_report, null);
                selectItemHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                selectItemHolder.isOwnCheck = (TextView) convertView.findViewById(R.id.is_own_check);

                selectItemHolder.nameTvs = (TextView) convertView.findViewById(R.id.name_tvs);

                selectItemHolder.isOwnPj = (TextView) convertView.findViewById(R.id.is_own_pj);
                selectItemHolder.scoreUnitTv = (TextView) convertView.findViewById(R.id.score_unit_tv);

                selectItemHolder.shopTv = (TextView) convertView.findViewById(R.id.shop_tv);
                selectItemHolder.cateTv = (TextView) convertView.findViewById(R.id.cate_tv);
                selectItemHolder.dscTv = (TextView) convertView.findViewById(R.id.dsc_tv);
                selectItemHolder.scoreTv = (TextView) convertView.findViewById(R.id.score_tv);
                selectItemHolder.projectTv = (TextView) convertView.findViewById(R.id.project_tv);
                selectItemHolder.contentLl = (LinearLayout) convertView.findViewById(R.id.content_ll);
            } else {
                // The record layout adds recordImg, which the inspection layout lacks, and shares
                // the shop, category, description and content views.
                convertView = inflater.inflate(R.layout.item_sm_record, null);
                selectItemHolder.shopTv = (TextView) convertView.findViewById(R.id.shop_tv);
                selectItemHolder.recordImg = (RoundImageView) convertView.findViewById(R.id.record_img);
                selectItemHolder.cateTv = (TextView) convertView.findViewById(R.id.cate_tv);
                selectItemHolder.dscTv = (TextView) convertView.findViewById(R.id.dsc_tv);
                selectItemHolder.contentLl = (LinearLayout) convertView.findViewById(R.id.content_ll);
            }
            // The row is inflated with a null parent, so the width is set to fill the list and the
            // height wraps the content.
            convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setTag(selectItemHolder);
        } else {
            selectItemHolder = (SelectItemHolder) convertView.getTag();
        }
        if (selectItemHolder != null) {
            // This final copy lets the anonymous outline provider capture this row's holder.
            final SelectItemHolder itemHolder = selectItemHolder;
            // A new provider is created on each bind. It reads the measured size of contentLl at
            // the moment the outline is requested, so the outline matches the laid-out size rather
            // than the size at bind time.
            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, itemHolder.contentLl.getMeasuredWidth(), itemHolder.contentLl.getMeasuredHeight());
                    // setAlpha设置透明度
                    outline.setAlpha(0.2f);
                }
            };
            selectItemHolder.contentLl.setOutlineProvider(viewOutlineProvider);

            if (viewType == 1) {
                // getIsSelfCheck must be non-null, because equals is called on it.
                if (cruise.getIsSelfCheck().equals("1")) {
                    selectItemHolder.isOwnCheck.setText("");
                } else {
                    selectItemHolder.isOwnCheck.setText("");
                }
                // When there are more than two categories, the text is the category name followed
                // by the count, so a count of 3 appends 3 to the name. A count of 2 or fewer shows
                // the name alone, or an empty string when the name is empty.
                if(cruise.getCategoryCount() > 2){
                    selectItemHolder.cateTv.setText(cruise.getCategoryName() + "" + cruise.getCategoryCount() + "");
                } else {
                    if(StringUtils2.isEmpty(cruise.getCategoryName())){
                        selectItemHolder.cateTv.setText("");
                    } else {
                        selectItemHolder.cateTv.setText(cruise.getCategoryName());
                    }
                }
                selectItemHolder.nameTv.setText(cruise.getShopName() + "  " + cruise.getTimeRange());
                selectItemHolder.shopTv.setText(cruise.getSheetName());
                selectItemHolder.nameTvs.setText(cruise.getUserName());

                selectItemHolder.scoreTv.setText(cruise.getTotal());
                // substring keeps the first 16 characters of the creation time, so getGmtCreate
                // must be non-null and at least 16 characters long or it throws.
                selectItemHolder.dscTv.setText(cruise.getGmtCreate().substring(0, 16));
                // A zero correction count shows fixed text. Otherwise the text ends with
                // implemented/total, so 2 done out of 5 shows 2/5.
                if (cruise.getCorrectionItem() == 0){
                    selectItemHolder.projectTv.setText("");
                }else {
                    selectItemHolder.projectTv.setText("" + cruise.getCorrectionImplItem() + "/" + cruise.getCorrectionItem());
                }
                String isGrade = cruise.getIsGrade();
                // The view is made visible first because a recycled row may still be hidden by the
                // GONE branch below.
                selectItemHolder.isOwnPj.setVisibility(View.VISIBLE);
                if (StringUtils2.isEqual("",isGrade)){
                    selectItemHolder.isOwnPj.setText("");
                }else if (StringUtils2.isEqual("",isGrade)){
                    selectItemHolder.isOwnPj.setText("");
                }else {
                    selectItemHolder.isOwnPj.setVisibility(View.GONE);
                }
                // The full score is shown only when it is non-empty and not "0.0". A value of
                // "100" is shown, while null, empty or "0.0" all take the else branch.
                String fullScore = cruise.getFullScore();
                if (!StringUtils2.isEmpty(fullScore) && !fullScore.equals("0.0")){
                    if (!fullScore.equals("0.0")){
                        selectItemHolder.scoreUnitTv.setText("" + fullScore);
                    }
                }else{
                    selectItemHolder.scoreUnitTv.setText("");
                }

            } else {
                // Only the first entry of the comma-separated image field is loaded, appended to
                // AppConfig.companyServerUrl. For example, "a.jpg,b.jpg" loads companyServerUrl +
                // "a.jpg".
                if (!TextUtils.isEmpty(cruise.getImg())) {
                    // RESOURCE caching keeps the decoded, transformed image on disk, and a failed
                    // load shows img_loading_failed.
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    // The gray_bg thumbnail request fills the image with a gray placeholder until
                    // the real image arrives.
                    Glide.with(context).load(AppConfig.companyServerUrl + cruise.getImg().split(",")[0]).thumbnail(Glide.with(context).load(R.color.gray_bg)).apply(options).into(selectItemHolder.recordImg);
                } else {
                    // Without an image, the failure drawable is loaded directly, so a recycled row
                    // does not keep another record's picture.
                    Glide.with(context).load(R.drawable.img_loading_failed).thumbnail(Glide.with(context).load(R.color.gray_bg)).into(selectItemHolder.recordImg);
                }
                selectItemHolder.recordImg.setCor(DensityUtil.dp2px(5));
                selectItemHolder.recordImg.setBCor(0);
                selectItemHolder.shopTv.setText(cruise.getStoreName() + cruise.getTopicName());
                if (StringUtils2.isEmpty(cruise.getCategoryName())) {
                    selectItemHolder.cateTv.setText("");
                } else {
                    selectItemHolder.cateTv.setText("" + cruise.getCategoryName() + "");
                }
                // This line has the same 16-character substring requirement on getGmtCreate as the
                // inspection branch.
                selectItemHolder.dscTv.setText(cruise.getUserName() + " " + cruise.getGmtCreate().substring(0, 16));
            }
        }

        return convertView;
    }

}
