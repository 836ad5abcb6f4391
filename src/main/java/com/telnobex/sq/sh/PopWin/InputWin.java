/*
 * A popup with a title, a single text field and confirm/cancel buttons for entering one parameter
 * value. The constructor binds the views, then fills in the title and either the given text or a
 * hint built from the parameter name. Confirm, and taps on the field, go to the caller's click
 * listener. Confirm carries the EditText as its tag so the listener can read the entry, while
 * cancel only dismisses.
 */
package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;
import com.telnobex.sq.sh.R;

public class InputWin extends BasePopupWindow {
    @BindView(R.id.report_input)
    EditText report_input;
    @BindView(R.id.input_sure)
    Button input_sure;
    @BindView(R.id.input_cancel)
    Button input_cancel;
    @BindView(R.id.input_title)
    TextView input_title;

    View rootView;
    View.OnClickListener clickListener;

    /**
     * Done hides the soft keyboard and consumes the action; any other action returns false and
     * gets default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(report_input.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    public InputWin(Context context, View.OnClickListener clickListener, String title, String content, Xapplistparam xapplistparam, boolean isLand) {
        super(context, isLand);

        this.clickListener = clickListener;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View contentView = getContentView();
        // The views must be bound before the title and text are set below, otherwise those fields
        // would still be null.
        init(contentView);
        input_title.setText(title);
        if(!TextUtils.isEmpty(content)){
            report_input.setText(content);
        }else{
            // xapplistparam is read only here, when content is null or empty.
            report_input.setHint("请输入" + xapplistparam.getParamName());
        }
    }

    private void initViews(View view) {
        // ButterKnife.bind locates InputWin_ViewBinding to fill the annotated fields.
        ButterKnife.bind(this, view);
        report_input.setOnEditorActionListener(this::onEditorAction);
        input_cancel.setOnClickListener(this::onCancelClicked);
        report_input.setOnClickListener(clickListener);
        // The tag lets the shared click listener reach report_input through v.getTag().
        input_sure.setTag(report_input);
        input_sure.setOnClickListener(clickListener);
    }

    @Override
    View createContentView() {
        // fullScreen selects the landscape layout; otherwise input_land is used.
        if (fullScreen) {
            return inflateView(R.layout.win_input_land);
        } else {
            return inflateView(R.layout.input_land);
        }
    }

    private void onCancelClicked(View view) {
        dismiss();

    }

    private void init(View view) {
        initViews(view);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
