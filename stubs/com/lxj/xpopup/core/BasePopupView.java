// Stand-in for XPopup (not served here): a popup laid over the activity's window content, with a dimmed background.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {

    protected boolean moveUpToKeyboard = true;
    protected boolean enableDrag = true;
    protected boolean destroyOnDismiss = false;
    protected boolean dismissOnTouchOutside = true;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    public void applyOptions(boolean moveUpToKeyboard, boolean enableDrag, boolean destroyOnDismiss, boolean dismissOnTouchOutside) {
        this.moveUpToKeyboard = moveUpToKeyboard;
        this.enableDrag = enableDrag;
        this.destroyOnDismiss = destroyOnDismiss;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    /** The layout of the popup's own content. */
    protected abstract int getImplLayoutId();

    /** Largest height of the content in px, 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Puts the inflated content into this popup; subclasses place it where they show it. */
    protected abstract void addInnerContent();

    /** Called once when the content has been inflated (again after a dismiss when destroyOnDismiss is set). */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("XPopup needs an Activity context to show");
        }
        if (!created) {
            removeAllViews();
            addInnerContent();
            created = true;
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (destroyOnDismiss) {
            created = false;
        }
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Swallows taps on the content so they don't reach the dimmed background. */
    protected static void keepTaps(View content) {
        content.setClickable(true);
    }
}
