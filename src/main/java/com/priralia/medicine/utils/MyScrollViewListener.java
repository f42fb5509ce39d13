/*
 * A ScrollView that forwards its own callbacks to optional listeners: each touch event before the
 * view handles it, each over-scroll after the view has applied it, and each change of scroll
 * position. Every listener lives in a field that may be null, and every forwarding call checks its
 * field first. No listener is therefore required, and a missing one just skips the call.
 */
package com.priralia.medicine.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollViewListener extends ScrollView {
	
	private onMyScollOverListener myScollOverListener;

	private MyScrollViewChangeListener myScrollViewChangeListener;

	private setMyScollChangedListener onScollChangedListener = null;

	public MyScrollViewListener(Context context) {
		super(context);
	}

	public MyScrollViewListener(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollViewListener(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMyScollOverListener(onMyScollOverListener myScollOverListener) {
		this.myScollOverListener = myScollOverListener;
	}

	public interface setMyScollChangedListener {
		public void onScrollChanged(MotionEvent ev);
	}

	public void setMyScollChangedListener (setMyScollChangedListener onScollChangedListener) {
		this.onScollChangedListener = onScollChangedListener;
	}

	public interface onMyScollOverListener {
		public void onMyScollOver(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScollChangedListener != null) {
			// The listener sees the raw event before the ScrollView handles it. The return value
			// is still the ScrollView's own, so the listener cannot stop the scroll.
			onScollChangedListener.onScrollChanged(ev);
		}
		return super.onTouchEvent(ev);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// Calling super first means the scroll position is already applied when the listener runs;
		// clampedX and clampedY report whether the scroll was held at an edge.
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if (myScollOverListener != null) {
			myScollOverListener.onMyScollOver(scrollX, scrollY, clampedX, clampedY);
		}
	}
	
	public interface MyScrollViewChangeListener {
		public void myScrollViewChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// l and t are the new horizontal and vertical scroll offsets, and oldl and oldt the
		// previous ones. They are forwarded in that same order.
		super.onScrollChanged(l, t, oldl, oldt);
        if(myScrollViewChangeListener != null){
        	myScrollViewChangeListener.myScrollViewChange(l, t ,oldl, oldt);
        }
	}
}
