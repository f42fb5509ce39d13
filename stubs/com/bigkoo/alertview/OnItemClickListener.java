/*
 * Stand-in for com.bigkoo.alertview.OnItemClickListener (Bigkoo Android-AlertView library, not
 * served by any registry here). Own code written from the app's callers.
 */
package com.bigkoo.alertview;

/**
 * Called when a button of an AlertView is tapped. o is the AlertView; position is -1 for the
 * cancel button, then 0, 1, ... for the destructive buttons followed by the other buttons.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
