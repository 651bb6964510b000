/*
 * Connects LeaveRecordActivity's annotated fields to the views found by id in source, and sends
 * back-button clicks to the no-argument onViewClicked. Only the back button gets a listener, so it
 * is the only view kept for unbind. unbind nulls the bound fields and throws if the bindings were
 * already cleared.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class LeaveRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already released.
   */
  private LeaveRecordActivity target;

  private View viewBtnBack;

  @UiThread
  public LeaveRecordActivity_ViewBinding(final LeaveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debounced click does not pass the view on, because onViewClicked takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.tvMenu = null;
    target.smartRefreshLayout = null;

    // Removing the listener stops later back-button taps from calling into the released activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
