/*
 * Full-screen popup offering delete, edit and transfer actions on a task. The constructor stores
 * the caller's click listener, context and mode, configures the window, then wires the bound
 * views. All three action buttons forward to that one listener, so it must tell them apart by the
 * clicked view, while the surrounding close area only dismisses the popup.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.sh.R;

public class TaskMoreWin extends BasePopupWindow {

    @BindView(R.id.close_more)
    RelativeLayout close_more;
    @BindView(R.id.edit_btn)
    Button edit_btn;
    @BindView(R.id.more_win)
    RelativeLayout more_win;
    @BindView(R.id.transfer_btn)
    Button transfer_btn;
    @BindView(R.id.delete_btn)
    Button delete_btn;

    private Context context;
    private View.OnClickListener clickListener;

    @BindView(R.id.delete_center_line)
    View delete_center_line;
    @BindView(R.id.delete_center_lines)
    View delete_center_lines;
    private int mode;

    /**
     * The bound views are used by init right after super(context) returns, so they must be bound
     * by then; context and mode are assigned before init because setupViews reads both.
     */
    public TaskMoreWin(Context context, View.OnClickListener clickListener,int mode) {
        super(context);
        this.clickListener = clickListener;
        this.context = context;
        this.mode=mode;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Focusable plus outside-touchable lets outside taps and the back key dismiss the window;
        // PopupWindow needs a background drawable for outside touches to register on older
        // releases.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        init();
    }

    private void init() {
        setupViews();
    }

    private void setupViews() {

        //美化弹窗风格
        more_win.setBackground(AppUtils.createRoundRectDrawable(context.getResources().getDimension(R.dimen.dp_4), Color.parseColor("#ffffffff")));

        //模式3、4隐藏修改和转交按钮
        if(mode==4||mode==3){
            // In modes 3 and 4 only delete stays visible, and the two line views go with the
            // hidden buttons; any other mode, such as 1, shows all three buttons.
            edit_btn.setVisibility(View.GONE);
            delete_center_line.setVisibility(View.GONE);
            transfer_btn.setVisibility(View.GONE);
            delete_center_lines.setVisibility(View.GONE);
        }

        //空白区域消失
        close_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the popup without notifying the caller's listener.
                dismiss();
            }
        });

        //删除按钮监听
        delete_btn.setOnClickListener(clickListener);
        //修改按钮监听
        edit_btn.setOnClickListener(clickListener);
        //转交按钮监听
        transfer_btn.setOnClickListener(clickListener);
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_more_task);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
