/*
 * Binds OrderTeacherActivity's toolbar, title, menu text, top bar, list and refresh layout from
 * the inflated view, and wires the back button to the activity's no-argument onViewClicked. unbind
 * clears those fields and detaches the back-button listener. It throws if called a second time.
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

public class OrderTeacherActivity_ViewBinding implements Unbinder {
  private OrderTeacherActivity target;

  private View btnBackView;

  /**
   * Each lookup is required and type-checked: a missing id or a wrong view type throws
   * IllegalStateException. The layout must therefore declare the back button as an ImageButton.
   */
  @UiThread
  public OrderTeacherActivity_ViewBinding(OrderTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The listener calls the no-argument onViewClicked, which finishes the activity; the tapped
    // view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before it can touch the already nulled
    // fields or listener.
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
