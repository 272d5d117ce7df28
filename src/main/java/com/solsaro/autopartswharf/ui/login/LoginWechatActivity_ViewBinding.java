/*
 * Generated ButterKnife binder that fills the eight view fields of LoginWechatActivity from its
 * layout and clears them again. The one-argument constructor searches the activity's decor view,
 * and unbind may be called only once.
 */
package com.solsaro.autopartswharf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.autopartswharf.R;

public class LoginWechatActivity_ViewBinding implements Unbinder {
  private LoginWechatActivity target;

  @UiThread
  public LoginWechatActivity_ViewBinding(LoginWechatActivity target) {
    // The decor view is the root of the whole window, so the lookups find views anywhere in the
    // content set by setContentView. setContentView must therefore already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWechatActivity_ViewBinding(LoginWechatActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type; the quoted string is used only in that message.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.llLoginWechat = Utils.findRequiredViewAsType(source, R.id.ll_login_wechat, "field 'llLoginWechat'", LinearLayout.class);
    target.tvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.llOnekey = Utils.findRequiredViewAsType(source, R.id.ll_onekey, "field 'llOnekey'", LinearLayout.class);
    target.tvLoginAgreementCode = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_code, "field 'tvLoginAgreementCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWechatActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds the views after unbinding.
    target.ivBg = null;
    target.rlTop = null;
    target.ivLoginLogo = null;
    target.llLoginWechat = null;
    target.tvLoginPhone = null;
    target.cbAgreement = null;
    target.llOnekey = null;
    target.tvLoginAgreementCode = null;
  }
}
