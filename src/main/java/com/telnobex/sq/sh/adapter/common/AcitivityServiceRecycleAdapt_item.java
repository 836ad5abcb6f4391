/*
 * Renders one group's actions as rows whose description is a SpannableString mixing plain content,
 * a status icon, a report icon and clickable regions. Taps on the text are forwarded to the row
 * itself, so the single clickListener from the outer adapter receives the row with its Actionlist
 * as tag; only the report icon opens ReportActivity directly. A row can also show up to three
 * thumbnails parsed from a comma-separated string and, when its action id equals highlightId, a
 * tinted background with a feedback icon. Each bind resets visibility and backgrounds so recycled
 * rows carry nothing over from earlier actions.
 */
package com.telnobex.sq.sh.adapter.common;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telnobex.sq.bean.respone.version.Actionlist;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.ReportActivity;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import app.config2.AppConfig;

import java.util.List;

public class AcitivityServiceRecycleAdapt_item extends RecyclerView.Adapter {

    List<Actionlist> actions;
    View.OnClickListener clickListener;
    private String highlightId;
    private int TYPE_ITEM=1;
    private FastHolder itemHolder;

    public AcitivityServiceRecycleAdapt_item(List<Actionlist> actions,View.OnClickListener clickListener,
                                        String highlightId) {
        this.actions = actions;
        this.clickListener=clickListener;
        this.highlightId=highlightId;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FastHolder) {
            ((FastHolder) holder).bind(actions.get(position),position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            itemHolder = new FastHolder(inflater.inflate(R.layout.ritem_service_adapt_item, parent, false));
            return itemHolder;
        }else{
            return new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));

        }

    }

    @Override
    public int getItemCount() {
        return actions.size() ;
    }
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public class FastHolder extends RecyclerView.ViewHolder {

        private TextView timeDscText;
        private LinearLayout imgLayout;
        private ImageView photoFirstImg;
        private ImageView photoSecondImg;
        private ImageView photoThirdImg;
        private ImageView feedbackImg;
        private View itemLine;

        public FastHolder(View view) {
            super(view);
            timeDscText = view.findViewById(R.id.time_dsc_tv);
            photoFirstImg= view.findViewById(R.id.photo_fst_img);
            photoSecondImg = view.findViewById(R.id.photo_sed_img);
            photoThirdImg = view.findViewById(R.id.photo_thr_img);
            imgLayout= view.findViewById(R.id.task_img_ll);
            feedbackImg = view.findViewById(R.id.feedback_img);
            itemLine = view.findViewById(R.id.item_line);
        }

        public void bind(Actionlist action,int postion ) {
           // The tag lets the shared listener tell which action was tapped; addClickSpan routes
           // text taps to this same listener.
           itemView.setOnClickListener(clickListener);
           itemView.setTag(action);
            // Loaded on every bind and used by both report layouts below.
            Drawable drawableRight = itemView.getResources().getDrawable(R.drawable.red_report_check);
            // The icon's left bound starts at DensityUtil.dp2px(4.0F) rather than 0.
            drawableRight.setBounds(DensityUtil.dp2px(4.0F), 0, drawableRight.getIntrinsicWidth(),
                    drawableRight.getIntrinsicHeight());

            // Span offsets count the characters appended after the content: status text and report link
            SpannableString spannableString;
            // Status "0" builds the in-progress form: content, three status characters drawn over
            // by a green icon, and optionally four report characters drawn over by the report icon
            // followed by four spaces.
            if(action.getStatus().equals("0")){

                if(!TextUtils.isEmpty(action.getRptUrl())){

                    // Worked example for content "Fix" (length 3): the string has 3+3+4+4 = 14
                    // characters; the status icon covers 3..6, the report icon and link 6..10, and
                    // the trailing spaces 10..14.
                    spannableString = new SpannableString(action.getContent() + "进行中查看报表    ");
                    spannableString.setSpan(new ImageSpan(drawableRight),
                            action.getContent().length() + 3, action.getContent().length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The link shares the report icon's range, so tapping the icon opens the
                    // report rather than the row.
                    addReportLink(spannableString,action.getContent().length() + 3, action.getContent().length() + 7,action);
                    // Makes the padding spaces after the icon forward taps to the row.
                    addClickSpan(spannableString,action.getContent().length() + 7, action.getContent().length() + 11);
                }else{
                    spannableString = new SpannableString(action.getContent() + "进行中");
                }
                // Covers content plus status text (0..6 in the example), so tapping either acts
                // like tapping the row.
                addClickSpan(spannableString,0,action.getContent().length() + 3);
                Drawable drawableRight2 = itemView.getResources().getDrawable(R.drawable.green_doing);
                drawableRight2.setBounds(DensityUtil.dp2px(4.0F), 0, drawableRight2.getIntrinsicWidth(),
                        drawableRight2.getIntrinsicHeight());
                // ImageSpan draws the drawable in place of the three status characters, leaving
                // only the icon visible there.
                spannableString.setSpan(new ImageSpan(drawableRight2),
                        action.getContent().length(), action.getContent().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }else{

                if(!TextUtils.isEmpty(action.getRptUrl())){

                    // Without status text the report icon starts right after the content: for
                    // "Fix" it covers 3..7 and the spaces 7..11.
                    spannableString = new SpannableString(action.getContent() + "查看报表    ");

                    spannableString.setSpan(new ImageSpan(drawableRight),
                            action.getContent().length(), action.getContent().length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    addReportLink(spannableString,action.getContent().length(), action.getContent().length() + 4,action);
                    addClickSpan(spannableString,0,action.getContent().length() );
                    addClickSpan(spannableString,action.getContent().length() + 4, action.getContent().length() + 8);
                }else {
                    // Plain content only; the whole text still forwards taps to the row.
                    spannableString = new SpannableString(action.getContent());
                    addClickSpan(spannableString,0,action.getContent().length() );
                }

            }

            // ClickableSpan regions receive taps only when the TextView uses LinkMovementMethod.
            timeDscText.setMovementMethod(LinkMovementMethod.getInstance());
            timeDscText.setText(spannableString);

            // The divider is hidden under the group's last action; INVISIBLE keeps its space in
            // the layout.
            if(postion==actions.size()-1){
                itemLine.setVisibility(View.INVISIBLE);
            }else{
                itemLine.setVisibility(View.VISIBLE);
            }
            // Both branches set background and feedback icon state, so a recycled row never keeps
            // a stale highlight; the feedback icon reports the same action through the shared
            // listener.
            if (!TextUtils.isEmpty(highlightId) && highlightId.equals(action.getActionId())) {
                itemView.setBackgroundColor(Color.parseColor("#FFF4F9FD"));
                feedbackImg.setVisibility(View.VISIBLE);
                feedbackImg.setOnClickListener(clickListener);
                feedbackImg.setTag(action);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
                feedbackImg.setVisibility(View.GONE);
            }


            // Hidden first; loadImages shows it again only when there is at least one entry.
            imgLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(action.getImgsUrl())){
                photoFirstImg.setVisibility(View.GONE);
                photoSecondImg.setVisibility(View.GONE);
                photoThirdImg.setVisibility(View.GONE);
            }else{
                loadImages(action.getImgsUrl());
            }

        }

        /**
         * Packs report URL, id and name into a Bundle under keys RptUrl, RptId and RptName, stored
         * as the "data" extra.
         */
        void openReport(String reportUrl, String reportId, String reportName) {
            Intent intent = new Intent(itemView.getContext(), ReportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("RptUrl", reportUrl);
            bundle.putString("RptId", reportId);
            bundle.putString("RptName", reportName);
            intent.putExtra("data", bundle);
            itemView.getContext().startActivity(intent);

        }
        void loadImages(String imgsUrlStr){
            // Splits on commas: "a.png,b.png" yields two entries, while a string of only commas
            // such as "," yields an empty array, which the next check returns on.
            String[] imagesStr = imgsUrlStr.split(",");
            RequestOptions options;
            if (imagesStr.length < 1) return;
            imgLayout.setVisibility(View.VISIBLE);
            // Reset before the loop so a row with two images does not keep a third from a previous
            // action.
            photoFirstImg.setVisibility(View.GONE);
            photoSecondImg.setVisibility(View.GONE);
            photoThirdImg.setVisibility(View.GONE);
            // Only indices 0 to 2 have an image view, so entries past the third are ignored.
            for (int i=0;i<imagesStr.length;i++) {
                if (i==0) {
                    photoFirstImg.setVisibility(View.VISIBLE);
                    photoFirstImg.setOnClickListener(clickListener);

                    // Entries starting with "http" load as they are; others are prefixed with
                    // AppConfig.companyServerUrl. The tag always holds the string that is loaded, so the
                    // click listener can read it.
                    if(imagesStr[i].startsWith("http")){
                        photoFirstImg.setTag(R.id.tag1,imagesStr[i] );
                        options = new RequestOptions()
                                .error(R.drawable.img_loading_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(itemView.getContext()).load(imagesStr[i]).apply(options).into(photoFirstImg);
                    }else{
                        photoFirstImg.setTag(R.id.tag1, AppConfig.companyServerUrl + imagesStr[i]);
                        options = new RequestOptions()
                                .error(R.drawable.img_loading_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(itemView.getContext()).load(AppConfig.companyServerUrl + imagesStr[i]).apply(options).into(photoFirstImg);
                    }



                } else if (i==1) {
                    photoSecondImg.setVisibility(View.VISIBLE);
                    photoSecondImg.setOnClickListener(clickListener);
                    if(imagesStr[i].startsWith("http")){
                        photoSecondImg.setTag(R.id.tag1,imagesStr[i] );
                        Glide.with(itemView.getContext()).load(imagesStr[i]).into(photoSecondImg);
                    }else{
                        photoSecondImg.setTag(R.id.tag1, AppConfig.companyServerUrl + imagesStr[i]);
                        options = new RequestOptions()
                                .error(R.drawable.img_loading_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(itemView.getContext()).load(AppConfig.companyServerUrl + imagesStr[i]).apply(options).into(photoSecondImg);
                    }

                } else if (i==2) {
                    photoThirdImg.setVisibility(View.VISIBLE);
                    photoThirdImg.setOnClickListener(clickListener);
                    if (imagesStr[i].startsWith("http")) {
                        photoThirdImg.setTag(R.id.tag1, imagesStr[i]);
                        options = new RequestOptions()
                                .error(R.drawable.img_loading_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(itemView.getContext()).load(imagesStr[i]).apply(options).into(photoThirdImg);
                    } else {
                        photoThirdImg.setTag(R.id.tag1, AppConfig.companyServerUrl + imagesStr[i]);
                        options = new RequestOptions()
                                .error(R.drawable.img_loading_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(itemView.getContext()).load(AppConfig.companyServerUrl + imagesStr[i]).apply(options).into(photoThirdImg);
                    }
                }
            }
        }

        /**
         * The report fields are read from the action when the tap happens, not when the span is
         * built.
         */
        void addReportLink(SpannableString spannableString,int start, int end,Actionlist action) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openReport(action.getRptUrl(),action.getRptId(),action.getRptName());

                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * Makes a text range act as part of the row: the tap is passed to itemView, which fires
         * clickListener with the action tag.
         */
        void addClickSpan(SpannableString spannableString,int start, int end) {
            spannableString.setSpan(new ClickableSpan() {
                // Leaving updateDrawState empty keeps the default link color and underline off, so
                // the range looks like plain text.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
                @Override
                public void onClick(@NonNull View widget) {
                   // callOnClick only invokes the listener set in bind, without the click sound or
                   // accessibility event of performClick.
                   itemView.callOnClick();

                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
