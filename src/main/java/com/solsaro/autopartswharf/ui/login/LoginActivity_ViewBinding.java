/*
 * Attaches LoginActivity's views to its fields and sends clicks from four of them back into the
 * activity. Each view is looked up under the given root by id. For the four clickable views the
 * binder also keeps its own reference, so unbind() can later remove their listeners. The expected
 * order is to construct the binder once, then call unbind() once. A second unbind() throws instead
 * of clearing anything.
 */
package com.solsaro.autopartswharf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). Null here means the bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * This and the next three view fields exist only so unbind() can detach the click listeners set
   * in the constructor.
   */
  private View ibCloseView;

  private View btnLoginView;

  private View tvConcealView;

  private View ivCloseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at once with an exception that quotes the
    // description string, rather than leaving the field null.
    target.etPhone = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // The view is looked up once and then cast, so the same instance feeds both the typed field
    // and the listener.
    view = butterknife.internal.Utils.findRequiredView(source, com.tenlanes.autopartswharf.R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = butterknife.internal.Utils.castView(view, com.tenlanes.autopartswharf.R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // The debouncing listener ignores a rapid repeat click that arrives before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPassword = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.et_password, "field 'etPassword'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, com.tenlanes.autopartswharf.R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = butterknife.internal.Utils.castView(view, com.tenlanes.autopartswharf.R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.tenlanes.autopartswharf.R.id.tv_conceal, "field 'tvConceal' and method 'onViewClicked'");
    target.tvConceal = butterknife.internal.Utils.castView(view, com.tenlanes.autopartswharf.R.id.tv_conceal, "field 'tvConceal'", TextView.class);
    tvConcealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, com.tenlanes.autopartswharf.R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = butterknife.internal.Utils.castView(view, com.tenlanes.autopartswharf.R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the other three, this listener calls the no-argument onViewClicked overload, so
        // the activity is not told which view was clicked.
        target.onViewClicked();
      }
    });
    target.tvShopName = butterknife.internal.Utils.findRequiredViewAsType(source, com.tenlanes.autopartswharf.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() hit the check above.
    this.target = null;

    target.etPhone = null;
    target.ibClose = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvConceal = null;
    target.ivClose = null;
    target.tvShopName = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // reference itself is released.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvConcealView.setOnClickListener(null);
    tvConcealView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
