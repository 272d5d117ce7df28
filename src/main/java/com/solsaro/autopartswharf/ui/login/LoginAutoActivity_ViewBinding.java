/*
 * Attaches LoginAutoActivity's views to its fields by looking each one up by id under a root view.
 * Every lookup must succeed and match the declared widget type, or construction fails. No
 * listeners are attached here, so the binder keeps only the activity and no view references of its
 * own. unbind() nulls the same nineteen fields in the same order and may run only once.
 */
package com.solsaro.autopartswharf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class LoginAutoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(). Null marks that the bindings are gone.
   */
  private LoginAutoActivity target;

  @UiThread
  public LoginAutoActivity_ViewBinding(LoginAutoActivity target) {
    // Passes the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAutoActivity_ViewBinding(LoginAutoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under the root or the view is
    // not of the given class. Either way, a layout that lacks any of these nineteen ids cannot be
    // bound at all.
    target.ivBg = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvPhoneNum = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.btnLogin = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnLoginByOther = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btn_login_by_other, "field 'btnLoginByOther'", Button.class);
    target.cbAgreement = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvLoginAgreement = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    target.ivLoginWeixin = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.iv_login_weixin, "field 'ivLoginWeixin'", ImageView.class);
    target.rlTop = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The one-key panel views above and the phone-code panel views below both come from the same
    // root, so the layout has to contain both panels at once.
    target.llOnekey = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.ll_onekey, "field 'llOnekey'", LinearLayout.class);
    target.etPhone = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClose = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPhoneCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.ivClosePhoneCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.iv_close_phone_code, "field 'ivClosePhoneCode'", ImageView.class);
    target.tvGetCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvGotoOnekeyLogin = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_goto_onekey_login, "field 'tvGotoOnekeyLogin'", TextView.class);
    target.btnLoginCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btn_login_code, "field 'btnLoginCode'", Button.class);
    target.cbAgreementCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.cb_agreement_code, "field 'cbAgreementCode'", CheckBox.class);
    target.tvLoginAgreementCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_login_agreement_code, "field 'tvLoginAgreementCode'", TextView.class);
    target.llPhoneCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAutoActivity target = this.target;
    // Guards against a double unbind. The second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above also holds if a later call
    // arrives.
    this.target = null;

    // Nulling every field releases the activity's references to its views. With no listeners set,
    // nothing else needs detaching.
    target.ivBg = null;
    target.tvPhoneNum = null;
    target.btnLogin = null;
    target.btnLoginByOther = null;
    target.cbAgreement = null;
    target.tvLoginAgreement = null;
    target.ivLoginWeixin = null;
    target.rlTop = null;
    target.llOnekey = null;
    target.etPhone = null;
    target.ivClose = null;
    target.etPhoneCode = null;
    target.ivClosePhoneCode = null;
    target.tvGetCode = null;
    target.tvGotoOnekeyLogin = null;
    target.btnLoginCode = null;
    target.cbAgreementCode = null;
    target.tvLoginAgreementCode = null;
    target.llPhoneCode = null;
  }
}
