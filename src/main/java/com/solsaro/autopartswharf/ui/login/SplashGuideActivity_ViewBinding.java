/*
 * Generated ButterKnife binder for SplashGuideActivity. It sets viewPagerGuide from the layout and
 * fails if the id is missing or the view is not a ViewPager. unbind clears the field once and
 * throws on a second call.
 */
package com.solsaro.autopartswharf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.autopartswharf.R;

public class SplashGuideActivity_ViewBinding implements Unbinder {
  private SplashGuideActivity target;

  @UiThread
  public SplashGuideActivity_ViewBinding(SplashGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashGuideActivity_ViewBinding(SplashGuideActivity target, View source) {
    this.target = target;

    target.viewPagerGuide = Utils.findRequiredViewAsType(source, R.id.view_pager_guide, "field 'viewPagerGuide'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashGuideActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerGuide = null;
  }
}
