/*
 * Stand-in for cn.droidlover.xdroidmvp.mvp.XActivity (XDroidMvp library, not served by any
 * registry here). Own code written from the app's callers: only what its subclasses use.
 */
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base activity: shows the layout from getLayoutId(), binds the ButterKnife views of the
 * subclass, sets context, then calls initData. The type variable is unbounded so that raw
 * subclasses can override newP() with return type Object.
 */
public abstract class XActivity<P> extends AppCompatActivity {

    protected Activity context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        context = this;
        initData(savedInstanceState);
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    /**
     * This stub never calls newP(), unlike XDroidMvp, whose getP() creates the presenter with it.
     */
    public abstract P newP();
}
