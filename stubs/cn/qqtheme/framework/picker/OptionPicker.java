/*
 * Stand-in for cn.qqtheme.framework.picker.OptionPicker (gzu-liyujiang AndroidPicker /
 * WheelPicker library, not served by any registry here). Own code written from the app's
 * callers (moudle/home/TalkActivity): the setters it calls, show() and OnOptionPickListener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A bottom sheet listing the options, with 取消 and 确定 above them. A tap on an option selects
 * it (its row is shaded with the shadow colour); 确定 closes the sheet and reports the selected
 * index and text to the OnOptionPickListener, 取消 closes it without a pick. The options form a
 * plain list, which never wraps around, so it behaves as a wheel with cycling disabled.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private boolean canceledOnTouchOutside = true;
    private float dividerRatio = 0f;
    private int shadowColor = Color.argb(20, 0, 0, 0);
    private int selectedIndex = 0;
    private int textSize = 16;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private OnOptionPickListener onOptionPickListener;
    private Dialog dialog;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items == null ? new String[0] : items;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Share of the width the divider lines leave out: 0 draws them across the whole width.
     */
    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    /** Colour (with alpha 0-255) that shades the selected option. */
    public void setShadowColor(int color, int alpha) {
        this.shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * The options are a plain list, which never wraps around: it always behaves as a wheel with
     * cycling disabled, whatever is passed.
     */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /** Option text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Height of the sheet in pixels. */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
    }

    private Dialog createDialog() {
        final Dialog sheet = new Dialog(activity);
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheet.setCanceledOnTouchOutside(canceledOnTouchOutside);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createBarButton("取消");
        TextView submit = createBarButton("确定");
        View space = new View(activity);
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        topBar.addView(space, new LinearLayout.LayoutParams(0, dp(44), 1));
        topBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(activity);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        final ListView listView = new ListView(activity);
        int inset = (int) (activity.getResources().getDisplayMetrics().widthPixels * dividerRatio / 2);
        listView.setDivider(new InsetDrawable(new ColorDrawable(Color.LTGRAY), inset, 0, inset, 0));
        listView.setDividerHeight(1);
        final OptionAdapter adapter = new OptionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
        if (selectedIndex >= 0 && selectedIndex < items.length) {
            listView.setSelection(selectedIndex);
        }
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                if (onOptionPickListener != null && selectedIndex >= 0 && selectedIndex < items.length) {
                    onOptionPickListener.onOptionPicked(selectedIndex, items[selectedIndex]);
                }
            }
        });

        sheet.setContentView(root);
        Window window = sheet.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        return sheet;
    }

    private TextView createBarButton(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(Color.parseColor("#0288CE"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setClickable(true);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            tv.setText(items[position]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setGravity(Gravity.CENTER);
            tv.setMinHeight(dp(44));
            tv.setTextColor(position == selectedIndex ? Color.BLACK : Color.GRAY);
            tv.setBackgroundColor(position == selectedIndex ? shadowColor : Color.TRANSPARENT);
            return tv;
        }
    }
}
