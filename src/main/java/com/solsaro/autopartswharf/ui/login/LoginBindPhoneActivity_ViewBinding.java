/*
 * Attaches LoginBindPhoneActivity's fourteen views, a title bar and the phone and code inputs, to
 * the fields marked with BindView. Each lookup is done by id under a root view and must succeed
 * with the declared type. No listeners are set here; the activity attaches its own in initUI.
 * unbind() releases every field and may be called only once.
 */
package com.solsaro.autopartswharf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). It serves as the already-cleared marker.
   */
  private LoginBindPhoneActivity target;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    // Defaults the root to the window's decor view. This is the view tree the activity set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target, View source) {
    this.target = target;

    // This field is declared as a plain View, so it is only looked up, not type-checked. All the
    // following lookups also check the widget class.
    target.statusBarView = butterknife.internal.Utils.findRequiredView(source, com.tenlanes.autopartswharf.R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btnText, "field 'btnText'", TextView.class);
    target.shdzAdd = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.llRightBtn = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameText = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    // These input fields must exist under the same root as the title bar. A missing id throws an
    // exception that names the field.
    target.etPhone = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClose = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPhoneCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.ivClosePhoneCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.iv_close_phone_code, "field 'ivClosePhoneCode'", ImageView.class);
    target.tvGetCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.btnLoginCode = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.btn_login_code, "field 'btnLoginCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindPhoneActivity target = this.target;
    // A second unbind() throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views. No listener cleanup is needed
    // because this binder attached none.
    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.llRightBtn = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.etPhone = null;
    target.ivClose = null;
    target.etPhoneCode = null;
    target.ivClosePhoneCode = null;
    target.tvGetCode = null;
    target.btnLoginCode = null;
  }
}
