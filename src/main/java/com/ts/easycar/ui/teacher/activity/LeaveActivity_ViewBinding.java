/*
 * Binds LeaveActivity's toolbar, title, two time fields, submit button, content layout and menu
 * item to views found in a source view. Clicks on five of them go to onViewClicked. Each lookup is
 * by id, with a cast to the field's declared type, and the five clickable views are also kept
 * here. unbind nulls the activity's fields and removes the five listeners, and it throws if it
 * runs a second time.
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

public class LeaveActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private LeaveActivity target;

  private View viewBtnBack;

  /**
   * Kept apart from edStartTime so its listener can be detached after that field is nulled.
   */
  private View viewEdStartTime;

  private View viewEdEndTime;

  private View viewBtnSubmit;

  private View viewTvMenu;

  /**
   * Call on the UI thread. A required id missing from the layout stops binding with an error that
   * names the field and method from the string argument.
   */
  @UiThread
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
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
    // The debounce drops a click that arrives before the previous click's posted reset, so clicks
    // delivered together call onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    viewTvMenu = view;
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
    LeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws at the guard.
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.edStartTime = null;
    target.edEndTime = null;
    target.btnSubmit = null;
    target.lyContent = null;
    target.tvMenu = null;

    // Removing each listener drops the reference to the activity that the anonymous class
    // captured.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewEdStartTime.setOnClickListener(null);
    viewEdStartTime = null;
    viewEdEndTime.setOnClickListener(null);
    viewEdEndTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvMenu.setOnClickListener(null);
    viewTvMenu = null;
  }
}
