/*
 * Stand-in for cn.droidlover.xdroidmvp.mvp.XFragment (XDroidMvp library, not served by any
 * registry here). Own code written from the app's callers: only what its subclasses use.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates getLayoutId(), binds the ButterKnife views of the subclass on that
 * root view, and calls initData once the activity is created. The type variable is unbounded so
 * that raw subclasses can override newP() with return type Object.
 */
public abstract class XFragment<P> extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    /**
     * This stub never calls newP(), unlike XDroidMvp, whose getP() creates the presenter with it.
     */
    public abstract P newP();
}
