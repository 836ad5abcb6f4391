/*
 * Shows a one-button, dialog-style screen telling the user their session has ended, and logs out
 * once the screen is left. onCreate sets the layout and then calls init, which binds the views and
 * fills the message from the "text" extra. Both the button and a tap on the content frame finish
 * the activity. A back press and onDestroy both call logout, and the loggedOut flag limits it to a
 * single run.
 */
package com.telnobex.sq.sh.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;

import app.config2.AppConfig;
import failure.PageRequest;

public class LoginOutActivity extends BaseActivity {

    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.negativeButton)
    TextView negativeButton;
    @BindView(R.id.positiveButton)
    TextView positiveButton;
    @BindView(R.id.center_line)
    View center_line;
    @BindView(R.id.content_fram)
    FrameLayout content_fram;

    /**
     * Guards logout(). A back press is followed by onDestroy, so without this flag the session
     * would be cleared and LoginActivity started twice.
     */
    private boolean loggedOut;

    /**
     * Cancels notification id 6 and clears AppConfig.accessToken. It then opens LoginActivity as the
     * root of a fresh task, since CLEAR_TASK drops every activity beneath it, and finally clears
     * the session.
     */
    void logout() {
        if (loggedOut)
            return;
        loggedOut = true;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(6);

        AppConfig.accessToken = "";
        Intent intent = new Intent(LoginOutActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        AppSession.clearSession();
    }

    public void init() {
        ButterKnife.bind(this);
        String text = getIntent().getStringExtra("text");
        // A missing or empty extra falls back to the fixed default notice.
        if (TextUtils.isEmpty(text))
            message.setText("您的账号已在其它设备登录，您已被迫下线！");
        else
            message.setText(text);
        // Hiding the negative button and the divider leaves only the positive button on the shared
        // dialog layout.
        negativeButton.setVisibility(View.GONE);
        center_line.setVisibility(View.GONE);
        positiveButton.setText("我知道了");

        positiveButton.setOnClickListener(this::onPositiveClicked);
        content_fram.setOnClickListener(this::onContentClicked);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest request) {

    }

    @Override
    public void onBackPressed() {
        logout();
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        logout();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested after
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogdesign);
        init();
    }

    private void onPositiveClicked(View v) {
        finish();
    }

    private void onContentClicked(View view) {
        finish();
    }
}
