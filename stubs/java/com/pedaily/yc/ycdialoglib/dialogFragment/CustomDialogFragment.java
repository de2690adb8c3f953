package com.pedaily.yc.ycdialoglib.dialogFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for YCDialog's CustomDialogFragment (com.pedaily.yc.ycdialoglib), which no registry
 * serves: a dialog of a title, an optional content and a cancel and an ok button, built in code.
 */
public class CustomDialogFragment extends DialogFragment {
    private static CustomDialogFragment shown;
    private FragmentManager fragmentManager;
    private String title, content, tag;
    private String cancelContent = "取消", okContent = "确定";
    private int cancelColor = Color.GRAY, okColor = Color.BLUE;
    private float dimAmount = 0.5f;
    private boolean cancelOutside = true;
    private View.OnClickListener cancelListener, okListener;

    public static CustomDialogFragment create(FragmentManager fragmentManager) {
        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.fragmentManager = fragmentManager;
        return fragment;
    }

    public static void dismissDialogFragment() {
        if (shown != null) {
            shown.dismissAllowingStateLoss();
            shown = null;
        }
    }

    public void show() {
        shown = this;
        show(fragmentManager, tag);
    }

    public CustomDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomDialogFragment setCancelContent(String cancelContent) {
        this.cancelContent = cancelContent;
        return this;
    }

    public CustomDialogFragment setOkContent(String okContent) {
        this.okContent = okContent;
        return this;
    }

    public CustomDialogFragment setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public CustomDialogFragment setOkColor(int okColor) {
        this.okColor = okColor;
        return this;
    }

    public CustomDialogFragment setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public CustomDialogFragment setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public CustomDialogFragment setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public CustomDialogFragment setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CustomDialogFragment setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(pad * 16);
        root.setPadding(pad, pad, pad, 0);
        root.addView(text(title, Color.BLACK, 18));
        if (content != null) {
            root.addView(text(content, Color.DKGRAY, 15));
        }
        LinearLayout buttons = new LinearLayout(getActivity());
        TextView cancel = text(cancelContent, cancelColor, 16);
        cancel.setOnClickListener(click(cancelListener));
        TextView ok = text(okContent, okColor, 16);
        ok.setOnClickListener(click(okListener));
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(ok, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        getDialog().getWindow().setDimAmount(dimAmount);
        return root;
    }

    private TextView text(String s, int color, int sp) {
        TextView view = new TextView(getActivity());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(sp);
        return view;
    }

    /** A button without a listener just closes the dialog. */
    private View.OnClickListener click(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        };
    }
}
