/*
 * Stand-in for cn.droidlover.xdroidmvp.router.Router (XDroidMvp library, not served by any
 * registry here). Own code written from the app's callers: newIntent(..).to(..).data(..).launch().
 */
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds an Intent from one activity to another activity class, with optional extras, and starts
 * it.
 */
public class Router {

    private Activity from;
    private Class<?> to;
    private Bundle data;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router data(Bundle data) {
        this.data = data;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(from, to);
        if (data != null) {
            intent.putExtras(data);
        }
        from.startActivity(intent);
    }
}
