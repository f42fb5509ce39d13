/*
 * Binds ThinkTankMain3Activity's form on top of the base binding. It stores thirteen views on the
 * activity: the content, title and price inputs, the qiangdaBtn, teaBtn, stuBtn and
 * weixin_select_btn RadioButtons, the SwitchView isPay, picture, the teacherName and stuName
 * TextViews, and the morePrice and lessPrice ImageViews. Twelve views, including iv_left and
 * add_que_submit, which have no field, get debounced listeners that all call the activity's single
 * onClick. unbind captures the activity, runs the base unbind, nulls the thirteen fields and
 * removes the twelve listeners.
 */
package com.priralia.medicine.moudle.topic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class ThinkTankMain3Activity_ViewBinding<T extends ThinkTankMain3Activity> extends BaseActivity_ViewBinding<T> {
    /**
     * These fields hold the twelve clicked views so that unbind can detach their listeners; ten of
     * them are the same objects as fields on the activity.
     */
    private View qiangdaSelectBtnView;
    private View selectTeaBtnView;
    private View selectStuBtnView;
    private View addQueIspayView;
    private View addQuePicView;
    private View addQueTeaNameView;
    private View addQueStuNameView;
    private View weixinSelectBtnView;
    private View addQueJiaView;
    private View addQueJianView;
    private View ivLeftView;
    private View addQueSubmitView;

    @UiThread
    public ThinkTankMain3Activity_ViewBinding(final T target, View source) {
        super(target, source);

        // One local is reused per clicked view, so the field, the listener and the holder always
        // refer to the same view instance.
        View view;
        // Plain inputs get no listener. findRequiredViewAsType fails with IllegalStateException if
        // an id is missing or has the wrong widget type.
        target.content = Utils.findRequiredViewAsType(source, R.id.add_que_content, "field 'content'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.add_que_title, "field 'title'", EditText.class);
        view = Utils.findRequiredView(source, R.id.qiangda_select_btn, "field 'qiangdaBtn' and method 'onClick'");
        // Only a click listener is set here; nothing in this class watches the checked state.
        target.qiangdaBtn = Utils.castView(view, R.id.qiangda_select_btn, "field 'qiangdaBtn'", RadioButton.class);
        qiangdaSelectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // A second tap on any debounced view before the main thread has handled the first is
            // dropped. For example, two quick taps on add_que_submit reach onClick once.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_tea_btn, "field 'teaBtn' and method 'onClick'");
        target.teaBtn = Utils.castView(view, R.id.select_tea_btn, "field 'teaBtn'", RadioButton.class);
        selectTeaBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_stu_btn, "field 'stuBtn' and method 'onClick'");
        target.stuBtn = Utils.castView(view, R.id.select_stu_btn, "field 'stuBtn'", RadioButton.class);
        selectStuBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_que_ispay, "field 'isPay' and method 'onClick'");
        // castView checks that add_que_ispay is a SwitchView; its click is forwarded like the
        // others, and no toggle listener is set here.
        target.isPay = Utils.castView(view, R.id.add_que_ispay, "field 'isPay'", SwitchView.class);
        addQueIspayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // price has no listener; only the views bound below as morePrice and lessPrice forward
        // taps.
        target.price = Utils.findRequiredViewAsType(source, R.id.price_number, "field 'price'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add_que_pic, "field 'picture' and method 'onClick'");
        target.picture = Utils.castView(view, R.id.add_que_pic, "field 'picture'", ImageView.class);
        addQuePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_que_tea_name, "field 'teacherName' and method 'onClick'");
        target.teacherName = Utils.castView(view, R.id.add_que_tea_name, "field 'teacherName'", TextView.class);
        addQueTeaNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_que_stu_name, "field 'stuName' and method 'onClick'");
        target.stuName = Utils.castView(view, R.id.add_que_stu_name, "field 'stuName'", TextView.class);
        addQueStuNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_select_btn, "field 'weixin_select_btn' and method 'onClick'");
        target.weixin_select_btn = Utils.castView(view, R.id.weixin_select_btn, "field 'weixin_select_btn'", RadioButton.class);
        weixinSelectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_que_jia, "field 'morePrice' and method 'onClick'");
        target.morePrice = Utils.castView(view, R.id.add_que_jia, "field 'morePrice'", ImageView.class);
        addQueJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lessPrice is wired exactly like morePrice, so the activity tells them apart by the view
        // passed to onClick.
        view = Utils.findRequiredView(source, R.id.add_que_jian, "field 'lessPrice' and method 'onClick'");
        target.lessPrice = Utils.castView(view, R.id.add_que_jian, "field 'lessPrice'", ImageView.class);
        addQueJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // add_que_submit and iv_left are kept only here, not on the activity.
        view = Utils.findRequiredView(source, R.id.add_que_submit, "method 'onClick'");
        addQueSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is taken before super.unbind() so that the thirteen fields can still be
        // cleared even if the base cleanup nulls this.target.
        T target = this.target;
        super.unbind();

        // Once these are nulled, the activity no longer holds the views, and any later use of them
        // in the activity would throw NullPointerException.
        target.content = null;
        target.title = null;
        target.qiangdaBtn = null;
        target.teaBtn = null;
        target.stuBtn = null;
        target.isPay = null;
        target.price = null;
        target.picture = null;
        target.teacherName = null;
        target.stuName = null;
        target.weixin_select_btn = null;
        target.morePrice = null;
        target.lessPrice = null;

        // Each anonymous listener captures target, so clearing it removes the view's path back to
        // the activity. Every holder is dereferenced here, so the constructor must have completed.
        qiangdaSelectBtnView.setOnClickListener(null);
        qiangdaSelectBtnView = null;
        selectTeaBtnView.setOnClickListener(null);
        selectTeaBtnView = null;
        selectStuBtnView.setOnClickListener(null);
        selectStuBtnView = null;
        addQueIspayView.setOnClickListener(null);
        addQueIspayView = null;
        addQuePicView.setOnClickListener(null);
        addQuePicView = null;
        addQueTeaNameView.setOnClickListener(null);
        addQueTeaNameView = null;
        addQueStuNameView.setOnClickListener(null);
        addQueStuNameView = null;
        weixinSelectBtnView.setOnClickListener(null);
        weixinSelectBtnView = null;
        addQueJiaView.setOnClickListener(null);
        addQueJiaView = null;
        addQueJianView.setOnClickListener(null);
        addQueJianView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        addQueSubmitView.setOnClickListener(null);
        addQueSubmitView = null;
    }
}
