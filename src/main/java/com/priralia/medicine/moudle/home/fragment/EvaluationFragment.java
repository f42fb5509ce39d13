/*
 * Shows a framework dialog with no title bar and the evaluation layout as its body. It adds no
 * listeners or state, so any behavior comes from the layout itself.
 */
package com.priralia.medicine.moudle.home.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.priralia.medicine.R;

public class EvaluationFragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is attached to the dialog
        // window, so it precedes inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_evaluation, container);
        return view;
    }
}
