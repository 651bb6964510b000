/*
 * Binds BranchActivity's annotated fields to views in the given layout and routes clicks on the
 * back button and the menu text to onViewClicked. The constructor looks up every view, throwing if
 * a required id is absent, and keeps the two clickable views so unbind can detach their listeners.
 * unbind nulls the activity's six view fields and may be called only once.
 */
package com.ts.easycar.ui.login.activity;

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

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class BranchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private BranchActivity target;

  private View btnBackView;
  private View tvMenuView;

  @UiThread
  public BranchActivity_ViewBinding(final BranchActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Lookup and cast are split here so the same View can be stored in the activity field and also
    // wired to a listener.
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'onViewClicked'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear the field first and still null the activity's views.
    BranchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.rlTop = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
