/*
 * Connects LoginActivity's annotated fields to views in the supplied layout and sends clicks on
 * five views to the activity's single onViewClicked handler. The constructor resolves each id
 * once, throwing when a required view is missing, and keeps every clickable view in a field of its
 * own. unbind reverses the work: it nulls the activity's twelve view fields and removes the five
 * listeners, and a second call throws.
 */
package com.ts.easycar.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind call; unbind uses null to detect a repeated
   * release.
   */
  private LoginActivity target;
  
  /**
   * Clickable views are held here rather than read back from the activity, because privacy_link
   * has no activity field to read.
   */
  private View tvBtnPwdView;
  
  private View btnLoginView;
  
  private View btnLoginFirstView;
  
  private View tvHint2View;
  
  private View privacyLinkView;
  
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    
    View view;
    // Views without a click handler are looked up and cast in one step; a missing id or a view of
    // another type raises an exception that names the field.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", EditText.class);
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", EditText.class);
    // For clickable views the lookup and the cast are split, so the same View can be stored in the
    // activity field and also wired to the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_pwd, "field 'tvBtnPwd' and method 'onViewClicked'");
    target.tvBtnPwd = Utils.castView(view, R.id.tv_btn_pwd, "field 'tvBtnPwd'", TextView.class);
    tvBtnPwdView = view;
    // Each listener forwards to onViewClicked, where the view id picks the action; the debouncing
    // base class drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flPwd = Utils.findRequiredViewAsType(source, R.id.fl_pwd, "field 'flPwd'", FrameLayout.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_first, "field 'btnLoginFirst' and method 'onViewClicked'");
    target.btnLoginFirst = Utils.castView(view, R.id.btn_login_first, "field 'btnLoginFirst'", Button.class);
    btnLoginFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tvHint1, "field 'tvHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHint2, "field 'tvHint2' and method 'onViewClicked'");
    target.tvHint2 = Utils.castView(view, R.id.tvHint2, "field 'tvHint2'", TextView.class);
    tvHint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // privacy_link is looked up only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.privacy_link, "method 'onViewClicked'");
    privacyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws here instead of reaching the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.imgTop = null;
    target.tvName = null;
    target.viewDivider1 = null;
    target.tvPwd = null;
    target.tvBtnPwd = null;
    target.flPwd = null;
    target.viewDivider2 = null;
    target.btnLogin = null;
    target.btnLoginFirst = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.rlContent = null;
    
    // Removing each listener drops the anonymous class's reference to the activity, which it
    // captured as target.
    tvBtnPwdView.setOnClickListener(null);
    tvBtnPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnLoginFirstView.setOnClickListener(null);
    btnLoginFirstView = null;
    tvHint2View.setOnClickListener(null);
    tvHint2View = null;
    privacyLinkView.setOnClickListener(null);
    privacyLinkView = null;
  }
}
