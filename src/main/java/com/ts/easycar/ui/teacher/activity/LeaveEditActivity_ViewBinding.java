/*
 * Connects LeaveEditActivity's annotated fields to the views found by id in source. Clicks on the
 * back button, both time fields and the submit button go to onViewClicked(View). Each clickable
 * view is kept in a field so unbind can remove its listener. unbind nulls the activity's bound
 * fields and may run only once.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class LeaveEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private LeaveEditActivity target;

  /**
   * The four view fields exist only so unbind can detach the click listeners set in the
   * constructor.
   */
  private View viewBtnBack;

  private View viewEdStartTime;

  private View viewEdEndTime;

  private View viewBtnSubmit;

  @UiThread
  public LeaveEditActivity_ViewBinding(final LeaveEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and for clickable views also the method.
    // Butterknife's Utils puts it in the error thrown when a required view is missing or has the
    // wrong type.
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, then passes the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_start_time, "field 'edStartTime' and method 'onViewClicked'");
    target.edStartTime = Utils.castView(view, R.id.ed_start_time, "field 'edStartTime'", TextView.class);
    viewEdStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_end_time, "field 'edEndTime' and method 'onViewClicked'");
    target.edEndTime = Utils.castView(view, R.id.ed_end_time, "field 'edEndTime'", TextView.class);
    viewEdEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveEditActivity target = this.target;
    // A second unbind call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.edStartTime = null;
    target.edEndTime = null;
    target.btnSubmit = null;
    target.lyContent = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the released activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewEdStartTime.setOnClickListener(null);
    viewEdStartTime = null;
    viewEdEndTime.setOnClickListener(null);
    viewEdEndTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
