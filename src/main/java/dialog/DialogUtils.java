package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.telnobex.sq.sh.viewbyself.DialogHelper;

import java.util.List;

import app.config2.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Two-button dialog (on DialogHelper's layout) for callers that pass Kotlin callbacks. Either
 * button closes the dialog and then runs its callback.
 */
public class DialogUtils {
    private static final String DEFAULT_NEGATIVE = "取消";
    private static final String DEFAULT_POSITIVE = "确定";

    /**
     * Null button texts give the default "取消" / "确定", so the dialog can always be answered.
     */
    public static Dialog showDialog(Context context, String title, String message, String negativeText, String positiveText,
                                    final Function1<View, Unit> onNegative, final Function1<View, Unit> onPositive) {
        String negative = negativeText == null ? DEFAULT_NEGATIVE : negativeText;
        String positive = positiveText == null ? DEFAULT_POSITIVE : positiveText;
        return DialogHelper.showDialog(context, TextUtils.isEmpty(title) ? "" : title, message, negative, positive, "",
                v -> click(v, onPositive), v -> click(v, onNegative), "", "", 0, true);
    }

    private static void click(View view, Function1<View, Unit> callback) {
        DialogHelper.dismissDialog();
        if (callback != null) {
            callback.invoke(view);
        }
    }

    /** The activity on top of the app's activity stack, or null when none is open. */
    public static Activity getCurrentActivity() {
        List<Activity> stack = AppConfig.activityStack;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
