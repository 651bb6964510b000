/*
 * Connects MainActivityTeacher's fields to views found by id in the given source view, and sends
 * clicks on the menu and message icons to onViewClicked. Required lookups are used, so a missing
 * or wrongly typed view fails while the binding is built. unbind reverses this work: it nulls
 * every bound field, removes both click listeners, and throws if called a second time.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class MainActivityTeacher_ViewBinding implements Unbinder {
  private MainActivityTeacher target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View imgMenuView;

  private View imgMsgView;

  @UiThread
  public MainActivityTeacher_ViewBinding(final MainActivityTeacher target, View source) {
    this.target = target;

    View view;
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onViewClicked'");
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewRed is declared as a plain View, so no cast is needed.
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.sidebarMenu = Utils.findRequiredViewAsType(source, R.id.sidebar_menu, "field 'sidebarMenu'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityTeacher target = this.target;
    // target is nulled on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopBg = null;
    target.compatToolbar = null;
    target.imgMenu = null;
    target.imgMsg = null;
    target.viewRed = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.sidebarMenu = null;
    target.drawerLayout = null;
    target.tvHint = null;
    target.lyEmpty = null;

    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
  }
}
