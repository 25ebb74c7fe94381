/*
 * Binds AddProjectProgressActivity's three spinners, remark input, two scrolling text views, photo
 * grid and weather icon and text to views in a layout, and clears them on unbind. The
 * single-argument constructor uses the window's decor view as the search root. Every lookup is
 * required, so a missing id or a wrong view type fails the constructor. The upload, back,
 * person-choice and detailed-progress controls all get debounced listeners that forward to one
 * onClick.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.view.ScrollingTextView;

public class AddProjectProgressActivity_ViewBinding implements Unbinder {
  private AddProjectProgressActivity target;

  private View llUploadView;
  private View llGobackView;
  private View llChoosePersonView;
  private View llChooseDetailedProgressView;

  @UiThread
  public AddProjectProgressActivity_ViewBinding(AddProjectProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectProgressActivity_ViewBinding(final AddProjectProgressActivity target, View source) {
    this.target = target;

    View view;
    // Here the layout ids differ from the field names: sp_monomer, sp_flow_process and sp_floor
    // fill sp_monomerName, sp_flowSectionName and sp_floorName. Renaming either side means
    // changing this mapping.
    target.sp_monomerName = Utils.findRequiredViewAsType(source, R.id.sp_monomer, "field 'sp_monomerName'", Spinner.class);
    target.sp_flowSectionName = Utils.findRequiredViewAsType(source, R.id.sp_flow_process, "field 'sp_flowSectionName'", Spinner.class);
    target.sp_floorName = Utils.findRequiredViewAsType(source, R.id.sp_floor, "field 'sp_floorName'", Spinner.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // These two fields are looked up as ScrollingTextView, so the layout must declare that class
    // for tv_labor and tv_detailed_progress or the type check fails.
    target.tv_labor = Utils.findRequiredViewAsType(source, R.id.tv_labor, "field 'tv_labor'", ScrollingTextView.class);
    target.tv_detailed_progress = Utils.findRequiredViewAsType(source, R.id.tv_detailed_progress, "field 'tv_detailed_progress'", ScrollingTextView.class);
    // The photo grid comes from the id snpl_moment_add_photos, which does not match the field name
    // mPhotosSnpl.
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    // Each of the four controls is kept in its own field so that unbind can detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'onClick'");
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_person, "method 'onClick'");
    llChoosePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_detailed_progress, "method 'onClick'");
    llChooseDetailedProgressView = view;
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
    AddProjectProgressActivity target = this.target;
    // Nulling target before clearing the fields means a repeated unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_monomerName = null;
    target.sp_flowSectionName = null;
    target.sp_floorName = null;
    target.et_remark = null;
    target.tv_labor = null;
    target.tv_detailed_progress = null;
    target.mPhotosSnpl = null;
    target.iv_weather = null;
    target.tv_weather = null;

    // Every listener is detached from its kept view so the views no longer call onClick on the
    // cleared activity.
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    llChoosePersonView.setOnClickListener(null);
    llChoosePersonView = null;
    llChooseDetailedProgressView.setOnClickListener(null);
    llChooseDetailedProgressView = null;
  }
}
