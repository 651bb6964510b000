/*
 * Connects OrderDetailChangePersonActivity's view fields to views found by id in a given root
 * view, and sends clicks on the back, edit and cancel buttons to the activity's onViewClicked. The
 * constructor performs every lookup and all three listener registrations. unbind reverses both,
 * nulling the activity's fields and detaching the listeners through the three views this object
 * keeps for itself. Every lookup must succeed, so the layout needs each listed id with a matching
 * view type, or construction throws.
 */
package com.ts.easycar.ui.person.activity;

import android.view.View;
import android.widget.Button;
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

public class OrderDetailChangePersonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private OrderDetailChangePersonActivity target;

  /**
   * Own references to the clickable views, still reachable after the activity's fields are nulled
   * so their listeners can be removed.
   */
  private View btnBackView;

  private View btnSubmitEidtView;

  private View btnSubmitCancelView;

  @UiThread
  public OrderDetailChangePersonActivity_ViewBinding(final OrderDetailChangePersonActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, naming the field from the quoted
    // text.
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // Clickable views are found once as plain views and then cast for the field, so the same view
    // serves both the field and the listener.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap on back,
    // edit or cancel calls onViewClicked once; the handler switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // The divider is bound as a plain View, so no type check applies to it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.lyInfoTop = Utils.findRequiredViewAsType(source, R.id.ly_info_top, "field 'lyInfoTop'", RelativeLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.lyPersonInfo = Utils.findRequiredViewAsType(source, R.id.ly_person_info, "field 'lyPersonInfo'", RelativeLayout.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.lySelectInfo = Utils.findRequiredViewAsType(source, R.id.ly_select_info, "field 'lySelectInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_eidt, "field 'btnSubmitEidt' and method 'onViewClicked'");
    target.btnSubmitEidt = Utils.castView(view, R.id.btn_submit_eidt, "field 'btnSubmitEidt'", Button.class);
    btnSubmitEidtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_cancel, "field 'btnSubmitCancel' and method 'onViewClicked'");
    target.btnSubmitCancel = Utils.castView(view, R.id.btn_submit_cancel, "field 'btnSubmitCancel'", Button.class);
    btnSubmitCancelView = view;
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
    OrderDetailChangePersonActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer references its views after unbinding.
    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.lyTop = null;
    target.tvOrder = null;
    target.viewDivider = null;
    target.lyInfoTop = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.lyPersonInfo = null;
    target.tvPersonNum = null;
    target.tvPerson = null;
    target.tvPhone = null;
    target.imgPic = null;
    target.imgAvatar = null;
    target.tvCar = null;
    target.tvCarNum = null;
    target.tvCarName = null;
    target.tvScore = null;
    target.tvOrderNum = null;
    target.lySelectInfo = null;
    target.btnSubmitEidt = null;
    target.btnSubmitCancel = null;

    // Listeners are removed so these views drop their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitEidtView.setOnClickListener(null);
    btnSubmitEidtView = null;
    btnSubmitCancelView.setOnClickListener(null);
    btnSubmitCancelView = null;
  }
}
