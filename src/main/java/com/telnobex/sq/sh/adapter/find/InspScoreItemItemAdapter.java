/*
 * Shows a list of inspection entries in a RecyclerView and splits them by mainId. Entries with a
 * mainId become score rows: mode 0 gives an editable row with a delete button and click tags, and
 * any other mode gives a read-only row with a correction-status badge. Entries without a mainId
 * become follow-up rows showing who made the change and when. Every row turns its comma-separated
 * img string into Glide-loaded thumbnails, and all clicks go to the one listener passed in, which
 * reads the views' tags and ids. Score holders read the adapter-wide recordCount, so
 * onBindViewHolder must set it before calling their bind.
 */
package com.telnobex.sq.sh.adapter.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.cruiseshop_new.CruiseList;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.holder.SelectItemHolder;
import com.telnobex.sq.shop.logic.Holder_UNKnown;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import app.config2.AppConfig;

import java.util.List;

public class InspScoreItemItemAdapter extends RecyclerView.Adapter {
    /**
     * Must be an Activity, because the constructor casts it to get the inflater. It is also used
     * to build thumbnails and read dimensions.
     */
    private Context context;
    /**
     * Shared by every score holder. It only holds a correct ordinal between the assignment in
     * onBindViewHolder and the bind call that follows it.
     */
    private int recordCount = 0;
    private List<CruiseList> items;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    /**
     * Only matters for view type 0: 0 selects RecordScoreHolder and any other value selects the
     * read-only RecordScoreHolder_Show.
     */
    private int mode;
    /**
     * Set on editable score rows under tag1 and tag2 (with secondTag), so the shared click
     * listener can tell which section a clicked row belongs to.
     */
    private String firstTag;
    private String secondTag;

    public InspScoreItemItemAdapter(Context context, List<CruiseList> items, View.OnClickListener clickListener, int mode, String firstTag, String secondTag) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.mode = mode;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
        // Throws ClassCastException at construction if the context is not an Activity.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordScoreHolder) {
            // The counter is set on every bind of a score row from the score rows up to this
            // adapter position.
            recordCount = countScoreRows(position);
            ((RecordScoreHolder) holder).bind(items.get(position));
        } else if (holder instanceof RecordScoreHolder_Show) {
            recordCount = countScoreRows(position);
            ((RecordScoreHolder_Show) holder).bind(items.get(position));
        } else if (holder instanceof RecordItemHolder) {
            ((RecordItemHolder) holder).bind(items.get(position));
        }
    }

    /**
     * Counts entries with a non-null mainId from index 0 through position inclusive, which gives
     * the row's 1-based number among score rows only. Example: mainIds [A, null, B] at position 2
     * give 2, so the label reads 记录2. The work is linear in position on every bind.
     */
    private int countScoreRows(int position) {
        int count = 0;
        for (int i = 0; i <= position; i++) {
            if (items.get(i).getMainId() != null) count++;
        }
        return count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 means a score row; both score holders inflate the same layout and differ only in
        // binding.
        if (viewType == 0) {
            if (mode == 0) {
                return new RecordScoreHolder(inflater.inflate(com.telnobex.sq.sh.R.layout.item_insp_score_item, parent, false));

            } else {
                return new RecordScoreHolder_Show(inflater.inflate(com.telnobex.sq.sh.R.layout.item_insp_score_item, parent, false));

            }


        } else if (viewType == 1) {
            return new RecordItemHolder(inflater.inflate(com.telnobex.sq.sh.R.layout.item_insp_score_items, parent, false));
        } else {
            // getItemViewType here returns only 0 or 1, so this fallback is never reached through
            // this adapter.
            return new Holder_UNKnown(inflater.inflate(R.layout.empty, parent, false));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the entry when the list
        // changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null mainId marks a follow-up entry, bound by RecordItemHolder.
        if (items.get(position).getMainId() == null)
            return 1;
        else {
            return 0;
        }
    }

    /**
     * Editable score row with a delete button, whose bind also attaches the entry and both tags to
     * the row for the click listener.
     */
    public class RecordScoreHolder extends RecyclerView.ViewHolder {
        SelectItemHolder views;
        ViewGroup.LayoutParams imgRlParams;

        public RecordScoreHolder(@NonNull View itemView) {
            super(itemView);
            views = new SelectItemHolder();
            views.nameTv = itemView.findViewById(R.id.name_tv);
            views.recordDscTv = itemView.findViewById(R.id.record_dsc_tv);
            views.deleteTv = itemView.findViewById(R.id.delete_tv);
            views.imgRl = itemView.findViewById(R.id.img_rl);
            views.imgLl = itemView.findViewById(R.id.img_ll);
            // Kept so bind can restore the layout's original size after a row without images has
            // swapped in the 22dp-high params.
            imgRlParams = views.imgRl.getLayoutParams();

        }

        @SuppressLint("CheckResult")
        public void bind(final CruiseList list) {
            SpannableString spannableString;
            // getCorrection must be non-null; "1" adds the orange badge and any other value shows
            // plain text.
            if (list.getCorrection().equals("1")) {
                // The ImageSpan covers from the end of desc to the end, so the appended label and
                // spaces are drawn as the drawable. Example: desc "ABC" (3) plus the 7-character
                // suffix gives length 10, span [3,10).
                spannableString = new SpannableString(list.getDesc() + "  需整改  ");
                Drawable drawable = itemView.getResources().getDrawable(R.drawable.orange_need_change);
                // The left bound of 4dp leaves a gap after the text; the right bound is the
                // intrinsic minimum width, so the visible badge is 4dp narrower than that width.
                drawable.setBounds(DensityUtil.dp2px(4), 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ImageSpan imageSpan = new ImageSpan(drawable);
                spannableString.setSpan(imageSpan, list.getDesc().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString(list.getDesc());
            }
            views.nameTv.setText(spannableString);

            // The label uses the shared counter, read after this bind has already set it.
            views.recordDscTv.setText("记录" + recordCount);
            if (!TextUtils.isEmpty(list.getImg())) {
                // Recycled holders still hold the previous entry's thumbnails; without clearing,
                // images from earlier rows would pile up.
                views.imgLl.removeAllViews();
                // Undoes a 22dp height that an earlier no-image bind of this holder may have set.
                views.imgRl.setLayoutParams(imgRlParams);
                // Each comma-separated path becomes one ImageView; "a.jpg,b.jpg" gives two
                // thumbnails.
                String[] imgs = list.getImg().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    ImageView imageView = new ImageView(context);
                    final int finalI = i;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The click listener reads this tag for the full image URL. Unlike url below,
                    // it does not collapse "///". The shared id photo_fst_img separates thumbnail
                    // clicks from delete and row clicks.
                    imageView.setTag(R.id.decode, AppConfig.companyServerUrl + imgs[finalI]);
                    imageView.setId(R.id.photo_fst_img);
                    imageView.setOnClickListener(clickListener);
                    int size = (int) context.getResources().getDimension(R.dimen.dp_75);
                    // Width is 75dp plus 5dp, and the 5dp right padding leaves a 75dp-wide picture
                    // area with a gap before the next thumbnail.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(size + DensityUtil.dp2px(5), size));

                    imageView.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .placeholder(R.drawable.loading);

                    // Collapses any "///" left by joining the server base with the stored path
                    // into a single slash before loading.
                    String url = (AppConfig.companyServerUrl + imgs[finalI]).replace("///", "/");
                    // onResourceReady also sets a BitmapDrawable bounded to size×size. Returning
                    // false lets Glide then deliver the bitmap to the target as well.
                    Glide.with(imageView.getContext()).asBitmap().load(url).apply(options).listener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            BitmapDrawable bd = new BitmapDrawable(SQApplication.getAppContext().getResources(), resource);
                            bd.setBounds(0, 0, size, size);
                            imageView.setImageDrawable(bd);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                            // Returning false lets Glide show the error drawable from options.
                            return false;
                        }
                    }).into(imageView);

                    // Inserting at index 0 shows thumbnails in reverse split order: "a,b,c"
                    // appears as c, b, a.
                    views.imgLl.addView(imageView, 0);

                }
            } else {
                views.imgLl.removeAllViews();
                // With no images, the area shrinks to a full-width, 22dp-high strip instead of
                // being hidden.
                views.imgRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_22)));
            }

            // The delete button carries only the entry id. The whole row carries the entry, and
            // firstTag and secondTag under tag1 and tag2.
            views.deleteTv.setTag(list.getId());
            views.deleteTv.setOnClickListener(clickListener);

            itemView.setTag(list);
            itemView.setTag(R.id.tag1, firstTag);
            itemView.setTag(R.id.tag2, secondTag);
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Read-only score row. It shows a correction-status badge and sets no tags or click listener
     * on the row itself, although thumbnails stay clickable.
     */
    public class RecordScoreHolder_Show extends RecyclerView.ViewHolder {
        SelectItemHolder views;
        ViewGroup.LayoutParams imgRlParams;

        public RecordScoreHolder_Show(@NonNull View itemView) {
            super(itemView);
            views = new SelectItemHolder();
            views.nameTv = itemView.findViewById(R.id.name_tv);
            views.recordDscTv = itemView.findViewById(R.id.record_dsc_tv);
            views.deleteTv = itemView.findViewById(R.id.delete_tv);
            views.imgRl = itemView.findViewById(R.id.img_rl);
            views.imgLl = itemView.findViewById(R.id.img_ll);
            imgRlParams = views.imgRl.getLayoutParams();

            // Hidden once here because this holder never shows delete, so recycling cannot bring
            // it back.
            views.deleteTv.setVisibility(View.GONE);
        }

        @SuppressLint("CheckResult")
        public void bind(final CruiseList list) {

            views.nameTv.setText(list.getDesc());
            views.recordDscTv.setText("记录" + recordCount);

            SpannableString spannableString;

            // Correction "0" shows plain text. Otherwise status "1" shows the orange needs-change
            // badge and any other status the green changed badge. Like getCorrection, getStatus
            // must be non-null.
            if (list.getCorrection().equals("0")) {
                spannableString = new SpannableString(list.getDesc());
            } else {
                if (!list.getStatus().equals("1")) {
                    // This suffix starts with one space, so the badge sits closer to the text than
                    // in the editable row.
                    spannableString = new SpannableString(list.getDesc() + " 已整改  ");
                    Drawable drawable = itemView.getResources().getDrawable(R.drawable.green_is_change);
                    drawable.setBounds(DensityUtil.dp2px(4), 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    spannableString.setSpan(imageSpan, list.getDesc().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    spannableString = new SpannableString(list.getDesc() + " 需整改  ");
                    Drawable drawable = itemView.getResources().getDrawable(R.drawable.orange_need_change);
                    drawable.setBounds(DensityUtil.dp2px(4), 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable);
                    spannableString.setSpan(imageSpan, list.getDesc().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            views.nameTv.setText(spannableString);


            if (!TextUtils.isEmpty(list.getImg())) {
                views.imgLl.removeAllViews();
                views.imgRl.setLayoutParams(imgRlParams);
                String[] imgs = list.getImg().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    ImageView imageView = new ImageView(context);
                    final int finalI = i;

                    imageView.setTag(R.id.decode, AppConfig.companyServerUrl + imgs[finalI]);
                    imageView.setId(R.id.photo_fst_img);
                    imageView.setOnClickListener(clickListener);
                    int size = (int) context.getResources().getDimension(R.dimen.dp_75);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(size + DensityUtil.dp2px(5), size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setPadding(0, 0, DensityUtil.dp2px(5), 0);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .placeholder(R.drawable.loading);

                    String url = (AppConfig.companyServerUrl + imgs[finalI]).replace("///", "/");
                    Glide.with(context).asBitmap()
                            .load(url).apply(options).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            BitmapDrawable bd = new BitmapDrawable(SQApplication.getAppContext().getResources(), resource);
                            bd.setBounds(0, 0, size, size);
                            imageView.setImageDrawable(bd);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                            return false;
                        }
                    }).into(imageView);
                    // Same reversed order as the editable row.
                    views.imgLl.addView(imageView, 0);

                }
            } else {
                views.imgLl.removeAllViews();
                views.imgRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_22)));
            }
        }
    }

    /**
     * Follow-up row: the title area is hidden and dscTv shows the description behind a green icon.
     */
    public class RecordItemHolder extends RecyclerView.ViewHolder {
        SelectItemHolder views;

        public RecordItemHolder(@NonNull View itemView) {
            super(itemView);
            views = new SelectItemHolder();
            views.nameTv = itemView.findViewById(R.id.name_tv);
            views.dscTv = itemView.findViewById(R.id.dsc_tv);
            views.moreDscTv = itemView.findViewById(R.id.more_dsc_tv);
            views.deleteTv = itemView.findViewById(R.id.delete_tv);
            views.imgRl = itemView.findViewById(R.id.img_rl);
            views.imgLl = itemView.findViewById(R.id.img_ll);

            views.titleRl = itemView.findViewById(R.id.title_rl);
            views.titleRl.setVisibility(View.GONE);

            Drawable drawable = itemView.getResources().getDrawable(R.drawable.green_change);
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            views.dscTv.setCompoundDrawables(drawable, null, null, null);
            views.dscTv.setPadding(0, (int) context.getResources().getDimension(R.dimen.dp_15), 0, 0);
            views.dscTv.setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.dp_5));

        }

        public void bind(final CruiseList list) {

            views.dscTv.setText(list.getDesc());
            views.deleteTv.setVisibility(View.GONE);

            // Keeps the first 16 characters of gmtCreate; a shorter or null value throws.
            views.moreDscTv.setText(list.getUserName() + " 整改于 " + list.getGmtCreate().substring(0, 16));
            if (!TextUtils.isEmpty(list.getImg())) {
                views.imgLl.removeAllViews();
                // Uses visibility to show or hide the image strip, where the score rows resize it
                // instead.
                views.imgRl.setVisibility(View.VISIBLE);
                String[] imgs = list.getImg().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    final int finalI = i;
                    ImageView imageView = new ImageView(context);
                    imageView.setTag(R.id.decode, AppConfig.companyServerUrl + imgs[finalI]);
                    imageView.setId(R.id.photo_fst_img);
                    imageView.setOnClickListener(clickListener);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int size = (int) context.getResources().getDimension(R.dimen.dp_75);
                    // Square 75dp cell whose 5dp right padding leaves a 70dp-wide picture.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));

                    imageView.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.dp_5), 0);

                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.img_loading_failed)
                            .placeholder(R.drawable.loading);

                    String url = (AppConfig.companyServerUrl + imgs[finalI]).replace("///", "/");
                    // Plain load with no listener; the placeholder and error drawables come from
                    // options.
                    Glide.with(context).load(url).apply(options).into(imageView);
                    views.imgLl.addView(imageView, 0);
                }


            } else {
                views.imgLl.removeAllViews();
                views.imgRl.setVisibility(View.GONE);
            }


        }
    }


    /**
     * ImageSpan variant that centres its drawable vertically in the line and sizes the line to fit
     * the drawable.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // image to draw

            try {
                // Vertical offset is top plus half the spare height. Example: top 0, bottom 60,
                // drawable bottom 40 gives 10. Any exception is swallowed, so the span then draws
                // nothing.
                Drawable b = getDrawable();
                canvas.save();
                int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
            }

        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            try {
                Drawable d = getDrawable();
                Rect rect = d.getBounds();

                // fm is supplied during measurement. Example: font height 40 and drawable height
                // 60 give centerY 20 and ascent −40, so the line spans 60 pixels, matching the
                // drawable.
                if (fm != null) {
                    Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                    int fontHeight = fmPaint.bottom - fmPaint.top;
                    int drHeight = rect.bottom - rect.top;

                    int centerY = drHeight / 2 - fontHeight / 4;

                    fm.ascent = -drHeight / 2 - fontHeight / 4;
                    fm.descent = centerY;

                    fm.top = fm.ascent;
                    fm.bottom = centerY;
                }

                // Width is the drawable's right bound; on any exception the span falls back to 20
                // pixels.
                return rect.right;
            } catch (Exception e) {
                return 20;
            }

        }


    }


}
