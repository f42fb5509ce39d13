/*
 * Stand-in for com.bigkoo.alertview.AlertView (Bigkoo Android-AlertView library, not served by
 * any registry here). Own code written from the app's callers: the 8-argument constructor,
 * setCancelable, show, isShowing and Style.Alert.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A centred alert dialog with a title, a message and a row of buttons: the cancel button first
 * (position -1), then the destructive buttons and the other buttons (positions 0, 1, ... in that
 * order). A tap dismisses the dialog and reports the position to the OnItemClickListener.
 */
public class AlertView {

    /**
     * Only Alert exists in this stub; the library's Style also has ActionSheet.
     */
    public enum Style {
        Alert
    }

    private static final int CANCEL_POSITION = -1;

    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final Dialog dialog;

    /**
     * style is ignored here and every view is a centred dialog, whereas the library lays out
     * ActionSheet as a sheet rising from the bottom.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackgroundDrawable(bg);
        root.setMinimumWidth(dp(270));

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(dp(16), dp(16), dp(16), dp(4));
            root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = new TextView(context);
            tvMsg.setText(msg);
            tvMsg.setTextColor(Color.DKGRAY);
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvMsg.setGravity(Gravity.CENTER);
            tvMsg.setPadding(dp(16), dp(8), dp(16), dp(16));
            root.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Button texts with their positions, cancel first.
        List<String> texts = new ArrayList<String>();
        List<Integer> positions = new ArrayList<Integer>();
        List<Integer> colors = new ArrayList<Integer>();
        if (cancel != null) {
            texts.add(cancel);
            positions.add(CANCEL_POSITION);
            colors.add(Color.BLACK);
        }
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                texts.add(text);
                positions.add(position++);
                colors.add(Color.RED);
            }
        }
        if (others != null) {
            for (String text : others) {
                texts.add(text);
                positions.add(position++);
                colors.add(Color.parseColor("#007AFF"));
            }
        }

        // Two buttons or fewer share one row; more are stacked.
        boolean horizontal = texts.size() <= 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < texts.size(); i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                buttons.addView(divider, horizontal
                        ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView button = new TextView(context);
            button.setText(texts.get(i));
            button.setTextColor(colors.get(i));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            button.setGravity(Gravity.CENTER);
            button.setClickable(true);
            final int itemPosition = positions.get(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(itemPosition);
                }
            });
            LinearLayout.LayoutParams lp = horizontal
                    ? new LinearLayout.LayoutParams(0, dp(48), 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
            buttons.addView(button, lp);
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void onItemClick(int position) {
        dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    /**
     * false: a tap outside or the back key does not close the dialog.
     */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * dismiss is private in this stub, so the app cannot close the view from code, unlike the
     * library's AlertView, which has a public dismiss().
     */
    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
