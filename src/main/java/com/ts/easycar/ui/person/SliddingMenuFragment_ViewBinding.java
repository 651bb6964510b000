/*
 * ButterKnife binding for the side-menu fragment. The constructor looks up the avatar, the name
 * and six buttons and assigns them to the fragment's fields. It attaches a debouncing click
 * listener, each calling onViewClicked, to those six buttons and to left_menu. Each clickable view
 * is also stored here so unbind can detach its listener. unbind nulls the fields, detaches all
 * seven listeners, and throws IllegalStateException on a second call.
 */
package com.ts.easycar.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;

public class SliddingMenuFragment_ViewBinding implements Unbinder {
  private SliddingMenuFragment target;

  private View orderView;

  private View notifyInfoView;

  private View helpView;

  private View aboutView;

  private View leaveView;

  private View statisticsView;

  private View menuView;

  @UiThread
  public SliddingMenuFragment_ViewBinding(final SliddingMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view. It fails with the given message if the
    // id is absent or the view is not an ImageView.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Clickable views are found and cast in two steps so the uncast view can also be stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_order, "field 'tvBtnOrder' and method 'onViewClicked'");
    target.tvBtnOrder = Utils.castView(view, R.id.tv_btn_order, "field 'tvBtnOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_notify_info, "field 'tvBtnNotifyInfo' and method 'onViewClicked'");
    target.tvBtnNotifyInfo = Utils.castView(view, R.id.tv_btn_notify_info, "field 'tvBtnNotifyInfo'", TextView.class);
    notifyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_help, "field 'tvBtnHelp' and method 'onViewClicked'");
    target.tvBtnHelp = Utils.castView(view, R.id.tv_btn_help, "field 'tvBtnHelp'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "field 'tvBtnAbout' and method 'onViewClicked'");
    target.tvBtnAbout = Utils.castView(view, R.id.tv_btn_about, "field 'tvBtnAbout'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_leave, "field 'tvBtnLeave' and method 'onViewClicked'");
    target.tvBtnLeave = Utils.castView(view, R.id.tv_btn_leave, "field 'tvBtnLeave'", TextView.class);
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_statistics, "field 'tvBtnStatistics' and method 'onViewClicked'");
    target.tvBtnStatistics = Utils.castView(view, R.id.tv_btn_statistics, "field 'tvBtnStatistics'", TextView.class);
    statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // left_menu has no field in the fragment, so only its view is stored, and the message names
    // just the click method.
    view = Utils.findRequiredView(source, R.id.left_menu, "method 'onViewClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SliddingMenuFragment target = this.target;
    // Reading target into a local and nulling the field first means a repeated unbind sees null
    // and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvBtnOrder = null;
    target.tvBtnNotifyInfo = null;
    target.tvBtnHelp = null;
    target.tvBtnAbout = null;
    target.tvBtnLeave = null;
    target.tvBtnStatistics = null;

    // Listeners are detached through the stored views, not the fragment's fields, because those
    // fields were just set to null and left_menu never had one.
    orderView.setOnClickListener(null);
    orderView = null;
    notifyInfoView.setOnClickListener(null);
    notifyInfoView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    statisticsView.setOnClickListener(null);
    statisticsView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
