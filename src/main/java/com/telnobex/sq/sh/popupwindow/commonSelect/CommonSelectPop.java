/*
 * Builds a full-width popup whose content is a white vertical RecyclerView of the given items. The
 * constructor only prepares the popup, so a caller must still show it. The select callback and
 * lifecycle observer are both wired up here.
 */
package com.telnobex.sq.sh.popupwindow.commonSelect;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A drop-down list of choices. Choosing one closes the popup and hands its id and name to the
 * select function; the popup also closes when the owner's lifecycle is destroyed.
 */
public class CommonSelectPop extends PopupWindow {

    public CommonSelectPop(Activity activity, List<CommonSelectPopAdapter.SelectItem> items, Lifecycle lifecycle,
                           Function2<Integer, String, Unit> onSelect) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new CommonSelectPopAdapter(items, (id, name) -> {
            // The popup is dismissed before onSelect is invoked, so it is already closed when the
            // callback runs; the callback's result is returned to the adapter.
            dismiss();
            return onSelect.invoke(id, name);
        }));
        setContentView(list);
        // Being focusable and outside-touchable with a non-null background lets a touch outside
        // the list or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            // The isShowing check skips dismiss when the popup was never shown or has already
            // closed.
            if (event == Lifecycle.Event.ON_DESTROY && isShowing()) {
                dismiss();
            }
        });
    }
}
