/*
 * Builder collects the text and the cancel flags. create() inflates dialog_loading, fills or hides
 * the text line, applies the flags, and keeps the new dialog. show() reuses that kept dialog, or
 * calls create() first when there is none.
 */
package com.priralia.medicine.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priralia.medicine.R;

/**
 * Waiting dialog: a spinner with a line of text. Built with LoadingDialog.Builder; Builder.show()
 * shows the same dialog that create() returned.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private String title;
        /**
         * Both flags default to true, so the back key and a touch outside the dialog close it
         * unless the caller turns that off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Setters called after create() do not change this dialog until create() is called again.
         * A second create() replaces it, and show() then shows the new one.
         */
        private LoadingDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog create() {
            dialog = new LoadingDialog(context);
            // requestWindowFeature has to come before setContentView. Android rejects a feature
            // request once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The view is inflated with no parent, so the root layout params in dialog_loading are
            // not applied. The dialog window sizes the view instead.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_loading_title);
            // Only a null title hides the line. Any non-null title, even a blank one, keeps the
            // line visible.
            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        public void show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
        }
    }
}
