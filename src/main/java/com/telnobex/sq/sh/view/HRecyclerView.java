/*
 * A RecyclerView that installs a two-column GridLayoutManager in the constructor all the others
 * delegate to. It can also add a thin divider decoration on request.
 */
package com.telnobex.sq.sh.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.sq.sh.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.SmartDivider;

public class HRecyclerView extends RecyclerView {


    /**
     * Each call adds another decoration, so call it once per view. The drawable is 10 px by 0.5 dp
     * and uses the dark or light xpopup divider colour. isDark is a boxed Boolean, so null throws
     * when it is unboxed.
     */
    public void setupDivider(Boolean isDark) {
        SmartDivider divider = new SmartDivider(getContext(), LinearLayout.VERTICAL);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setShape(GradientDrawable.RECTANGLE);
        dividerDrawable.setColor(getResources().getColor(isDark ? R.color._xpopup_list_dark_divider : R.color._xpopup_list_divider));
        dividerDrawable.setSize(10, XPopupUtils.dp2px(getContext(), 0.5f));

        divider.setDrawable(dividerDrawable);
        addItemDecoration(divider);

    }

    public HRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new GridLayoutManager(getContext(), 2));


    }
}
