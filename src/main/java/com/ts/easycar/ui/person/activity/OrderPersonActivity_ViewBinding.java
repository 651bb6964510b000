/*
 * Binds OrderPersonActivity's view fields to the views found in source and routes back-button
 * clicks to onViewClicked. unbind reverses this. Each lookup is required, so a missing id or a
 * wrong view type fails at construction. unbind may run only once, because a second call throws.
 */
package com.ts.easycar.ui.person.activity;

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

public class OrderPersonActivity_ViewBinding implements Unbinder {
  private OrderPersonActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button after the target's
   * fields are cleared.
   */
  private View btnBackView;

  @UiThread
  public OrderPersonActivity_ViewBinding(final OrderPersonActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPersonActivity target = this.target;
    // The first unbind sets target to null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Clearing the listener drops its captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
