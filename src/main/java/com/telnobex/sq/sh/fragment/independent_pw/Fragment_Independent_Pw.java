/*
 * Collects a four-character confirmation password and, if it equals the independent password
 * stored in AppSession, turns the independent switch on and leaves for the home screen. Keystrokes
 * go to the hidden input_et, whose TextWatcher moves each character into pwBuffer and then empties
 * the field. The key listener handles delete, and updateInputBoxes copies pwBuffer into the four
 * visible boxes. pwBuffer and pwLength are shared by these paths and must change together. Once
 * layout has run, a global layout listener moves the content up while the soft keyboard covers the
 * confirm button.
 */
package com.telnobex.sq.sh.fragment.independent_pw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.EventMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.crash.logger.Logs;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.SetPasswordActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import failure.PageRequest;

import org.greenrobot.eventbus.EventBus;

public class Fragment_Independent_Pw extends BaseFragment implements View.OnClickListener {

    public static String TAG = Fragment_Independent_Pw.class.getName();
    @BindView(R.id.pw_set_tv)
    TextView pw_set_tv;
    @BindView(R.id.sure_btn_tv)
    TextView sure_btn_tv;
    @BindView(R.id.fram_content)
    FrameLayout fram_content;

    /**
     * Kept in a field so onDestroyView can remove the same instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @BindView(R.id.content_lls)
    LinearLayout content_lls;

    @BindView(R.id.input_et_1)
    EditText input_et_1;
    @BindView(R.id.input_et_2)
    EditText input_et_2;
    @BindView(R.id.input_et_3)
    EditText input_et_3;;
    @BindView(R.id.input_et_4)
    EditText input_et_4;
    //模拟输入框
    @BindView(R.id.input_et)
    EditText input_et;

    /**
     * Obtained in initViews and used there and in onClick to show and hide the keyboard.
     */
    InputMethodManager inputMethodManager;

    /**
     * Mirrors pwBuffer.length() after each change, and updateInputBoxes and deleteLastChar read it
     * instead of the buffer.
     */
    private int pwLength;

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 填充页面
        rootView = inflater.inflate(R.layout.activity_independent_pw, container, false);
        return rootView;
    }

    /**
     * Set by onCreateView and read by initViews when binding, so initViews must not run before the
     * layout is inflated.
     */
    private View rootView;

    private void initViews() {
        // Binds the @BindView fields, and every view access below depends on this running first.
        ButterKnife.bind(this, rootView);
        pw_set_tv.setText("确认密码");
        sure_btn_tv.setOnClickListener(this::onClick);
        input_et.requestFocus();
        input_et.findFocus();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        sure_btn_tv.setText(R.string.sure_btn);
        // Delete needs a key listener because input_et is emptied after each character, so
        // backspace has no text of its own to remove.
        input_et.setOnKeyListener((view, i, event) -> onKey(view,i,event));

        input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // Takes only enough characters to fill four. Example: with pwBuffer "12", a paste
                // of "345" appends min(3, 4 - 2) = 2 characters, giving "1234", which enables the
                // confirm button. Input that arrives once the buffer is full is dropped.
                if (text.length() > 0 && pwBuffer.length() < 4) {
                    pwBuffer.append(text, 0, Math.min(text.length(), 4 - pwBuffer.length()));
                    pwLength=pwBuffer.length();
                    if (pwLength == 4&&pwBuffer.length() == 4) {
                        sure_btn_tv.setEnabled(true);
                        inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0); //强制隐藏键盘
                    }else {
                        sure_btn_tv.setEnabled(false);
                    }
                    updateInputBoxes();
                }
                ((SpannableStringBuilder) text).delete(0,text.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Extra guard for a full buffer: any text still in the field is cleared.
                if(pwBuffer.length() >= 4){
                    input_et.setText("");
                }
            }
        });


        // showSoftInput acts on the focused view, so focus is requested again just before it.
        input_et.requestFocus();
        inputMethodManager.showSoftInput(input_et, 0);

        // 添加对布局变化的监听
        content_lls.post(() -> postLayoutListener());
    }

    /**
     * keyboardHeight is the root height minus the visible frame's bottom. If the keyboard covers
     * more than bottomGap, content moves up by the overlap. Example: default 240, keyboard 800,
     * gap 700 gives padding 240 - 100 = 140. If the overlap exceeds the default, DensityUtil.dp2px(60) is used
     * instead. The default returns only once keyboardHeight is at most 150.
     */
    private void adjustContentPadding(final int bottomGap, final int defaultTopPadding) {
        // getActivity() returns null once the fragment is detached; the resulting
        // NullPointerException is caught and logged so the layout listener does not crash.
        try{
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int keyboardHeight = getActivity().getWindow().getDecorView().getRootView().getHeight() - r.bottom;
            // Keyboard heights above 150 but not above bottomGap match neither branch and leave
            // the padding unchanged.
            if (keyboardHeight > bottomGap) {
                int fixedTopPadding = defaultTopPadding;
                if (defaultTopPadding < (keyboardHeight - bottomGap)) {
                    fixedTopPadding = DensityUtil.dp2px(60);
                } else {
                    fixedTopPadding = defaultTopPadding - (keyboardHeight - bottomGap);
                }
                // Padding is set only when it changes, because setPadding requests another layout,
                // which would fire this global layout listener again.
                if (content_lls.getPaddingTop() != fixedTopPadding) {
                    content_lls.setPadding(0, fixedTopPadding, 0, 0);
                }
            } else if (keyboardHeight <= 150 && content_lls.getPaddingTop() != defaultTopPadding) {
                content_lls.setPadding(0, defaultTopPadding, 0, 0);
            }
        }catch (NullPointerException e){
            Logs.error("设置页面空指针!");
        }
    }

    private boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN is handled, so one press deletes one character rather than two;
        // returning true consumes the key.
        if(keyCode ==KeyEvent.KEYCODE_DEL&&keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            deleteLastChar();
            return true;
        }
        return false;
    }

     /**
      * Holds the entered characters, never more than four, and onClick compares its content with
      * the stored password.
      */
     StringBuffer pwBuffer=new StringBuffer();

    /**
     * Removes the character at pwLength - 1, the last one, so pwLength must equal the buffer
     * length here. Any deletion leaves fewer than four characters, so the confirm button is
     * disabled. Always returns false.
     */
    private  boolean deleteLastChar() {

        if (pwBuffer.length() > 0) {
            pwBuffer.delete(pwLength - 1, pwLength);
            pwLength=pwBuffer.length();
            sure_btn_tv.setEnabled(false);
            updateInputBoxes();
        }
        return  false;
    }


    void addLayoutListener() {
        // Space between the confirm button's bottom and the bottom of fram_content; a keyboard
        // taller than this covers the button. Read after layout, so both values are measured.
        final int bottomGap = fram_content.getHeight() - sure_btn_tv.getBottom();
        // 80 dp is the top padding restored when the keyboard is hidden.
        final int defaultPadding = DensityUtil.dp2px(80);
        layoutListener = () -> adjustContentPadding(bottomGap, defaultPadding);
        fram_content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    void updateInputBoxes() {
        // Box n shows character n of pwBuffer when pwLength is at least n, otherwise it is blank.
        // Example: "12" gives boxes "1", "2", "", "".
        if (pwLength >= 4) {
            input_et_4.setText(pwBuffer.substring(3,4));
        } else {
            input_et_4.setText("");
        }

        if (pwLength >= 3) {
            input_et_3.setText(pwBuffer.substring(2,3));
        } else {
            input_et_3.setText("");
        }

        if (pwLength >= 2) {
            input_et_2.setText(pwBuffer.substring(1,2));
        } else {
            input_et_2.setText("");
        }

        if (pwLength >= 1) {
            input_et_1.setText(pwBuffer.substring(0,1));
        } else {
            input_et_1.setText("");
        }

       // A box is enabled when it or the box before it holds a character, so with "12" boxes 1 to
       // 3 are enabled and box 4 is not.
       input_et_1.setEnabled(true);
       input_et_2.setEnabled(!TextUtils.isEmpty(input_et_2.getText()) || !TextUtils.isEmpty(input_et_1.getText()));
       input_et_3.setEnabled(!TextUtils.isEmpty(input_et_3.getText()) || !TextUtils.isEmpty(input_et_2.getText()));
       input_et_4.setEnabled(!TextUtils.isEmpty(input_et_4.getText()) || !TextUtils.isEmpty(input_et_3.getText()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_btn_tv:
                // An empty buffer is rejected with a prompt before any comparison.
                if(TextUtils.isEmpty(pwBuffer.toString())){
                    AppUtils.showToast(getContext(),"请输入密码");
                    return;
                }
                // A match turns the independent switch on, hides the keyboard, posts
                // EventMessage(13) on the default EventBus and closes the host activity.
                if (AppSession.getIndependentPassword().equals(pwBuffer.toString())) {
                    AppSession.setIndependentSwitch(true);
                    inputMethodManager.hideSoftInputFromWindow(input_et.getWindowToken(), 0); //强制隐藏键盘
                    EventBus.getDefault().post(new EventMessage(13));
                    AppUtils.showToast(getContext(), "设置成功");
                    getActivity().finish();
                    // If no HomeActivity instance exists, the current intent is reused with its
                    // target changed to HomeActivity, so its extras carry over. A new intent is
                    // built only when the activity has none.
                    if (HomeActivity.instance == null) {
                        Intent intent = getActivity().getIntent();
                        if (intent != null) {
                            intent.setClass(getActivity(), HomeActivity.class);
                        } else {
                            intent = new Intent(getActivity(), HomeActivity.class);
                        }
                        startActivity(intent);
                    }
                } else {
                    // On mismatch the buffer is kept, so the user must delete characters before
                    // retrying.
                    AppUtils.showToast(getContext(), "两次密码输入不一致");
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment in the host SetPasswordActivity's fragmentStack, and the
        // contains check stops a repeated onCreate from adding it twice.
        if (getActivity() instanceof SetPasswordActivity) {
            if (!((SetPasswordActivity) getActivity()).fragmentStack.contains(this)) {
                ((SetPasswordActivity) getActivity()).fragmentStack.add(this);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Null when the view is destroyed before the posted call has added the listener.
        if (layoutListener != null) {
            fram_content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here, after onCreateView has set rootView.
        initViews();
    }


    /**
     * Runs through content_lls.post, after layout, so the heights read in addLayoutListener are
     * measured values rather than zero.
     */
    private void postLayoutListener() {
       addLayoutListener();
    }


}
