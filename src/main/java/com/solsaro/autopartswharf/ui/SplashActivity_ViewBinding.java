/*
 * Binds SplashActivity's six view fields by id and clears them again on unbind. The one-argument
 * constructor searches the activity's decor view, and the two-argument constructor searches any
 * given view. Each lookup checks the view's type, and the quoted field name is used in the error
 * message when the view is missing. unbind can run only once per binding, and it nulls every bound
 * field.
 */
package com.solsaro.autopartswharf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.autopartswharf.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // The window's decor view is used as the root, so views anywhere in the activity layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Lookups run only inside source, so each id must exist in the layout set before binding,
        // or binding fails.
        target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", Guideline.class);
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", ConstraintLayout.class);
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", ImageView.class);
        target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", ImageView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.llCountDownLayout = Utils.findRequiredViewAsType(source, R.id.ll_count_down_layout, "field 'llCountDownLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guide = null;
        target.layoutAll = null;
        target.layoutBg = null;
        target.layoutLogo = null;
        target.tvCountDown = null;
        target.llCountDownLayout = null;
    }
}
