/*
 * Binds WelcomeActivity's progressBar field to the view with id progressBar and clears it again on
 * unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;


    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // Only one unbind is allowed, because target is nulled before the field, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }

}
