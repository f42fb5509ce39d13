/*
 * Connects WrongAnswerActivity to its inflated layout. The constructor stores the WebView on the
 * activity and routes back-arrow taps to OnClick. unbind clears the field and removes the
 * listener.
 */
package com.priralia.medicine.moudle.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralia.medicine.R;
import com.priralia.medicine.base.BaseActivity_ViewBinding;

public class WrongAnswerActivity_ViewBinding<T extends WrongAnswerActivity> extends BaseActivity_ViewBinding<T> {
	private View ivLeftView;

	@UiThread
	public WrongAnswerActivity_ViewBinding(final T target, View source) {
		super(target, source);

		// Throws if the layout has no my_wrong_que view or that view is not a WebView.
		target.webView = Utils.findRequiredViewAsType(source, R.id.my_wrong_que, "field 'webView'", WebView.class);
		View[] views = new View[] {
				Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'")
		};
		ivLeftView = views[0];
		for (View view1 : views) {
			view1.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					// Calls OnClick with a capital O, matching the activity's method name.
					target.OnClick(clickedView);
				}
			});
		}
	}

	@Override
	public void unbind() {
		// A local reference is taken so the WebView field can be cleared after the base class
		// unbinds.
		WrongAnswerActivity target = (WrongAnswerActivity) this.target;
		super.unbind();
		target.webView = null;

		View[] views = new View[] {
				ivLeftView
		};
		for (View view : views) {
			// Removing the listener drops its reference to the activity.
			view.setOnClickListener(null);
		}
		ivLeftView = null;
	}
}
