/*
 * Wires the views of an HtmlCurrencyActivity layout into the activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id under the given root and assigns it, and fails if a view is absent or of the wrong
 * type. unbind drops the activity reference and nulls every field the constructor set, and it may
 * run only once.
 */
package com.solsaro.autopartswharf.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import wendu.dsbridge.DWebView;

public class HtmlCurrencyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private HtmlCurrencyActivity target;

  @UiThread
  public HtmlCurrencyActivity_ViewBinding(HtmlCurrencyActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable; this
    // needs setContentView to have run first, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlCurrencyActivity_ViewBinding(HtmlCurrencyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or its view is not the named class; the
    // quoted field text only labels that error.
    target.mainWebview = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.main_webview, "field 'mainWebview'", DWebView.class);
    target.btnText = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btnText, "field 'btnText'", TextView.class);
    target.btnText1 = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btnText1, "field 'btnText1'", TextView.class);
    target.btnText2 = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btnText2, "field 'btnText2'", TextView.class);
    target.ivEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.titleNameText = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.llRightBtn = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.backBtn = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.backBtn, "field 'backBtn'", ImageView.class);
    // statusBarView is bound without a type check because its field is a plain View.
    target.statusBarView = butterknife.internal.Utils.findRequiredView(source, com.tenlanes.autopartswharf.R.id.statusBarView, "field 'statusBarView'");
    target.titleNameVtText = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.shdzAdd = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.tvBtnCount = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_btn_count, "field 'tvBtnCount'", TextView.class);
    target.tvBtnCount1 = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_btn_count_1, "field 'tvBtnCount1'", TextView.class);
    target.tvBtnCount2 = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_btn_count_2, "field 'tvBtnCount2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlCurrencyActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling each field drops the activity's hold on its views; this list must stay in step with
    // the assignments in the constructor.
    target.mainWebview = null;
    target.btnText = null;
    target.btnText1 = null;
    target.btnText2 = null;
    target.ivEmpty = null;
    target.titleNameText = null;
    target.llRightBtn = null;
    target.backBtn = null;
    target.statusBarView = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.shdzAdd = null;
    target.tvBtnCount = null;
    target.tvBtnCount1 = null;
    target.tvBtnCount2 = null;
  }
}
