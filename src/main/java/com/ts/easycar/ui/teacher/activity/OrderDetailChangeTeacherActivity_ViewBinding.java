/*
 * Connects OrderDetailChangeTeacherActivity to its inflated layout. The constructor looks up each
 * bound id in source and stores the view in the matching activity field. For the six clickable
 * views it also adds a listener that forwards to onViewClicked. It keeps its own references to
 * those six views so that unbind can detach their listeners. unbind clears every field and
 * listener and works only once; a second call throws IllegalStateException.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class OrderDetailChangeTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private OrderDetailChangeTeacherActivity target;

  /**
   * Kept here, apart from the activity fields, so unbind can still reach these views to remove
   * their listeners after nulling the fields.
   */
  private View btnBackView;
  private View btnSubmitStartView;
  private View btnSubmitCancelView;
  private View btnSubmitAcceptView;
  private View btnSubmitFinishView;
  private View btnSubmitFinishTaskView;

  /**
   * Runs on the UI thread. Each required lookup throws if source lacks the id or the view has the
   * wrong type, and the description string names the field in that error.
   */
  @UiThread
  public OrderDetailChangeTeacherActivity_ViewBinding(final OrderDetailChangeTeacherActivity target,
      View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    // btn_back is both a field and a click target, so it is found once as a plain View, cast to
    // ImageView for the field, and saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // view_divider is stored as a plain View, so it needs no typed lookup.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.lyInfoTop = Utils.findRequiredViewAsType(source, R.id.ly_info_top, "field 'lyInfoTop'", RelativeLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.lyPersonInfo = Utils.findRequiredViewAsType(source, R.id.ly_person_info, "field 'lyPersonInfo'", RelativeLayout.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The five action buttons repeat the btn_back pattern, and every listener calls the same
    // onViewClicked, which tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.btn_submit_start, "field 'btnSubmitStart' and method 'onViewClicked'");
    target.btnSubmitStart = Utils.castView(view, R.id.btn_submit_start, "field 'btnSubmitStart'", Button.class);
    btnSubmitStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_cancel, "field 'btnSubmitCancel' and method 'onViewClicked'");
    target.btnSubmitCancel = Utils.castView(view, R.id.btn_submit_cancel, "field 'btnSubmitCancel'", Button.class);
    btnSubmitCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_accept, "field 'btnSubmitAccept' and method 'onViewClicked'");
    target.btnSubmitAccept = Utils.castView(view, R.id.btn_submit_accept, "field 'btnSubmitAccept'", Button.class);
    btnSubmitAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_finish, "field 'btnSubmitFinish' and method 'onViewClicked'");
    target.btnSubmitFinish = Utils.castView(view, R.id.btn_submit_finish, "field 'btnSubmitFinish'", Button.class);
    btnSubmitFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_finish_task, "field 'btnSubmitFinishTask' and method 'onViewClicked'");
    target.btnSubmitFinishTask = Utils.castView(view, R.id.btn_submit_finish_task, "field 'btnSubmitFinishTask'", Button.class);
    btnSubmitFinishTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the clearing, so a repeated
    // call fails the check, while this call still clears the activity through the local.
    OrderDetailChangeTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these activity fields gets null instead of a view from the
    // old layout.
    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.lyTop = null;
    target.tvOrder = null;
    target.viewDivider = null;
    target.lyInfoTop = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.lyPersonInfo = null;
    target.tvCar = null;
    target.tvPersonNum = null;
    target.tvPerson = null;
    target.tvPhone = null;
    target.btnSubmitStart = null;
    target.btnSubmitCancel = null;
    target.btnSubmitAccept = null;
    target.btnSubmitFinish = null;
    target.btnSubmitFinishTask = null;

    // Listeners are removed from the saved views so they stop calling into the activity, then the
    // saved references are dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitStartView.setOnClickListener(null);
    btnSubmitStartView = null;
    btnSubmitCancelView.setOnClickListener(null);
    btnSubmitCancelView = null;
    btnSubmitAcceptView.setOnClickListener(null);
    btnSubmitAcceptView = null;
    btnSubmitFinishView.setOnClickListener(null);
    btnSubmitFinishView = null;
    btnSubmitFinishTaskView.setOnClickListener(null);
    btnSubmitFinishTaskView = null;
  }
}
