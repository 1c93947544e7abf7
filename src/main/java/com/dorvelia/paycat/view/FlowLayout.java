/*
 * onMeasure and onLayout walk the visible children in the same order, with the same wrapping rule
 * and the same 8 dp spacing, so the measured rows match the placed ones. GONE children take no
 * room. A child starts a new row only when the current row already holds something and adding the
 * child would pass the content width, so a child wider than the row sits alone on its own row.
 * setOnItemClickListenr wires the RadioButton found in each child so that a tap first checks that
 * button and unchecks the rest, then forwards to the listener.
 */
package com.dorvelia.paycat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * Lays its children out left to right and wraps to a new row when a child does not fit. Each
 * child holds a RadioButton; a tapped one becomes the single checked choice.
 */
public class FlowLayout extends ViewGroup {

    private final int spacing;
    private SeletOnitemLienter listener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so every child goes on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Example with maxWidth 300 and spacing 16 px: children 120 and 150 wide fit (120 + 16
            // + 150 = 286), but a third child of 100 gives 402 > 300 and starts a second row.
            if (lineWidth > 0 && !unbounded && lineWidth + spacing + cw > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight + spacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        width = Math.max(width, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Mirrors onMeasure. x has already advanced by the previous widths plus spacing, so x
            // + cw > right is the same test as lineWidth + spacing + cw > maxWidth.
            if (x > getPaddingLeft() && x + cw > right) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Attaches the click handling to the children present now, so call it after adding them.
     */
    public void setOnItemClickListenr(SeletOnitemLienter listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            // pos is the raw child index, counting GONE children and children without a
            // RadioButton.
            final int pos = i;
            final RadioButton button = findRadioButton(getChildAt(i));
            if (button == null) {
                continue;
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(pos);
                    if (FlowLayout.this.listener != null) {
                        FlowLayout.this.listener.OnItemClickListener(button, pos);
                    }
                }
            });
        }
    }

    /**
     * Gives single choice by hand, since FlowLayout is not a RadioGroup: every found button except
     * the one at pos is unchecked.
     */
    private void check(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            RadioButton button = findRadioButton(getChildAt(i));
            if (button != null) {
                button.setChecked(i == pos);
            }
        }
    }

    /**
     * Searches depth first and returns the first RadioButton in the view or its descendants, or
     * null if there is none.
     */
    private static RadioButton findRadioButton(View view) {
        if (view instanceof RadioButton) {
            return (RadioButton) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton button = findRadioButton(group.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    public interface SeletOnitemLienter {
        void OnItemClickListener(RadioButton view, int pos);
    }
}
