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

import cn.forward.androids.utils.j_2;
import cn.hzw.doodle.f_2;
import cn.hzw.doodle.i_2;
import cn.hzw.doodle.l_2;
import cn.hzw.doodle.n_2;
import cn.hzw.doodle.o_2;
import cn.hzw.doodle.p_2;

import com.bumptech.glide.Glide;
import com.telnobex.sq.sh.R;

import drawing.a_2;
import drawing.d_2;
import drawing.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Popup for drawing on the image stored at imagePath. Confirming writes the drawing back over that
 * same file. Cancelling deletes the file.
 */
public class ImgEditWin extends BasePopupWindow {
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
    a_2 doodle;
    public boolean confirmed = false;
    o_2 doodleView;

    Map<d_2, Float> penSizes = new HashMap<>();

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

        // Runs after imagePath and context are assigned, because initDoodle decodes imagePath
        // straight away.
        init();
    }

    private void initActions() {
        // Slides the action bar down from one full own-height above its place (fromY -1 to 0) over
        // 500 ms.
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, -0.0f);
        a.setRepeatMode(Animation.REVERSE);
        a.setDuration(500);
        action_ll.startAnimation(a);
        win_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel removes the image file before closing, so callers should not expect it to
                // remain. dismiss runs even if the delete fails.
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
                doodle.clear();
                // Returning false leaves the long press unconsumed, so the click handler below may
                // also run when the finger lifts.
                return false;
            }
        });
        win_back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doodle.h();
            }
        });
        win_arrow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read back from the pen size. A size equal to c_2.b(10) counts as
                // arrow mode and any other size as hand-write. Setting that size elsewhere
                // therefore flips this toggle. The label names the mode the next tap switches to.
                boolean is10 = doodle.getSize() == com.scwang.smartrefresh.layout.util.c_2.b(10);//箭头
                if (is10) {
                    doodle.setSize(com.scwang.smartrefresh.layout.util.c_2.b(3));
                    doodle.setShape(l_2.HAND_WRITE);
                    win_arrow_tv.setText("箭头");
                } else {
                    doodle.setSize(com.scwang.smartrefresh.layout.util.c_2.b(10));
                    doodle.setShape(l_2.ARROW);
                    win_arrow_tv.setText("画笔");
                }
            }
        });

        show_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action_ll.getVisibility() == View.GONE) {
                    action_ll.setVisibility(View.VISIBLE);
                    Glide.E(context)
                            .o(R.drawable.change)
                            .k1(show_action_img);
                } else {
                    action_ll.setVisibility(View.GONE);
                    Glide.E(context)
                            .o(R.drawable.back)
                            .k1(show_action_img);
                }

            }
        });
        win_sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before doodle.g(), so the flag already reads true if the save callback below
                // dismisses the popup.
                confirmed = true;
                doodle.g();
            }
        });

        initDoodle();
    }

    @Override
    View createContentView() {
        if (isFullScreen()) {
            return inflateView(R.layout.win_img_edit_land);
        } else {
            return inflateView(R.layout.win_img_edit);
        }
    }

    /**
     * If the file cannot be decoded, the method returns without adding a view, and doodle and
     * doodleView stay null.
     */
    void initDoodle() {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return;
        }
        // init doodle view
        doodleView = new o_2(context, bitmap, new p_2() {
            @Override
            public void a(a_2 item) {
                // Ready callback. It resets to a 3-unit hand-write brush, replacing the TEXT pen
                // chosen at the end of initDoodle.
                doodle.setSize(com.scwang.smartrefresh.layout.util.c_2.b(3));
                doodle.setPen(i_2.BRUSH);
                doodle.setShape(l_2.HAND_WRITE);
                doodle.setZoomerScale(3);


                penSizes.put(i_2.BRUSH, doodle.getSize());
                // Sizes scale with the unit size. With a unit of 2, COPY is 40, TEXT is 34 and
                // BITMAP is 160. BRUSH and ERASER both take the current size.
                penSizes.put(i_2.COPY, doodle.getUnitSize() * COPY_SCALE);
                penSizes.put(i_2.ERASER, doodle.getSize());
                penSizes.put(i_2.TEXT, doodle.getUnitSize() * TEXT_SCALE);
                penSizes.put(i_2.BITMAP, doodle.getUnitSize() * BITMAP_SCALE);


            }

            @Override
            public void b(a_2 doodle, Bitmap bitmap, Runnable onComplete) {
                FileOutputStream outputStream = null;
                try {
                    // Overwrites imagePath as a JPEG at quality 95. The popup is dismissed only if
                    // the write succeeds. On an exception it stays open.
                    outputStream = new FileOutputStream(imagePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    j_2.b(outputStream);
                }

            }
        });
        // doodle and doodleView refer to the same object.
        doodle = doodleView;
        f_2 gestureListener = new f_2(doodleView, new f_2.c_2() {
            @Override
            public void a(a_2 doodle, e_2 selectableItem, boolean isNew) {

            }

            @Override
            public void b(a_2 doodle, float oldScale, float newScale) {

            }
        });
        n_2 touchGestureDetector = new n_2(context, gestureListener);
        doodleView.setDefaultTouchDetector(touchGestureDetector);
        doodleView.setPadding(com.scwang.smartrefresh.layout.util.c_2.b(10), 0, 0, 0);
        doodle.setPen(i_2.TEXT);
        doodle.setShape(l_2.HAND_WRITE);
        doodle.setColor(new cn.hzw.doodle.d_2(Color.RED));

        // Index 0 places the drawing beneath the frame's other children, so the toolbar stays
        // drawn on top.
        frameLayout.addView(doodleView, 0);
    }

    private void init() {
        initActions();
    }
}
