/*
 * Full-screen popup that shows the solution title and detail from one Questions object, with a
 * back row that closes it. The constructor sizes the window and calls initialize, which fills the
 * text views and wires the back row, and then sets the header text. The bound views must exist
 * before initialize runs.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnobex.sq.bean.respone.checking.Questions;
import com.telnobex.sq.sh.R;

public class SolveDSCWin extends BasePopupWindow {


    private LayoutInflater inflater;


    private AdapterView.OnItemClickListener itemClickListener;
    private Context context;
    private Questions questions;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.detail_tv)
    TextView detail_tv;

    @BindView(R.id.rltBackRoot)
    RelativeLayout rltBackRoot;

    @BindView(R.id.txtvTitle)
    TextView txtvTitle;

    public SolveDSCWin(Context context, AdapterView.OnItemClickListener itemClickListener, Questions questions) {
        super(context);

        this.itemClickListener = itemClickListener;
        this.context = context;
        this.questions = questions;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initialize();
        // The header label is a fixed string set here, not a value taken from questions.
        txtvTitle.setText("方案详情");
    }


    private void bindData() {
        // With a null questions the two text views keep the text from the layout, and the back
        // listener is still attached.
        if (questions != null) {
            title_tv.setText(questions.getSolutionTitle());
            detail_tv.setText(questions.getSolutionDetail());
        }

        // 子页返回按钮

        rltBackRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_solvedsc);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a 1920 px screen, anchor bottom 300 and yoff 0 give a height of 1620 px
            // below the anchor.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h - yoff);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void initialize() {
        bindData();
    }
}
