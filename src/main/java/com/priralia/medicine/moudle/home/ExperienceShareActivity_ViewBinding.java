/*
 * Attaches the views of the experience-share layout to fields of the activity and sends clicks
 * from nine of them to the activity's single onClick(View). The constructor looks up each view
 * under source by id, fails at once if one is missing or has the wrong type, and keeps every
 * clickable view in a private field. unbind() undoes this: it runs the base unbind, clears the
 * activity's view fields, then removes each stored listener and drops the reference. The
 * constructor must run on the UI thread, and unbind() at most once after it.
 */
package com.priralia.medicine.moudle.home;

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

public class ExperienceShareActivity_ViewBinding<T extends ExperienceShareActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These hold the nine views that get a click listener, only so unbind() can find and detach
     * them later; views bound only to a field are not kept here.
     */
    private View view2131558623;
    private View view2131558624;
    private View view2131558626;
    private View view2131558627;
    private View view2131558633;
    private View view2131558635;
    private View view2131558630;
    private View view2131558681;
    private View view2131559023;

    @UiThread
    public ExperienceShareActivity_ViewBinding(final T target, View source) {
        // The base binding handles its own views first, so this class binds only what the
        // experience screen adds.
        super(target, source);

        View view;
        // Required lookup, so a layout without this id fails with an exception naming field
        // 'title' instead of leaving a null field.
        target.title = Utils.findRequiredViewAsType(source, R.id.add_experience_title, "field 'title'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.add_experience_content, "field 'content'", EditText.class);
        // The description names both the field and the method, so a failure message shows every
        // binding that relies on this view.
        view = Utils.findRequiredView(source, R.id.add_experience_ispay, "field 'isPay' and method 'onClick'");
        // Cast as a separate step because the same raw view is also needed below as a listener
        // target; a non-SwitchView here throws.
        target.isPay = Utils.castView(view, R.id.add_experience_ispay, "field 'isPay'", SwitchView.class);
        // Stored before the listener is set so unbind() can detach exactly this view.
        view2131558623 = view;
        // Every listener forwards to the same target.onClick, which tells sources apart by the
        // view passed in; the debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_experience_jia, "field 'priceJia' and method 'onClick'");
        target.priceJia = Utils.castView(view, R.id.add_experience_jia, "field 'priceJia'", ImageView.class);
        view2131558624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_experience_jian, "field 'priceJian' and method 'onClick'");
        target.priceJian = Utils.castView(view, R.id.add_experience_jian, "field 'priceJian'", ImageView.class);
        view2131558626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Price, audioEnd, audioTime and the other non-clickable views are looked up and cast in
        // one call, since no listener needs the raw view.
        target.price = Utils.findRequiredViewAsType(source, R.id.experience_price_number, "field 'price'", EditText.class);
        view = Utils.findRequiredView(source, R.id.experience_add_audio_start, "field 'audioStart' and method 'onClick'");
        target.audioStart = Utils.castView(view, R.id.experience_add_audio_start, "field 'audioStart'", LinearLayout.class);
        view2131558627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The audio fields are only bound here; showing, hiding or updating them is left to the
        // activity.
        target.audioEnd = Utils.findRequiredViewAsType(source, R.id.experience_add_audio_end, "field 'audioEnd'", FrameLayout.class);
        target.audioTime = Utils.findRequiredViewAsType(source, R.id.experience_audio_time, "field 'audioTime'", TextView.class);
        target.audioControl = Utils.findRequiredViewAsType(source, R.id.experience_add_audio_control, "field 'audioControl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.experience_add_pause_audio_control, "field 'pauseAudio' and method 'onClick'");
        target.pauseAudio = Utils.castView(view, R.id.experience_add_pause_audio_control, "field 'pauseAudio'", LinearLayout.class);
        view2131558633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.experience_add_stop_audio_control, "field 'stopAudio' and method 'onClick'");
        target.stopAudio = Utils.castView(view, R.id.experience_add_stop_audio_control, "field 'stopAudio'", LinearLayout.class);
        view2131558635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pauseAudioTips = Utils.findRequiredViewAsType(source, R.id.experience_add_pause_audio, "field 'pauseAudioTips'", TextView.class);
        target.audioTimeRunnable = Utils.findRequiredViewAsType(source, R.id.experience_add_audio, "field 'audioTimeRunnable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.experience_audio_play, "field 'audioPlay' and method 'onClick'");
        target.audioPlay = Utils.castView(view, R.id.experience_audio_play, "field 'audioPlay'", ImageView.class);
        view2131558630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only view: the activity gets no field for it, so this stored field is its only
        // handle for removing the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131558681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like iv_left, bound for clicks only and kept solely for unbind().
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view2131559023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), so the activity's fields can still be cleared
        // whatever the base does to its own target reference.
        T target = (T) this.target;

        super.unbind();

        // Clearing these stops the activity from holding views after unbinding; later code that
        // touches them sees null.
        target.title = null;
        target.content = null;
        target.isPay = null;
        target.priceJia = null;
        target.priceJian = null;
        target.price = null;
        target.audioStart = null;
        target.audioEnd = null;
        target.audioTime = null;
        target.audioControl = null;
        target.pauseAudio = null;
        target.stopAudio = null;
        target.pauseAudioTips = null;
        target.audioTimeRunnable = null;
        target.audioPlay = null;

        // Listener removed before the reference is dropped, because each listener keeps the
        // activity alive through its captured target. A second unbind() would find these fields
        // already null.
        view2131558623.setOnClickListener(null);
        view2131558623 = null;
        view2131558624.setOnClickListener(null);
        view2131558624 = null;
        view2131558626.setOnClickListener(null);
        view2131558626 = null;
        view2131558627.setOnClickListener(null);
        view2131558627 = null;
        view2131558633.setOnClickListener(null);
        view2131558633 = null;
        view2131558635.setOnClickListener(null);
        view2131558635 = null;
        view2131558630.setOnClickListener(null);
        view2131558630 = null;
        view2131558681.setOnClickListener(null);
        view2131558681 = null;
        view2131559023.setOnClickListener(null);
        view2131559023 = null;
    }
}
