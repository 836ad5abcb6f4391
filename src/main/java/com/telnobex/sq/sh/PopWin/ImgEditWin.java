/*
 * Shows the image file at imagePath in a popup so the user can draw on it with a red brush or
 * arrow, undo or clear strokes, and then save or discard. The constructor calls init, which wires
 * the button listeners and then builds a DoodleView from the decoded file, inserting it beneath
 * the other views in frameLayout. Every button except cancel goes through the doodle field, so if
 * the file does not decode those buttons do nothing. Confirming sets confirmed and asks the view
 * to render, and the onSaved callback then overwrites imagePath as a JPEG and dismisses.
 * Cancelling deletes the file and dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.forward.androids.utils.Util;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;

import drawing.ClickableAction;
import drawing.Pen;
import drawing.SelectableItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ImgEditWin extends BasePopupWindow {
    /**
     * Multipliers applied to doodle.getUnitSize() in onReady, giving the stored sizes of the text,
     * copy and bitmap pens.
     */
    public static final int TEXT_SCALE = 17;
    public static final int COPY_SCALE = 20;
    public static final int BITMAP_SCALE = 80;
    private Context context;
    public String imagePath;
    @BindView(R.id.fram_content)
    FrameLayout frameLayout;
    private View.OnClickListener clickListener;
    @BindView(R.id.win_cancel_tv)
    TextView win_cancel_tv;
    @BindView(R.id.win_sure_tv)
    TextView win_sure_tv;
    @BindView(R.id.win_back_tv)
    TextView win_back_tv;
    @BindView(R.id.win_arrow_tv)
    TextView win_arrow_tv;

    @BindView(R.id.show_action_img)
    ImageView show_action_img;
    @BindView(R.id.action_ll)
    LinearLayout action_ll;
    /**
     * The same object as doodleView once initDoodle succeeds, and null otherwise; every handler
     * except cancel checks for null.
     */
    ClickableAction doodle;
    /**
     * Becomes true only when confirm is tapped while a doodle view exists; nothing in this class
     * resets it.
     */
    public boolean confirmed = false;
    DoodleView doodleView;

    /**
     * Holds one size per pen kind and is filled once in onReady.
     */
    Map<Pen, Float> penSizes = new HashMap<>();

    public ImgEditWin(Context context, String imagePath, View.OnClickListener clickListener, boolean enableFullScreen) {
        super(context, enableFullScreen);
        this.context = context;
        this.imagePath = imagePath;
        this.clickListener = clickListener;
        // ---------- 需要在代码中设置宽度和高度 begin ----------
        setHeight(getStatusBarHeight());
        setWidth(getNavigationBarHeight());
        // ---------- 需要在代码中设置宽度和高度 end ----------
        setClippingEnabled(false);

        // init reads the bound views, so they must already be set by the time the super
        // constructor returns.
        init();
    }

    private void initActions() {
        // Slides action_ll down from one of its own heights above to its resting place over 500
        // ms.
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, -0.0f);
        a.setRepeatMode(Animation.REVERSE);
        a.setDuration(500);
        action_ll.startAnimation(a);
        win_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling discards the image: the file at imagePath is deleted before the popup
                // closes, so callers cannot read it afterwards.
                File file = new File(imagePath);
                if (file.exists()) {
                    file.delete();
                }
                dismiss();

            }
        });


        win_back_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press clears all strokes; returning false leaves the event unconsumed.
                if (doodle == null) {
                    return false;
                }
                doodle.clear();
                return false;
            }
        });
        win_back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doodle == null) {
                    return;
                }
                // A short tap undoes one step.
                doodle.undo();
            }
        });
        win_arrow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read back from the pen size. A size equal to DensityUtil.dp2px(10) counts as
                // arrow mode and any other size as hand-write. Setting that size elsewhere
                // therefore flips this toggle. The label names the mode the next tap switches to.
                if (doodle == null) {
                    return;
                }
                boolean is10 = doodle.getSize() == com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10);//箭头
                if (is10) {
                    doodle.setSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3));
                    doodle.setShape(DoodleShape.HAND_WRITE);
                    win_arrow_tv.setText("箭头");
                } else {
                    doodle.setSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10));
                    doodle.setShape(DoodleShape.ARROW);
                    win_arrow_tv.setText("画笔");
                }
            }
        });

        show_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the action panel and swaps the toggle icon, using the change drawable
                // while the panel shows and the back drawable while it is hidden.
                if (action_ll.getVisibility() == View.GONE) {
                    action_ll.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.change)
                            .into(show_action_img);
                } else {
                    action_ll.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(R.drawable.back)
                            .into(show_action_img);
                }

            }
        });
        win_sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before doodle.perform(), so the flag already reads true if the save callback below
                // dismisses the popup.
                if (doodle == null) {
                    return;
                }
                confirmed = true;
                doodle.perform();
            }
        });

        // Runs last, after every listener is set; the listeners read doodle only when tapped, so
        // they see the view built here.
        initDoodle();
    }

    @Override
    View createContentView() {
        // Full-screen windows use the landscape layout. Both layouts must contain every ID bound
        // for this class.
        if (isFullScreen()) {
            return inflateView(R.layout.win_img_edit_land);
        } else {
            return inflateView(R.layout.win_img_edit);
        }
    }

    void initDoodle() {
        // A missing or undecodable file yields null, and the method returns before creating any
        // view, which leaves doodle null.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return;
        }
        // init doodle view
        doodleView = new DoodleView(context, bitmap, new IDoodleListener() {
            @Override
            public void onReady(ClickableAction item) {
                // Uses the doodle field rather than the item argument. The editor starts in
                // hand-write brush mode at 3 dp, which the arrow button reads as the non-arrow
                // mode.
                doodle.setSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3));
                doodle.setPen(DoodlePen.BRUSH);
                doodle.setShape(DoodleShape.HAND_WRITE);
                doodle.setZoomerScale(3);


                // Brush and eraser share the current 3 dp size, and the other pens scale the unit
                // size; for example, a unit size of 2 gives text 34, copy 40 and bitmap 160.
                penSizes.put(DoodlePen.BRUSH, doodle.getSize());
                penSizes.put(DoodlePen.COPY, doodle.getUnitSize() * COPY_SCALE);
                penSizes.put(DoodlePen.ERASER, doodle.getSize());
                penSizes.put(DoodlePen.TEXT, doodle.getUnitSize() * TEXT_SCALE);
                penSizes.put(DoodlePen.BITMAP, doodle.getUnitSize() * BITMAP_SCALE);


            }

            @Override
            public void onSaved(ClickableAction doodle, Bitmap bitmap, Runnable onComplete) {
                FileOutputStream outputStream = null;
                try {
                    // Writes over the source file at quality 95, so imagePath ends up holding the
                    // edited JPEG. The popup closes only when the write succeeds; a failure just
                    // prints the stack trace and leaves the popup open.
                    outputStream = new FileOutputStream(imagePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after the explicit close above. It also covers the cases where the
                    // stream failed to open or compress threw.
                    Util.closeQuietly(outputStream);
                }

            }
        });
        doodle = doodleView;
        // Both selection callbacks are empty, so selecting or creating items has no extra effect
        // in this window.
        DoodleOnTouchGestureListener gestureListener = new DoodleOnTouchGestureListener(doodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(ClickableAction doodle, SelectableItem selectableItem, boolean isNew) {

            }

            @Override
            public void onCreateSelectableItem(ClickableAction doodle, float oldScale, float newScale) {

            }
        });
        DoodleTouchDetector touchGestureDetector = new DoodleTouchDetector(context, gestureListener);
        doodleView.setDefaultTouchDetector(touchGestureDetector);
        // Adds 10 dp of left padding inside the doodle view.
        doodleView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10), 0, 0, 0);
        // The red colour is set only here, whereas onReady sets the pen, shape and size itself.
        doodle.setPen(DoodlePen.TEXT);
        doodle.setShape(DoodleShape.HAND_WRITE);
        doodle.setColor(new cn.hzw.doodle.DoodleColor(Color.RED));

        // Index 0 puts the doodle view first among frameLayout's children, so the buttons and
        // panel draw on top of it.
        frameLayout.addView(doodleView, 0);
    }

    private void init() {
        initActions();
    }
}
