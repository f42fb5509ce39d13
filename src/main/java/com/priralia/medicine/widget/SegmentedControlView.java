/*
 * Draws a rounded bar split into equal segments, one per item, and turns taps into selections. The
 * items list is shared by measuring (80dp per segment), drawing and indexAt's mapping from x to
 * segment, so addItems asks for both a new layout and a redraw. A touch picks a segment on
 * ACTION_DOWN and commits only if ACTION_UP lands on the same one. It then sets selectedItem,
 * redraws, tells the listener and calls performClick, in that order.
 */
package com.priralia.medicine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal, labelled segments (like iOS UISegmentedControl); one is selected. A tap selects
 * the segment under the finger and tells the OnSegItemClickListener; setSelectedItem only
 * changes the selection.
 */
public class SegmentedControlView extends View implements ISegmentedControl {

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int position);
    }

    /**
     * COLOR_SELECTED paints the border, the dividers, the highlight and the unselected labels;
     * COLOR_TEXT_SELECTED is used only for the label on the highlight.
     */
    private static final int COLOR_SELECTED = 0xFF2AA7F2;
    private static final int COLOR_TEXT_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_BACKGROUND = 0xFFFFFFFF;

    private final List<SegmentedControlItem> items = new ArrayList<SegmentedControlItem>();

    /**
     * setSelectedItem does not bound this; onDraw highlights nothing when it lies outside
     * 0..count-1.
     */
    private int selectedItem = 0;

    private OnSegItemClickListener onSegItemClickListener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();

    private final float density;

    /**
     * Holds the segment under ACTION_DOWN, or -1; a finger that moves to another segment before
     * lifting selects nothing.
     */
    private int downIndex = -1;

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(COLOR_SELECTED);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    /**
     * Appends to the current segments rather than replacing them; the layout request matters
     * because the desired width grows with the count.
     */
    public void addItems(List<SegmentedControlItem> list) {
        if (list != null) {
            items.addAll(list);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Selects a segment without telling the listener.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
        invalidate();
    }

    public void setOnSegItemClickListener(OnSegItemClickListener onSegItemClickListener) {
        this.onSegItemClickListener = onSegItemClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SegmentedControlItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public String getName(int position) {
        return getItem(position).getName();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        // Asks for 32dp of height and 80dp per segment, with an empty list counting as one. For
        // example, density 2 and 3 items want 480px plus padding in width and 64px plus padding in
        // height; resolveSize then applies the parent's limits.
        int desiredWidth = (int) (80 * density * Math.max(1, items.size())) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float segmentWidth() {
        int count = Math.max(1, items.size());
        // Divides the padded content width by the count, where max(1, ...) keeps an empty list
        // from dividing by zero; only indexAt uses it.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
    }

    private int indexAt(float x) {
        if (items.isEmpty()) {
            return -1;
        }
        // For example, with 300px of content and 3 items each segment is 100px: x = 250 gives 2,
        // and any x at or past the right content edge gives 3, which is rejected below.
        int index = (int) ((x - getPaddingLeft()) / segmentWidth());
        if (index < 0 || index >= items.size()) {
            return -1;
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the 1dp border wholly inside the padding box, instead
        // of half clipped at the view's edge.
        float half = strokePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float radius = 4 * density;
        rect.set(left, top, right, bottom);
        fillPaint.setColor(COLOR_BACKGROUND);
        // Layers go background first, then highlight, dividers and labels, and the border last so
        // it stays on top of the highlight's edges.
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        int count = items.size();
        if (count > 0) {
            float w = (right - left) / count;
            if (selectedItem >= 0 && selectedItem < count) {
                canvas.save();
                path.reset();
                path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                // Clipping to the rounded outline lets the end segments' highlight follow the
                // corners; save/restore drops the clip again before the labels are drawn.
                canvas.clipPath(path);
                fillPaint.setColor(COLOR_SELECTED);
                // For example, with left 1, right 301 and three items, w = 100, so selecting item
                // 1 fills x from 101 to 201.
                canvas.drawRect(left + w * selectedItem, top, left + w * (selectedItem + 1), bottom, fillPaint);
                canvas.restore();
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so this centres the glyph box on the middle
            // line: ascent -20 and descent 5 put the baseline 7.5px below the centre.
            float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
            for (int i = 0; i < count; i++) {
                if (i > 0) {
                    canvas.drawLine(left + w * i, top, left + w * i, bottom, strokePaint);
                }
                textPaint.setColor(i == selectedItem ? COLOR_TEXT_SELECTED : COLOR_SELECTED);
                String name = items.get(i).getName();
                canvas.drawText(name == null ? "" : name, left + w * i + w / 2, baseline, textPaint);
            }
        }
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view consumes nothing, so neither a selection nor a listener call
            // happens.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downIndex = indexAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                int index = indexAt(event.getX());
                if (index >= 0 && index == downIndex) {
                    // The selection is set before the listener runs, so the listener sees the new
                    // state through this view.
                    selectedItem = index;
                    invalidate();
                    if (onSegItemClickListener != null) {
                        onSegItemClickListener.onItemClick(items.get(index), index);
                    }
                    performClick();
                }
                // Cleared after every UP, matched or not, so a stale DOWN never counts later.
                downIndex = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                downIndex = -1;
                return true;
        }
        return true;
    }
}
