/*
 * Base for the app's fragments: a WeakHandler forwards messages to onFragmentMessage, and helpers
 * restyle the host activity's status bar. A fragment joins AppConfig.fragmentStack only through
 * registerFragment.
 */
package com.telnobex.sq.base;

import android.os.Build;
import com.telnobex.sq.sh.R;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.config2.AppConfig;
import failure.ActivityCallback;
import failure.PageRequest;

import com.telnobex.sq.common.AppUtils;
import com.jaeger.library.StatusBarUtil;

public abstract class BaseFragment extends Fragment implements WeakHandler.MessageListener, ActivityCallback {
    protected WeakHandler handler;
    public PageRequest dataHolder;
    public int pendingIndex = -1;

    /**
     * Needs an attached activity, because getActivity() is used without a check; the version gate
     * and flags match BaseActivity.setupStatusBar.
     */
    protected void applyStatusBar() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int color = this.getResources().getColor(R.color.main_color);
            this.getActivity().getWindow().setStatusBarColor(color);
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
            StatusBarUtil.setLightMode(this.getActivity());
        }

    }

    public abstract void onFragmentMessage(Message message);

    /**
     * The default answer is true; subclasses can override it.
     */
    public boolean allowBackPress() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new WeakHandler(this);
    }

    /**
     * Adds only when a saved bundle is passed and the fragment is not already listed, so repeated
     * calls leave a single entry.
     */
    protected void registerFragment(Bundle bundle) {
        if (bundle != null && !AppConfig.fragmentStack.contains(this)) {
            AppConfig.fragmentStack.add(this);
        }

    }

    /**
     * Lays content out behind the status bar through the stable and fullscreen flags, then paints
     * the bar with the given colour in light mode.
     */
    protected void setStatusBarColor2(int color) {
        this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (AppUtils.setMeizuStatusBarDarkIcon(this.getActivity().getWindow(), false)) {
            // FLAG_LAYOUT_NO_LIMITS is added only when the helper reports success.
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getActivity().getWindow().setStatusBarColor(color);
        StatusBarUtil.setLightMode(this.getActivity());
    }

    @Override
    public void onMessage(Message msg) {
        this.onFragmentMessage(msg);
    }

    /**
     * Delegates to the host activity, so the back press goes through that activity's onBackPressed
     * override.
     */
    public void goBack2() {
        this.getActivity().onBackPressed();
    }
}
