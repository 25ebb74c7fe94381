/*
 * Binds an AddSafetyProblemActivity to its layout. The constructor fills nineteen activity fields
 * from views looked up by id. It wires six views to the activity's onClick through debounced
 * listeners; one of them, tv_choose_drawing, is also stored as a field. Private references to the
 * six clickable views let unbind remove their listeners. The expected flow is one construction
 * after the layout is in place and one unbind at teardown. A second unbind throws.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.view.ScrollingTextView;

public class AddSafetyProblemActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against clearing the bindings twice.
   */
  private AddSafetyProblemActivity target;

  /**
   * These six View fields exist only so unbind can detach the click listeners set in the
   * constructor.
   */
  private View chooseDrawingView;

  private View llUploadView;

  private View llGobackView;

  private View rlSelectTimeView;

  private View rlProblemTypeView;

  private View llNoticePersonView;

  @UiThread
  public AddSafetyProblemActivity_ViewBinding(AddSafetyProblemActivity target) {
    // Uses the decor view as the search root, which works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSafetyProblemActivity_ViewBinding(final AddSafetyProblemActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the quoted field name
    // appears in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The id snpl_moment_add_photos is what the layout must contain, not one named after the
    // field.
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_problem_range = Utils.findRequiredViewAsType(source, R.id.tv_problem_range, "field 'tv_problem_range'", TextView.class);
    target.sp_problem_range = Utils.findRequiredViewAsType(source, R.id.sp_problem_range, "field 'sp_problem_range'", Spinner.class);
    target.ll_region_details = Utils.findRequiredViewAsType(source, R.id.ll_region_details, "field 'll_region_details'", LinearLayout.class);
    target.tv_monomer = Utils.findRequiredViewAsType(source, R.id.tv_monomer, "field 'tv_monomer'", TextView.class);
    target.sp_monomer = Utils.findRequiredViewAsType(source, R.id.sp_monomer, "field 'sp_monomer'", Spinner.class);
    // Field names need not match ids. sp_flowSectionName comes from sp_flow_process and
    // sp_floorName from sp_floor, so renaming an id in the layout means changing it here.
    target.sp_flowSectionName = Utils.findRequiredViewAsType(source, R.id.sp_flow_process, "field 'sp_flowSectionName'", Spinner.class);
    target.sp_floorName = Utils.findRequiredViewAsType(source, R.id.sp_floor, "field 'sp_floorName'", Spinner.class);
    target.tv_problem_type = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
    target.tv_rectification_person = Utils.findRequiredViewAsType(source, R.id.tv_rectification_person, "field 'tv_rectification_person'", TextView.class);
    target.sp_rectification_person = Utils.findRequiredViewAsType(source, R.id.sp_rectification_person, "field 'sp_rectification_person'", Spinner.class);
    target.tv_rectification_team = Utils.findRequiredViewAsType(source, R.id.tv_rectification_team, "field 'tv_rectification_team'", TextView.class);
    target.sp_rectification_team = Utils.findRequiredViewAsType(source, R.id.sp_rectification_team, "field 'sp_rectification_team'", Spinner.class);
    target.tv_close_date = Utils.findRequiredViewAsType(source, R.id.tv_close_date, "field 'tv_close_date'", TextView.class);
    // tv_person must be a ScrollingTextView in this layout; a plain TextView under that id would
    // fail the type check.
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", ScrollingTextView.class);
    target.sp_reviewer = Utils.findRequiredViewAsType(source, R.id.sp_reviewer, "field 'sp_reviewer'", Spinner.class);
    View view;
    // Found as a plain View so the same object can be cast for the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_drawing, "field 'tv_choose_drawing' and method 'onClick'");
    target.tv_choose_drawing = Utils.castView(view, R.id.tv_choose_drawing, "field 'tv_choose_drawing'", TextView.class);
    chooseDrawingView = view;
    // The listener swallows repeat taps until the current click has been handled, then passes the
    // tapped View so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_upload, ll_goback, rl_select_time, rl_problem_type and ll_notice_person are click-only,
    // so no activity field is assigned for them.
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
    view = Utils.findRequiredView(source, R.id.rl_select_time, "method 'onClick'");
    rlSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem_type, "method 'onClick'");
    rlProblemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_person, "method 'onClick'");
    llNoticePersonView = view;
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
    AddSafetyProblemActivity target = this.target;
    // Reading target into a local first lets a second call hit the null check and throw before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, including tv_choose_drawing, so a
    // field added there must also be cleared here.
    target.tv_title = null;
    target.mPhotosSnpl = null;
    target.et_remark = null;
    target.tv_problem_range = null;
    target.sp_problem_range = null;
    target.ll_region_details = null;
    target.tv_monomer = null;
    target.sp_monomer = null;
    target.sp_flowSectionName = null;
    target.sp_floorName = null;
    target.tv_problem_type = null;
    target.tv_rectification_person = null;
    target.sp_rectification_person = null;
    target.tv_rectification_team = null;
    target.sp_rectification_team = null;
    target.tv_close_date = null;
    target.tv_person = null;
    target.sp_reviewer = null;
    target.tv_choose_drawing = null;

    // Removing each listener drops its captured reference to the activity.
    chooseDrawingView.setOnClickListener(null);
    chooseDrawingView = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    rlSelectTimeView.setOnClickListener(null);
    rlSelectTimeView = null;
    rlProblemTypeView.setOnClickListener(null);
    rlProblemTypeView = null;
    llNoticePersonView.setOnClickListener(null);
    llNoticePersonView = null;
  }
}
