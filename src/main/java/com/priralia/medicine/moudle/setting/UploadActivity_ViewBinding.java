/*
 * Binds UploadActivity on top of the base binding. It stores six ImageViews on the activity
 * (idFront, idBack, xueli, xuewei, zhicheng, zhiye). Nine other views get debounced listeners that
 * call the activity's onClick: the six img_fragment_ views, iv_left, ll_upload_content and
 * tv_right. The stored image views get no listener; taps land on the img_fragment_ views, which
 * are kept only here. unbind captures the activity, lets the base unbind, then nulls the six image
 * fields and removes all nine listeners.
 */
package com.priralia.medicine.moudle.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class UploadActivity_ViewBinding<T extends UploadActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These fields hold the clicked views only for unbind; none of them is set on the activity.
     */
    private View imgFragmentIdCardFrontView;
    private View ivLeftView;
    private View imgFragmentIdCardBackView;
    private View imgFragmentXueliView;
    private View imgFragmentXueweiView;
    private View imgFragmentZhichengView;
    private View imgFragmentZhiyeView;
    private View llUploadContentView;
    private View tvRightView;

    @UiThread
    public UploadActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The six display views are looked up by type, so a wrong widget class fails here with
        // IllegalStateException rather than later in the activity.
        target.idFront = Utils.findRequiredViewAsType(source, R.id.id_card_front_img, "field 'idFront'", ImageView.class);
        target.idBack = Utils.findRequiredViewAsType(source, R.id.id_card_back_img, "field 'idBack'", ImageView.class);
        target.xueli = Utils.findRequiredViewAsType(source, R.id.xueli_image, "field 'xueli'", ImageView.class);
        target.xuewei = Utils.findRequiredViewAsType(source, R.id.xuewei_image, "field 'xuewei'", ImageView.class);
        target.zhicheng = Utils.findRequiredViewAsType(source, R.id.zhicheng_image, "field 'zhicheng'", ImageView.class);
        target.zhiye = Utils.findRequiredViewAsType(source, R.id.zhiye_image, "field 'zhiye'", ImageView.class);
        // The listener goes on img_fragment_id_card_front, a different id from id_card_front_img
        // stored above, so the tapped view and the view showing the image are separate.
        view = Utils.findRequiredView(source, R.id.img_fragment_id_card_front, "method 'onClick'");
        imgFragmentIdCardFrontView = view;
        // Debounced: a second tap on any debounced view before the main thread has handled the
        // first is dropped.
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
        view = Utils.findRequiredView(source, R.id.img_fragment_id_card_back, "method 'onClick'");
        imgFragmentIdCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fragment_xueli, "method 'onClick'");
        imgFragmentXueliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fragment_xuewei, "method 'onClick'");
        imgFragmentXueweiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fragment_zhicheng, "method 'onClick'");
        imgFragmentZhichengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fragment_zhiye, "method 'onClick'");
        imgFragmentZhiyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_upload_content and tv_right forward to the same onClick, so the activity must tell
        // them apart by the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_upload_content, "method 'onClick'");
        llUploadContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is captured before super.unbind() so that the six image fields can still be
        // cleared after the base class's cleanup.
        T target = this.target;
        super.unbind();

        target.idFront = null;
        target.idBack = null;
        target.xueli = null;
        target.xuewei = null;
        target.zhicheng = null;
        target.zhiye = null;

        // Every holder is dereferenced here, so unbind assumes the constructor set all nine;
        // removing the listeners frees their captured activity reference.
        imgFragmentIdCardFrontView.setOnClickListener(null);
        imgFragmentIdCardFrontView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        imgFragmentIdCardBackView.setOnClickListener(null);
        imgFragmentIdCardBackView = null;
        imgFragmentXueliView.setOnClickListener(null);
        imgFragmentXueliView = null;
        imgFragmentXueweiView.setOnClickListener(null);
        imgFragmentXueweiView = null;
        imgFragmentZhichengView.setOnClickListener(null);
        imgFragmentZhichengView = null;
        imgFragmentZhiyeView.setOnClickListener(null);
        imgFragmentZhiyeView = null;
        llUploadContentView.setOnClickListener(null);
        llUploadContentView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
