/*
 * A TextView that shows text cut to a set number of lines with a clickable expand link, or the
 * full text with a clickable collapse link. setCloseText stores the full text, measures it with
 * StaticLayout at the width given to setLayoutWidth, and trims it until it fits with "..." and the
 * link. The links call super.setMaxLines, which leaves collapsedLines alone, and then switch to
 * the other display method. setLayoutWidth must be called before either method, because measuring
 * uses that width and not the view's own.
 */
package com.telnobex.sq.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telnobex.sq.sh.R;

/***
 * 添加展开或收起文本的功能
 */
public class ExpandTextView extends TextView {
    private int layoutWidth = 0;
    /**
     * Holds the collapsed line count; it is changed only by the overridden setMaxLines and
     * restored when the collapse link is clicked.
     */
    private int collapsedLines; // 收起状态时显示的行数
    private String fullText;
    private SpannableString expandSpan = null;
    public SpannableString collapseSpan = null;
    public String expandText = "  展开》";
    public String collapseText = "  《收起";

    public ExpandTextView(Context context) {
        super(context);
        // collapsedLines has no initializer, so a value stored by the overridden setMaxLines while
        // super(...) ran is kept; only when none was stored does it default to 3.
        if (collapsedLines == 0) collapsedLines = 3;
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (collapsedLines == 0) collapsedLines = 3;
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (collapsedLines == 0) collapsedLines = 3;
    }

    /**
     * 传入TextView宽度以在绘制文本时换行
     *
     * @param width 文本可绘制宽度
     */
    public void setLayoutWidth(int width) {
        layoutWidth = width;
    }

    /**
     * 根据文本长度创建Layout对象
     *
     * @param text 进行绘制的文本
     * @return 用于计算文本行数的Layout对象
     */
    private Layout createLayout(String text) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Subtracts the view padding from the width given to setLayoutWidth, so measured line
        // breaks match the text area and not the whole view.
        int availableWidth = layoutWidth - paddingLeft - paddingRight;
        Layout layout = new StaticLayout(text,
                getPaint(), availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(), false);
        return layout;
    }

    /**
     * 创建用于控制展开文本的Span对象
     */
    private void createExpandSpan() {
        String expandStr =expandText;
        expandSpan = new SpannableString(expandStr);
        ClickableLinkSpan span = new ClickableLinkSpan(getContext(),
                new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Calls the superclass method directly so collapsedLines keeps the
                        // collapsed count for the later collapse click.
                        ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                        ExpandTextView.this.setExpandText(fullText);
                    }
                },R.color.light_blue);
        expandSpan.setSpan(span, 0, expandStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 创建用于收起文本的Span对象
     */
    private void createCollapseSpan() {
        String collapseStr = collapseText;
        collapseSpan = new SpannableString(collapseStr);
        ClickableLinkSpan span = new ClickableLinkSpan(getContext(),
                new OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Applies the collapsed count before setCloseText, because that method
                        // reads getMaxLines to decide whether and where to cut.
                        ExpandTextView.super.setMaxLines(collapsedLines);
                        ExpandTextView.this.setCloseText(fullText);
                    }
                },R.color.light_blue);
        collapseSpan.setSpan(span, 0, collapseStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 在收起状态下绘制文本内容
     *
     * @param str 绘制的文本内容
     */
    public void setCloseText(CharSequence str) {
        boolean useExpand = false;
        if (expandSpan == null) {
            createExpandSpan();
        }
        fullText = str.toString();
        String text = "" + str;
        int maxLines = getMaxLines();
        // getMaxLines returns -1 when no line limit is set; the text is then shown whole, without
        // a link.
        if (maxLines != -1) {
            Layout layout = createLayout( text );
            useExpand = layout.getLineCount() > maxLines;
            if (useExpand) {
                // Shorten the text until text + "..." + expandSpan fits into maxLines
                String workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                String newText = workingText + "..." + expandSpan;
                layout = createLayout(newText);

                // Stop when the text is empty to avoid an endless loop
                while (layout.getLineCount() > maxLines) {
                    // Drops one trailing character per pass and measures again. The loop stops
                    // once the text fits, or once it is empty even if it still does not fit.
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                    newText = workingText + "..." + expandSpan;
                    layout = createLayout(newText);
                }
                text = workingText + "...";
            }
        }
        // Sets the plain text first, then appends the span so only the link is clickable;
        // LinkMovementMethod is what delivers clicks to it.
        setText(text);
        if (useExpand) {
            append(expandSpan);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 在展开状态下绘制文本内容
     *
     * @param str 绘制的文本内容
     */
    public void setExpandText(String str) {
        if (collapseSpan == null) {
            createCollapseSpan();
        }

        Layout layout = createLayout(str);

        // Shows fullText, the text stored by setCloseText, so that method must have run first; str
        // is used only for measuring.
        String newText = fullText;
        Layout newLayout = createLayout(str + collapseText);
        // If adding the collapse text adds a line, a newline is inserted so the link starts on a
        // new line instead of wrapping partway through.
        if( newLayout.getLineCount()>layout.getLineCount() ){
            newText = newText+"\n";
        }

        setText(newText);
        append(collapseSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Also records the count as the collapsed size, so setting max lines from outside changes
        // where later collapses cut.
        collapsedLines = maxlines;
        super.setMaxLines(maxlines);
    }
}
