/*
 * Binds QualityProblemActivity's two view fields and the click handlers of three views by id, and
 * clears them again in unbind. Each click on back, filter or add goes through a
 * DebouncingOnClickListener to the activity's single onClick, which switches on the view id.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;

public class QualityProblemActivity_ViewBinding implements Unbinder {
  private QualityProblemActivity target;

  private View gobackView;

  private View selectView;

  private View addInspectionResultView;

  @UiThread
  public QualityProblemActivity_ViewBinding(QualityProblemActivity target) {
    // Looking up ids from the window's decor view finds them anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityProblemActivity_ViewBinding(final QualityProblemActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if the id is missing or the view has another type,
    // rather than leaving a null field.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    gobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_inspection_result, "method 'onClick'");
    addInspectionResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;

    // Listeners are detached before the view references are dropped, so these views no longer call
    // into the activity.
    gobackView.setOnClickListener(null);
    gobackView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    addInspectionResultView.setOnClickListener(null);
    addInspectionResultView = null;
  }
}
