/*
 * Connects TestEbFirstActivity to its layout. It finds the message TextView and the two buttons by
 * id, stores the TextView in the activity's field, and forwards clicks on both buttons to the
 * activity's onClick. The button views are kept so that unbind can detach their listeners and
 * clear the activity field, and unbind may run only once.
 */
package com.quavovik.newzhukeyunfu.ui.test.eventbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class TestEbFirstActivity_ViewBinding implements Unbinder {
  private TestEbFirstActivity target;

  private View view2131230825;

  private View view2131230826;

  @UiThread
  public TestEbFirstActivity_ViewBinding(TestEbFirstActivity target) {
    // The default source is the window's decor view, so the activity's content must be set before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestEbFirstActivity_ViewBinding(final TestEbFirstActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView. The description string names the
    // field in that error.
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    view2131230825 = view;
    // The debouncing listener ignores clicks that come too soon after one it has already
    // delivered, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2sticky, "method 'onClick'");
    view2131230826 = view;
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
    TestEbFirstActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
