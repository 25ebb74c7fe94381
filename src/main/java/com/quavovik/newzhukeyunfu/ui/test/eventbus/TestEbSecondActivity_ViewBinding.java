/*
 * Binds TestEbSecondActivity in the same way. It stores the EditText and the send Button in the
 * activity's fields and routes clicks on send to its onClick. unbind clears both fields and the
 * listener, and it may run only once.
 */
package com.quavovik.newzhukeyunfu.ui.test.eventbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class TestEbSecondActivity_ViewBinding implements Unbinder {
  private TestEbSecondActivity target;

  private View view2131231255;

  @UiThread
  public TestEbSecondActivity_ViewBinding(TestEbSecondActivity target) {
    // The decor view is used as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestEbSecondActivity_ViewBinding(final TestEbSecondActivity target, View source) {
    this.target = target;

    View view;
    target.mMessageET = Utils.findRequiredViewAsType(source, R.id.messageET, "field 'mMessageET'", EditText.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a Button before it is assigned.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    view2131231255 = view;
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
    TestEbSecondActivity target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageET = null;
    // Clearing the fields keeps this binding from holding views after unbind.
    target.send = null;

    view2131231255.setOnClickListener(null);
    view2131231255 = null;
  }
}
