/*
 * Shows a full-width dialog anchored to the bottom, offering two choices plus a cancel view, and
 * reports the pick through OnSelectTypeListener. The setters only store values; initView copies
 * them into the views when the dialog's view is created, so they must be called before the dialog
 * is shown to take effect. Picking an option calls the listener with 0 or 1 and then dismisses.
 * Cancel dismisses with no callback.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralia.medicine.R;

/**
 * 两个选项弹窗
 */

public class SelectTypeFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Title and option labels; a null value leaves the layout's own text in place.
     */
    private String fragmentTitleStr;
    private String type1Name;
    private String type2Name;
    /**
     * Drawable resource ids for the option icons. The default 0 passes the greater-than-minus-one
     * check in initView, and setBackgroundResource(0) removes the background. Pass -1 to keep the
     * layout's icon.
     */
    private int img1Local = 0;
    private int img2Local = 0;

    private TextView fragmentTitle;
    private TextView type1;
    private TextView type2;
    private ImageView img1;
    private ImageView img2;
    private LinearLayout selectType1Control;
    private LinearLayout selectType2Control;
    /**
     * Optional; when it is null, choosing an option still dismisses the dialog.
     */
    private OnSelectTypeListener onSelectTypeListener;

    public void setFragmentTitleStr(String fragmentTitleStr) {
        this.fragmentTitleStr = fragmentTitleStr;
    }

    public void setType1Name(String type1Name) {
        this.type1Name = type1Name;
    }

    public void setType2Name(String type2Name) {
        this.type2Name = type2Name;
    }

    public void setImg1Local(int img1Local) {
        this.img1Local = img1Local;
    }

    public void setImg2Local(int img2Local) {
        this.img2Local = img2Local;
    }

    public void setOnSelectTypeListener(OnSelectTypeListener onSelectTypeListener) {
        this.onSelectTypeListener = onSelectTypeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Pins the dialog window to the bottom edge, removes the decor padding, and stretches the
        // window to full width with its height fitted to content.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View view = inflater.inflate(R.layout.fragment_select_type,container,false);
        initView(view);
        return view;
    }

    /**
     * Looks up the views, routes the two option rows and the cancel view to onClick, then applies
     * whichever setter values are present.
     */
    private void initView(View view) {
        fragmentTitle = (TextView) view.findViewById(R.id.fragment_title);
        type1 = (TextView) view.findViewById(R.id.select_type1_text);
        type2 = (TextView) view.findViewById(R.id.select_type2_text);
        img1 = (ImageView) view.findViewById(R.id.select_type1_icon);
        img2 = (ImageView) view.findViewById(R.id.select_type2_icon);

        selectType1Control = (LinearLayout) view.findViewById(R.id.select_type1_control);
        selectType2Control = (LinearLayout) view.findViewById(R.id.select_type2_control);
        selectType1Control.setOnClickListener(this);
        selectType2Control.setOnClickListener(this);

        view.findViewById(R.id.quxiao).setOnClickListener(this);

        if(fragmentTitleStr!=null)
            fragmentTitle.setText(fragmentTitleStr);
        if(type1Name!=null)
            type1.setText(type1Name);
        if(type2Name!=null)
            type2.setText(type2Name);
        if(img1Local>-1)
            img1.setBackgroundResource(img1Local);
        if(img2Local>-1)
            img2.setBackgroundResource(img2Local);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the MOptionSelectDialog theme here because setStyle only takes effect when
        // called before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MOptionSelectDialog);
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view id to a result: the first option row reports 0, the second reports
        // 1, and the cancel view reports nothing.
        switch (view.getId()){
            case R.id.quxiao:
                dismiss();
                break;
            case R.id.select_type1_control:
                if(onSelectTypeListener!=null) {
                    onSelectTypeListener.getSelectType(0);
                }
                dismiss();
                break;
            case R.id.select_type2_control:
                if(onSelectTypeListener!=null) {
                    onSelectTypeListener.getSelectType(1);
                }
                dismiss();
                break;
        }
    }

    /*---------------------------------------------------
    接口
    ----------------------------------------------------*/
    public interface OnSelectTypeListener{
        /**
         * Receives 0 for the first option or 1 for the second.
         */
        public void getSelectType(int type);
    }
}
