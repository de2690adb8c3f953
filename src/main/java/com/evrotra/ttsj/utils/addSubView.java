/*
 * Builds a horizontal counter in code from three TextViews: children 0, 1 and 2 are the minus
 * sign, the count and the plus sign, in the order newText adds them. A click on minus or plus
 * changes the stored value, redraws the count text and reports the new value to the registered
 * listener.
 */
package com.evrotra.ttsj.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件："-"、数量、"+"。从 1 开始，不小于 0，每次变化通知监听。
 */
public class addSubView extends LinearLayout implements View.OnClickListener {

    private TextView tv_sub, tv_num, tv_add;
    /**
     * The plus button has no upper bound; the minus button stops at 0.
     */
    private int value = 1;
    /**
     * Null means changes are only shown, not reported.
     */
    private OnAddSubClickListener listener;

    /**
     * Only the AttributeSet constructor exists, so the view is meant to be inflated from XML.
     */
    public addSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // These three calls fix the child indexes that callers reach with getChildAt(0) for minus
        // and getChildAt(2) for plus.
        tv_sub = newText(context, "-");
        tv_num = newText(context, String.valueOf(value));
        tv_add = newText(context, "+");
        tv_sub.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }

    private TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(20, 5, 20, 5);
        // The view is added here, so newText calls must run in display order.
        addView(tv);
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_add) {
            value++;
        } else if (value > 0) {
            value--;
        } else {
            // At 0 a minus click returns early, so neither the text nor the listener changes: 0
            // stays 0 with no callback.
            return;
        }
        tv_num.setText(String.valueOf(value));
        if (listener != null) {
            listener.onNumberChange(value);
        }
    }

    /**
     * Replaces any earlier listener; the starting value 1 is never reported, only later changes.
     */
    public void setOnAddSubClickListener(OnAddSubClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddSubClickListener {
        void onNumberChange(int value);
    }
}
