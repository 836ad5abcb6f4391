// Stand-in for LabelsView (not served here): lays its labels out in wrapping rows, selects them by tap and reports the taps.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    public enum SelectType {
        /** Labels cannot be selected. */
        NONE,
        /** One label at most; tapping it again clears it. */
        SINGLE,
        /** Exactly one label once chosen; tapping it again keeps it. */
        SINGLE_IRREVOCABLY,
        /** Any number of labels. */
        MULTI
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private final List<Object> labels = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private SelectType selectType = SelectType.NONE;
    private boolean indicator;
    private OnLabelClickListener onLabelClickListener;
    private final int wordMargin;
    private final int lineMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are ignored and no XML styling is read, unlike the library, which takes label
     * colours, sizes, margins and select type from them.
     */
    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Margins are fixed at 8dp here, as is the label look built in newLabel; the library lets
        // both be set.
        wordMargin = dp(8);
        lineMargin = dp(8);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        selected.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            T data = list.get(i);
            TextView label = newLabel(i);
            label.setText(provider.getLabelText(label, i, data));
            labels.add(data);
            addView(label);
        }
    }

    private TextView newLabel(int position) {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(10), dp(5), dp(10), dp(5));
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xff2181d2, 0xff666666}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, frame(0xff2181d2));
        background.addState(new int[]{}, frame(0xffcccccc));
        label.setBackground(background);
        label.setOnClickListener(v -> onLabelTapped((TextView) v, position));
        return label;
    }

    private GradientDrawable frame(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(dp(1), color);
        return drawable;
    }

    private void onLabelTapped(TextView label, int position) {
        if (!indicator) {
            switch (selectType) {
                case SINGLE:
                    if (selected.contains(position)) {
                        clearSelects();
                    } else {
                        clearSelects();
                        select(position, true);
                    }
                    break;
                case SINGLE_IRREVOCABLY:
                    if (!selected.contains(position)) {
                        clearSelects();
                        select(position, true);
                    }
                    break;
                case MULTI:
                    select(position, !selected.contains(position));
                    break;
                default:
                    break;
            }
        }
        if (onLabelClickListener != null) {
            onLabelClickListener.onLabelClick(label, labels.get(position), position);
        }
    }

    private void select(int position, boolean on) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        getChildAt(position).setSelected(on);
        if (on && !selected.contains(position)) {
            selected.add(position);
        } else if (!on) {
            selected.remove(Integer.valueOf(position));
        }
    }

    private void clearSelects() {
        for (Integer position : new ArrayList<>(selected)) {
            select(position, false);
        }
    }

    /** Selects these labels (after clearing the others); a single-choice view keeps only the first. */
    public void setSelects(int... positions) {
        clearSelects();
        if (selectType == SelectType.NONE) {
            return;
        }
        for (int position : positions) {
            select(position, true);
            if (selectType != SelectType.MULTI) {
                break;
            }
        }
    }

    public void setSelects(List<Integer> positions) {
        int[] array = new int[positions == null ? 0 : positions.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = positions.get(i);
        }
        setSelects(array);
    }

    public void setSelectType(SelectType type) {
        selectType = type;
        clearSelects();
    }

    /** In indicator mode taps are still reported but no longer change the selection. */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) new ArrayList<>(labels);
    }

    /** The data of the selected labels, in label order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            if (selected.contains(i)) {
                result.add((T) labels.get(i));
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (!unbounded && lineWidth > 0 && lineWidth + wordMargin + w > maxWidth) {
                height += lineHeight + lineMargin;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = w;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
