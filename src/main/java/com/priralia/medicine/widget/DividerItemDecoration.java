/*
 * Keeps the support library's list divider under this package; the constructor only passes the
 * context and orientation on.
 */
package com.priralia.medicine.widget;

import android.content.Context;

/**
 * List divider: the support library's DividerItemDecoration (orientation 1 = VERTICAL).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
