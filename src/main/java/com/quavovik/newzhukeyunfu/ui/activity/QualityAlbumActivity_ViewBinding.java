/*
 * Connects a QualityAlbumActivity to its layout by binding tv_title and rv_album and making taps
 * on ll_goback call onClick. unbind, allowed once, nulls both fields and removes the listener.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class QualityAlbumActivity_ViewBinding implements Unbinder {
  private QualityAlbumActivity target;

  /**
   * Held only so unbind can detach the ll_goback listener.
   */
  private View view7f0901f6;

  @UiThread
  public QualityAlbumActivity_ViewBinding(QualityAlbumActivity target) {
    // Searching from the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityAlbumActivity_ViewBinding(final QualityAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required and throw if the id is missing or belongs to another view class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view7f0901f6 = view;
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
    QualityAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.rv_album = null;

    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
  }
}
