/*
 * Order dialog with no title bar, whose body is inflated from fragment_dialog_order; it has no
 * logic of its own and is shown from MyOrderActivity.
 */
package com.priralia.medicine.moudle.user;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.priralia.medicine.R;

public class MyOrderDialogFragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is installed, because requesting a window
        // feature after content has been added throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.fragment_dialog_order, container);

        return view;
    }
}
