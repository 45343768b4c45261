// Stand-in for ExpandableTextView (not served): only what the app calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

/**
 * A TextView showing its content in full when expanded and cut to a few lines (android:maxLines,
 * else 3) with an ellipsis when contracted. setCurrStatus toggles; the listener learns the full
 * line count and whether it runs past the contracted lines.
 */
public class ExpandableTextView extends TextView {
    private final int contractLines;
    private CharSequence content = "";
    private StatusType status = StatusType.STATUS_CONTRACT;
    private OnGetLineCountListener lineCountListener;
    private int reportedWidth = -1;

    public interface OnGetLineCountListener {
        void onGetLineCount(int lineCount, boolean isOverline);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int max = getMaxLines();
        contractLines = max > 0 && max < Integer.MAX_VALUE ? max : 3;
        setEllipsize(TextUtils.TruncateAt.END);
        applyStatus();
    }

    /**
     * In this stub the text is shown plain and cut only by an end ellipsis, unlike the
     * ExpandableTextView library, which also appends its own expand or contract label to the text.
     */
    public void setContent(String text) {
        content = text == null ? "" : text;
        reportedWidth = -1;
        setText(content);
    }

    public void setCurrStatus(StatusType type) {
        status = type;
        applyStatus();
    }

    public void setOnGetLineCountListener(OnGetLineCountListener listener) {
        lineCountListener = listener;
        reportedWidth = -1;
        requestLayout();
    }

    private void applyStatus() {
        setMaxLines(status == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : contractLines);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (lineCountListener == null || width <= 0 || width == reportedWidth) {
            return;
        }
        reportedWidth = width;
        final int lines = StaticLayout.Builder.obtain(content, 0, content.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding()).build().getLineCount();
        final OnGetLineCountListener listener = lineCountListener;
        post(() -> listener.onGetLineCount(lines, lines > contractLines));
    }
}
