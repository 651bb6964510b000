/*
 * Connects MainActivity's view fields to views found by id in a given root view, and sends clicks
 * on the menu, message and bottom-button images to the activity's single onViewClicked handler.
 * The constructor does every lookup and sets up every listener at once. unbind undoes both: it
 * clears the activity's fields and detaches the three listeners through views this object holds
 * itself. A binding can be unbound only once, because unbind clears target and a second call sees
 * null and throws.
 */
package com.ts.easycar.ui.person.activity;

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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null after unbind.
   */
  private MainActivity target;

  /**
   * Kept apart from the activity's own field, so unbind can still reach this view to detach its
   * listener after that field is nulled.
   */
  private View imgMenuView;

  private View imgMsgView;

  private View imgBtnBottomView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.imgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'imgTopBg'", ImageView.class);
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onViewClicked'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once; the handler tells the three images apart by the view passed in.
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
    target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_bottom, "field 'imgBtnBottom' and method 'onViewClicked'");
    target.imgBtnBottom = Utils.castView(view, R.id.img_btn_bottom, "field 'imgBtnBottom'", ImageView.class);
    imgBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sidebarMenu = Utils.findRequiredViewAsType(source, R.id.sidebar_menu, "field 'sidebarMenu'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Detects a second unbind, since the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopBg = null;
    target.compatToolbar = null;
    target.imgMenu = null;
    target.imgMsg = null;
    target.viewRed = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.imgBtnBottom = null;
    target.sidebarMenu = null;
    target.drawerLayout = null;
    target.tvHint = null;
    target.lyEmpty = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    imgBtnBottomView.setOnClickListener(null);
    imgBtnBottomView = null;
  }
}
