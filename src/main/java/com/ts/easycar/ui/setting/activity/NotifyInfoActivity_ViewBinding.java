/*
 * Fills NotifyInfoActivity's sixteen annotated view fields from its layout. Clicks on four of them
 * (the back button, phone row, password row and submit button) go to the one onViewClicked(View),
 * which tells them apart by id. unbind clears every field, removes those four listeners and can
 * run only once.
 */
package com.ts.easycar.ui.setting.activity;

import android.view.View;
import android.widget.ImageButton;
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

public class NotifyInfoActivity_ViewBinding implements Unbinder {
  private NotifyInfoActivity target;

  /**
   * Each clickable view is also kept in its own field so unbind can remove its listener after
   * target's fields are nulled.
   */
  private View btnBackView;

  private View lyPhoneView;

  private View lyNotifyPwdView;

  private View tvBtnSubmitView;

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws
   * IllegalStateException quoting the field description.
   */
  @UiThread
  public NotifyInfoActivity_ViewBinding(final NotifyInfoActivity target, View source) {
    this.target = target;

    // This one local is reused for every clickable view: it is found once, cast to the field's
    // class with castView, stored, then given its listener.
    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    // The description names both the field and the method, so a missing id reports every binding
    // it breaks.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the switch on getId in onViewClicked picks the action.
        // The same wiring repeats for the other three views.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgAvatarMore = Utils.findRequiredViewAsType(source, R.id.img_avatar_more, "field 'imgAvatarMore'", ImageView.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_phone, "field 'lyPhone' and method 'onViewClicked'");
    target.lyPhone = Utils.castView(view, R.id.ly_phone, "field 'lyPhone'", RelativeLayout.class);
    lyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotifyPwdHint = Utils.findRequiredViewAsType(source, R.id.tv_notify_pwd_hint, "field 'tvNotifyPwdHint'", TextView.class);
    target.tvNotifyPwd = Utils.findRequiredViewAsType(source, R.id.tv_notify_pwd, "field 'tvNotifyPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_notify_pwd, "field 'lyNotifyPwd' and method 'onViewClicked'");
    target.lyNotifyPwd = Utils.castView(view, R.id.ly_notify_pwd, "field 'lyNotifyPwd'", RelativeLayout.class);
    lyNotifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.lyAvatar = Utils.findRequiredViewAsType(source, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
    // viewDivider is declared as a plain View, so findRequiredView needs no type check or cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyInfoActivity target = this.target;
    // A second unbind fails here, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.imgAvatar = null;
    target.imgAvatarMore = null;
    target.tvPhoneHint = null;
    target.tvPhone = null;
    target.lyPhone = null;
    target.tvNotifyPwdHint = null;
    target.tvNotifyPwd = null;
    target.lyNotifyPwd = null;
    target.tvBtnSubmit = null;
    target.tvMenu = null;
    target.lyAvatar = null;
    target.viewDivider = null;

    // Listener removal uses the saved views, because target's fields are already null at this
    // point.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
    lyNotifyPwdView.setOnClickListener(null);
    lyNotifyPwdView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
  }
}
