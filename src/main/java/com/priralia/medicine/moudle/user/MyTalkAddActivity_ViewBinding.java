/*
 * Connects the views of a MyTalkAddActivity to its fields. The constructor looks up each view in
 * source by resource id, stores it in the activity's matching field and, for clickable views,
 * attaches a listener that forwards to the activity's single onClick(View), which has to tell the
 * views apart by id. Clickable views are also kept in private fields here, so unbind() can detach
 * their listeners after it clears the activity's fields. The constructor has to run on the UI
 * thread before the activity reads any bound field, and unbind() reverses it.
 */
package com.priralia.medicine.moudle.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

/**
 * T lets any subclass of MyTalkAddActivity reuse this binding; the same target and source are
 * handed to BaseActivity_ViewBinding first.
 */
public class MyTalkAddActivity_ViewBinding<T extends MyTalkAddActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Every lookup here is required: if an id is missing from source, or the view found there is
     * not of the requested class, Utils throws, and the quoted text (for example "field
     * 'webView'") names the failing binding in the error. Layout ids, view classes and field types
     * therefore have to change together.
     */
    @UiThread
    public MyTalkAddActivity_ViewBinding(final T target, View source) {
        // The super call comes first, so the base class makes its own bindings before any of the
        // ones below.
        super(target, source);

        target.webView = Utils.findRequiredViewAsType(source, R.id.add_talk_webview, "field 'webView'", WebView.class);
        target.radioTime = Utils.findRequiredViewAsType(source, R.id.talk_add_radio, "field 'radioTime'", TextView.class);
        // Reused for each clickable view: it is looked up once, cast into the target field, saved
        // in this binding's own field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.pause_audio, "field 'pauseAudio' and method 'onClick'");
        target.pauseAudio = Utils.castView(view, R.id.pause_audio, "field 'pauseAudio'", TextView.class);
        pauseAudioView = view;
        // DebouncingOnClickListener collapses taps that arrive in quick succession, so a rapid
        // double tap reaches onClick once. Every listener in this class forwards to the same
        // target.onClick and passes the tapped view, so the activity must switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_audio, "field 'stopAudio' and method 'onClick'");
        target.stopAudio = Utils.castView(view, R.id.stop_audio, "field 'stopAudio'", TextView.class);
        stopAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.talk_add_text, "field 'talkAddText' and method 'onClick'");
        target.talkAddText = Utils.castView(view, R.id.talk_add_text, "field 'talkAddText'", TextView.class);
        talkAddTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.talt_add_image, "field 'taltAddImage' and method 'onClick'");
        target.taltAddImage = Utils.castView(view, R.id.talt_add_image, "field 'taltAddImage'", TextView.class);
        taltAddImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // talk_start_audio is cast to a LinearLayout, so the whole layout is the click target;
        // castView throws if the view at that id stops being a LinearLayout.
        view = Utils.findRequiredView(source, R.id.talk_start_audio, "field 'talkStart' and method 'onClick'");
        target.talkStart = Utils.castView(view, R.id.talk_start_audio, "field 'talkStart'", LinearLayout.class);
        talkStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // talkEnd and audioControl get fields only and no listener, so taps on them never reach
        // onClick.
        target.talkEnd = Utils.findRequiredViewAsType(source, R.id.talk_end, "field 'talkEnd'", FrameLayout.class);
        target.audioControl = Utils.findRequiredViewAsType(source, R.id.audio_control, "field 'audioControl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.talk_submit, "field 'talkSubmit' and method 'onClick'");
        target.talkSubmit = Utils.castView(view, R.id.talk_submit, "field 'talkSubmit'", LinearLayout.class);
        talkSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.talkTime = Utils.findRequiredViewAsType(source, R.id.talk_audio_time, "field 'talkTime'", TextView.class);

        // The four select rows below are RelativeLayouts whose taps go to onClick. The name
        // TextViews bound after them, bookName through jieName, are separate ids and get no
        // listener.
        view = Utils.findRequiredView(source, R.id.add_talk_select_book, "field 'selectBook' and method 'onClick'");
        target.selectBook = Utils.castView(view, R.id.add_talk_select_book, "field 'selectBook'", RelativeLayout.class);
        selectBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_talk_select_pian, "field 'selectPian' and method 'onClick'");
        target.selectPian = Utils.castView(view, R.id.add_talk_select_pian, "field 'selectPian'", RelativeLayout.class);
        selectPianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_talk_select_zhang, "field 'selectZhang' and method 'onClick'");
        target.selectZhang = Utils.castView(view, R.id.add_talk_select_zhang, "field 'selectZhang'", RelativeLayout.class);
        selectZhangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_talk_select_jie, "field 'selectJie' and method 'onClick'");
        target.selectJie = Utils.castView(view, R.id.add_talk_select_jie, "field 'selectJie'", RelativeLayout.class);
        selectJieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bookName = Utils.findRequiredViewAsType(source, R.id.t_a_book_name, "field 'bookName'", TextView.class);
        target.pianName = Utils.findRequiredViewAsType(source, R.id.t_a_pian_name, "field 'pianName'", TextView.class);
        target.zhangName = Utils.findRequiredViewAsType(source, R.id.t_a_zhang_name, "field 'zhangName'", TextView.class);
        target.jieName = Utils.findRequiredViewAsType(source, R.id.t_a_jie_name, "field 'jieName'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.add_talk_title, "field 'title'", EditText.class);

        view = Utils.findRequiredView(source, R.id.lesson_ispay, "field 'isPay' and method 'onClick'");
        // isPay is a SwitchView from the ch.ielse library, and its taps are routed through the
        // same onClick as every other clickable view.
        target.isPay = Utils.castView(view, R.id.lesson_ispay, "field 'isPay'", SwitchView.class);
        isPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lesson_price_add, "field 'priceAdd' and method 'onClick'");
        target.priceAdd = Utils.castView(view, R.id.lesson_price_add, "field 'priceAdd'", ImageView.class);
        priceAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lesson_price_sub, "field 'priceSub' and method 'onClick'");
        target.priceSub = Utils.castView(view, R.id.lesson_price_sub, "field 'priceSub'", ImageView.class);
        priceSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // price gets no listener here, so edits to it are not reported through onClick.
        target.price = Utils.findRequiredViewAsType(source, R.id.lesson_price_number, "field 'price'", EditText.class);

        view = Utils.findRequiredView(source, R.id.talk_add_radio_play, "field 'audioPlay' and method 'onClick'");
        target.audioPlay = Utils.castView(view, R.id.talk_add_radio_play, "field 'audioPlay'", ImageView.class);
        audioPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // add_talk_save_local and iv_left have no field on the activity; the description names
        // only the method. The View saved in this binding is therefore the only reference unbind()
        // can use to detach their listeners.
        view = Utils.findRequiredView(source, R.id.add_talk_save_local, "method 'onClick'");
        saveLocalView = view;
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
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the clearing below does
        // not depend on what the base class does with its own reference.
        T target = this.target;
        super.unbind();

        target.webView = null;
        target.radioTime = null;
        target.pauseAudio = null;
        target.stopAudio = null;
        target.talkAddText = null;
        target.taltAddImage = null;
        target.talkStart = null;
        target.talkEnd = null;
        target.audioControl = null;
        target.talkSubmit = null;
        target.talkTime = null;
        target.selectBook = null;
        target.selectPian = null;
        target.selectZhang = null;
        target.selectJie = null;
        target.bookName = null;
        target.pianName = null;
        target.zhangName = null;
        target.jieName = null;
        target.title = null;
        target.isPay = null;
        target.priceAdd = null;
        target.priceSub = null;
        target.price = null;
        target.audioPlay = null;
        // Each listener removal needs the saved view, which is why saveLocalView and ivLeftView
        // are kept even though the activity has no field for them. After this block every saved
        // field is null, so this method works only once, after a constructor that completed.
        pauseAudioView.setOnClickListener(null);
        pauseAudioView = null;
        stopAudioView.setOnClickListener(null);
        stopAudioView = null;
        talkAddTextView.setOnClickListener(null);
        talkAddTextView = null;
        taltAddImageView.setOnClickListener(null);
        taltAddImageView = null;
        talkStartView.setOnClickListener(null);
        talkStartView = null;
        talkSubmitView.setOnClickListener(null);
        talkSubmitView = null;
        selectBookView.setOnClickListener(null);
        selectBookView = null;
        selectPianView.setOnClickListener(null);
        selectPianView = null;
        selectZhangView.setOnClickListener(null);
        selectZhangView = null;
        selectJieView.setOnClickListener(null);
        selectJieView = null;
        isPayView.setOnClickListener(null);
        isPayView = null;
        priceAddView.setOnClickListener(null);
        priceAddView = null;
        priceSubView.setOnClickListener(null);
        priceSubView = null;
        audioPlayView.setOnClickListener(null);
        audioPlayView = null;
        saveLocalView.setOnClickListener(null);
        saveLocalView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }

    /**
     * One field for each view given a listener, sixteen in all. Each is set in the constructor and
     * cleared in unbind(). Adding a clickable binding means adding a field here, its assignment,
     * and its two unbind lines.
     */
    private View pauseAudioView;
    private View stopAudioView;
    private View talkAddTextView;
    private View taltAddImageView;
    private View talkStartView;
    private View talkSubmitView;
    private View selectBookView;
    private View selectPianView;
    private View selectZhangView;
    private View selectJieView;
    private View isPayView;
    private View priceAddView;
    private View priceSubView;
    private View audioPlayView;
    private View saveLocalView;
    private View ivLeftView;
}
