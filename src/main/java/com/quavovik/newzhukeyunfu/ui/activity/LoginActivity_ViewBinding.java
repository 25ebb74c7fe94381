/*
 * Connects LoginActivity to its layout views. The constructor finds the two text inputs, the
 * remember row, the checkbox and the login button by id into the activity's fields. It gives the
 * remember row, the login button and the agreement link each a debounced listener that forwards to
 * onClick. unbind clears these fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three view fields keep the clicked views so unbind can remove each listener.
   */
  private View view2131231088;

  private View view2131231419;

  private View view2131231518;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_remember, "field 'll_remember' and method 'onClick'");
    // The view found once is cast for the field and reused for the listener; castView throws if
    // ll_remember is not a LinearLayout.
    target.ll_remember = Utils.castView(view, R.id.ll_remember, "field 'll_remember'", LinearLayout.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_feedback_bug = Utils.findRequiredViewAsType(source, R.id.cb_feedback_bug, "field 'cb_feedback_bug'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement link is looked up only for its listener, since the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    view2131231518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password = null;
    target.ll_remember = null;
    target.cb_feedback_bug = null;
    target.tv_login = null;

    // Removing the listeners drops the references to the activity held by the anonymous classes.
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
  }
}
