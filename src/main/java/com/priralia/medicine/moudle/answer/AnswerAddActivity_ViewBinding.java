package com.priralia.medicine.moudle.answer;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class AnswerAddActivity_ViewBinding<T extends AnswerAddActivity> extends BaseActivity_ViewBinding<T> {
    private View answerAddImageView;
    private View addAnswerIspayView;
    private View addAnswerJiaView;
    private View addAnswerJianView;
    private View answerAddAudioStartView;
    private View answerAddAudioPlayView;
    private View answerAddPauseAudioControlView;
    private View answerAddStopAudioControlView;
    private View ivLeftView;
    private View tvRightView;

    @UiThread
    public AnswerAddActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.answer_add_image, "field 'answerImage' and method 'onClick'");
        target.answerImage = Utils.castView(view, R.id.answer_add_image, "field 'answerImage'", ImageView.class);
        answerAddImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.answerAddAudio = Utils.findRequiredViewAsType(source, R.id.answer_add_audio, "field 'answerAddAudio'", TextView.class);
        target.answerSubmit = Utils.findRequiredViewAsType(source, R.id.answer_add_submit, "field 'answerSubmit'", TextView.class);
        target.answerContent = Utils.findRequiredViewAsType(source, R.id.answer_add_content, "field 'answerContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add_answer_ispay, "field 'isPay' and method 'onClick'");
        target.isPay = Utils.castView(view, R.id.add_answer_ispay, "field 'isPay'", SwitchView.class);
        addAnswerIspayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_answer_jia, "field 'priceJia' and method 'onClick'");
        target.priceJia = Utils.castView(view, R.id.add_answer_jia, "field 'priceJia'", ImageView.class);
        addAnswerJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_answer_jian, "field 'priceJian' and method 'onClick'");
        target.priceJian = Utils.castView(view, R.id.add_answer_jian, "field 'priceJian'", ImageView.class);
        addAnswerJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.priceNumber = Utils.findRequiredViewAsType(source, R.id.answer_price_number, "field 'priceNumber'", EditText.class);
        target.answerAtopAudio = Utils.findRequiredViewAsType(source, R.id.answer_add_stop_audio, "field 'answerAtopAudio'", TextView.class);
        target.answerPauseAudio = Utils.findRequiredViewAsType(source, R.id.answer_add_pause_audio, "field 'answerPauseAudio'", TextView.class);
        view = Utils.findRequiredView(source, R.id.answer_add_audio_start, "field 'answerAudioStart' and method 'onClick'");
        target.answerAudioStart = Utils.castView(view, R.id.answer_add_audio_start, "field 'answerAudioStart'", LinearLayout.class);
        answerAddAudioStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.answerAudioEnd = Utils.findRequiredViewAsType(source, R.id.answer_add_audio_end, "field 'answerAudioEnd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.answer_add_audio_play, "field 'audioPlay' and method 'onClick'");
        target.audioPlay = Utils.castView(view, R.id.answer_add_audio_play, "field 'audioPlay'", ImageView.class);
        answerAddAudioPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.audioTime = Utils.findRequiredViewAsType(source, R.id.talk_audio_time, "field 'audioTime'", TextView.class);
        target.answerAudioControl = Utils.findRequiredViewAsType(source, R.id.answer_add_audio_control, "field 'answerAudioControl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.answer_add_pause_audio_control, "method 'onClick'");
        answerAddPauseAudioControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.answer_add_stop_audio_control, "method 'onClick'");
        answerAddStopAudioControlView = view;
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
        T target = this.target;
        super.unbind();

        target.answerImage = null;
        target.answerAddAudio = null;
        target.answerSubmit = null;
        target.answerContent = null;
        target.isPay = null;
        target.priceJia = null;
        target.priceJian = null;
        target.priceNumber = null;
        target.answerAtopAudio = null;
        target.answerPauseAudio = null;
        target.answerAudioStart = null;
        target.answerAudioEnd = null;
        target.audioPlay = null;
        target.audioTime = null;
        target.answerAudioControl = null;

        answerAddImageView.setOnClickListener(null);
        answerAddImageView = null;
        addAnswerIspayView.setOnClickListener(null);
        addAnswerIspayView = null;
        addAnswerJiaView.setOnClickListener(null);
        addAnswerJiaView = null;
        addAnswerJianView.setOnClickListener(null);
        addAnswerJianView = null;
        answerAddAudioStartView.setOnClickListener(null);
        answerAddAudioStartView = null;
        answerAddAudioPlayView.setOnClickListener(null);
        answerAddAudioPlayView = null;
        answerAddPauseAudioControlView.setOnClickListener(null);
        answerAddPauseAudioControlView = null;
        answerAddStopAudioControlView.setOnClickListener(null);
        answerAddStopAudioControlView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
