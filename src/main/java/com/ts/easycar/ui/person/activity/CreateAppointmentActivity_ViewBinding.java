/*
 * Connects CreateAppointmentActivity's annotated fields to views found under a source view and
 * wires eight of them to onViewClicked. The constructor looks up each id with
 * Utils.findRequiredView or findRequiredViewAsType, which fail if an id is absent or has the wrong
 * type. It keeps its own reference to every clickable view. unbind reverses this by nulling each
 * bound field on the activity and removing each click listener, and it may run only once per
 * instance.
 */
package com.ts.easycar.ui.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

/**
 * Holds the activity as target until unbind, plus one reference per clickable view so their
 * listeners can be removed later.
 */
public class CreateAppointmentActivity_ViewBinding implements Unbinder {
  private CreateAppointmentActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's own btnBack field is nulled
   * separately.
   */
  private View viewBtnBack;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewLySelect;

  private View viewBtnSubmit;

  private View viewEdStartSpace;

  private View viewEdEndSpace;

  private View viewLySelectInfo;

  @UiThread
  public CreateAppointmentActivity_ViewBinding(final CreateAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    // Clickable views are fetched with findRequiredView first and cast afterwards, because the
    // same untyped view is stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // Each listener forwards to the single onViewClicked, which branches on the clicked view's id.
    // DebouncingOnClickListener passes the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only display or collect text are looked up and typed in one call, with no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_start_time_hint, "field 'tvStartTimeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEndTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_end_time_hint, "field 'tvEndTimeHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    // The name, phone and count fields are bound as EditText because the activity reads their
    // typed text on submit.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvNumHint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'tvNumHint'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_select, "field 'lySelect' and method 'onViewClicked'");
    target.lySelect = Utils.castView(view, R.id.ly_select, "field 'lySelect'", LinearLayout.class);
    viewLySelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_start_space, "field 'edStartSpace' and method 'onViewClicked'");
    target.edStartSpace = Utils.castView(view, R.id.ed_start_space, "field 'edStartSpace'", TextView.class);
    viewEdStartSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_end_space, "field 'edEndSpace' and method 'onViewClicked'");
    target.edEndSpace = Utils.castView(view, R.id.ed_end_space, "field 'edEndSpace'", TextView.class);
    viewEdEndSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // ly_select_info is also wired, so it reaches the same branch as ly_select in the activity.
    view = Utils.findRequiredView(source, R.id.ly_select_info, "field 'lySelectInfo' and method 'onViewClicked'");
    target.lySelectInfo = Utils.castView(view, R.id.ly_select_info, "field 'lySelectInfo'", RelativeLayout.class);
    viewLySelectInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lyContent is the anchor the car pop-up is shown against.
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAppointmentActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before nulling fields, marking this binder as used.
    this.target = null;

    // Nulls every bound field, so the activity no longer holds these views.
    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvStartTimeHint = null;
    target.tvStartTime = null;
    target.tvEndTimeHint = null;
    target.tvEndTime = null;
    target.tvNameHint = null;
    target.tvName = null;
    target.tvPhoneHint = null;
    target.tvPhone = null;
    target.tvNumHint = null;
    target.tvNum = null;
    target.tvSelect = null;
    target.lySelect = null;
    target.btnSubmit = null;
    target.edStartSpace = null;
    target.edEndSpace = null;
    target.imgPic = null;
    target.imgAvatar = null;
    target.tvCar = null;
    target.tvCarNum = null;
    target.tvCarName = null;
    target.tvScore = null;
    target.tvOrderNum = null;
    target.lySelectInfo = null;
    target.lyContent = null;

    // Removing each listener drops the anonymous listener, which captured target, from the view.
    // Each saved view reference is then nulled as well.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewLySelect.setOnClickListener(null);
    viewLySelect = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewEdStartSpace.setOnClickListener(null);
    viewEdStartSpace = null;
    viewEdEndSpace.setOnClickListener(null);
    viewEdEndSpace = null;
    viewLySelectInfo.setOnClickListener(null);
    viewLySelectInfo = null;
  }
}
