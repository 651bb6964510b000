/*
 * Connects the order-detail activity to its inflated layout. The constructor looks up each view by
 * id in source, type-checks it and stores it in the matching field of the target activity. Five of
 * those views also get a click listener that forwards the tapped view to the target's
 * onViewClicked(View). The clickable views are also kept in private fields of their own so that
 * unbind can later detach their listeners. unbind is the only teardown step: it clears the target
 * reference, nulls every field it set and removes the listeners, and it can run only once.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class OrderDetailTeacherActivity_ViewBinding implements Unbinder {
  /**
   * This reference also works as the bound/unbound flag: it is non-null from construction until
   * unbind and null afterwards.
   */
  private OrderDetailTeacherActivity target;

  /**
   * This and the four View fields below hold the same objects as the matching target fields; they
   * are kept here so unbind can still remove the click listeners after the target fields are
   * nulled.
   */
  private View btnBackView;

  private View imgStartKilometerView;

  private View imgEndKilometerView;

  private View imgEndTaskKilometerView;

  private View lyExpandView;

  /**
   * Every lookup here is required: if source lacks one of these ids, or the view has a different
   * type, the lookup throws IllegalStateException with the quoted field text in its message. The
   * layout must therefore contain all of these ids with these types. The constructor is marked to
   * run on the UI thread.
   */
  @UiThread
  public OrderDetailTeacherActivity_ViewBinding(OrderDetailTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    // A clickable view is first found as a plain View and then cast, so the same object can be
    // stored in the typed field and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The listener captures target and passes the tapped view on, so one onViewClicked(View) in
    // the activity serves all five clickable views and must tell them apart by its argument. The
    // debouncing base class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // viewDivider is stored as a plain View, so only its presence is checked, not its type.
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
    target.tvStartKilometer = Utils.findRequiredViewAsType(source, R.id.tv_start_kilometer, "field 'tvStartKilometer'", TextView.class);
    target.tvStartKilometerView = Utils.findRequiredViewAsType(source, R.id.tv_start_kilometer_view, "field 'tvStartKilometerView'", TextView.class);
    target.tvEndKilometer = Utils.findRequiredViewAsType(source, R.id.tv_end_kilometer, "field 'tvEndKilometer'", TextView.class);
    target.tvEndKilometerView = Utils.findRequiredViewAsType(source, R.id.tv_end_kilometer_view, "field 'tvEndKilometerView'", TextView.class);
    target.tvEndTaskKilometer = Utils.findRequiredViewAsType(source, R.id.tv_end_task_kilometer, "field 'tvEndTaskKilometer'", TextView.class);
    target.tvEndTaskKilometerView = Utils.findRequiredViewAsType(source, R.id.tv_end_task_kilometer_view, "field 'tvEndTaskKilometerView'", TextView.class);
    target.tvFujiafeiHint = Utils.findRequiredViewAsType(source, R.id.tv_fujiafei_hint, "field 'tvFujiafeiHint'", TextView.class);
    target.tvFujiafei = Utils.findRequiredViewAsType(source, R.id.tv_fujiafei, "field 'tvFujiafei'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvFujiafeiRemark = Utils.findRequiredViewAsType(source, R.id.tv_fujiafei_remark, "field 'tvFujiafeiRemark'", TextView.class);
    // From here the three kilometer images and, further down, lyExpand repeat the btnBack pattern:
    // find the view, cast it, remember it, and attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.img_start_kilometer, "field 'imgStartKilometer' and method 'onViewClicked'");
    target.imgStartKilometer = Utils.castView(view, R.id.img_start_kilometer, "field 'imgStartKilometer'", ImageView.class);
    imgStartKilometerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_end_kilometer_view, "field 'imgEndKilometerView' and method 'onViewClicked'");
    target.imgEndKilometerView = Utils.castView(view, R.id.img_end_kilometer_view, "field 'imgEndKilometerView'", ImageView.class);
    imgEndKilometerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_end_task_kilometer_view, "field 'imgEndTaskKilometerView' and method 'onViewClicked'");
    target.imgEndTaskKilometerView = Utils.castView(view, R.id.img_end_task_kilometer_view, "field 'imgEndTaskKilometerView'", ImageView.class);
    imgEndTaskKilometerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyAllKilometer = Utils.findRequiredViewAsType(source, R.id.ly_all_kilometer, "field 'lyAllKilometer'", RelativeLayout.class);
    target.tvAllKilometer = Utils.findRequiredViewAsType(source, R.id.tv_all_kilometer, "field 'tvAllKilometer'", TextView.class);
    target.lyKilometer = Utils.findRequiredViewAsType(source, 2131231061, "field 'lyKilometer'", LinearLayout.class);
    target.lyFujiafei = Utils.findRequiredViewAsType(source, R.id.ly_fujiafei, "field 'lyFujiafei'", RelativeLayout.class);
    // The three rating bars are separate required views, and each must be a SimpleRatingBar.
    target.simpleRatingBar1 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar_1, "field 'simpleRatingBar1'", SimpleRatingBar.class);
    target.simpleRatingBar2 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar_2, "field 'simpleRatingBar2'", SimpleRatingBar.class);
    target.simpleRatingBar3 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar_3, "field 'simpleRatingBar3'", SimpleRatingBar.class);
    target.lyEvaluate = Utils.findRequiredViewAsType(source, R.id.ly_evaluate, "field 'lyEvaluate'", LinearLayout.class);
    // lyExpand is a LinearLayout rather than an image, but it is still clickable and routes to the
    // same handler as the images.
    view = Utils.findRequiredView(source, R.id.ly_expand, "field 'lyExpand' and method 'onViewClicked'");
    target.lyExpand = Utils.castView(view, R.id.ly_expand, "field 'lyExpand'", LinearLayout.class);
    lyExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.lyRefuse = Utils.findRequiredViewAsType(source, R.id.ly_refuse, "field 'lyRefuse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else. A second call
    // then finds null and throws, instead of running again on an already cleared target.
    OrderDetailTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views of a layout it no longer uses. Any
    // activity code that touches these fields after unbind will see null.
    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.imgMenu = null;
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
    target.tvStartKilometer = null;
    target.tvStartKilometerView = null;
    target.tvEndKilometer = null;
    target.tvEndKilometerView = null;
    target.tvEndTaskKilometer = null;
    target.tvEndTaskKilometerView = null;
    target.tvFujiafeiHint = null;
    target.tvFujiafei = null;
    target.recyclerView = null;
    target.tvFujiafeiRemark = null;
    target.imgStartKilometer = null;
    target.imgEndKilometerView = null;
    target.imgEndTaskKilometerView = null;
    target.lyAllKilometer = null;
    target.tvAllKilometer = null;
    target.lyKilometer = null;
    target.lyFujiafei = null;
    target.simpleRatingBar1 = null;
    target.simpleRatingBar2 = null;
    target.simpleRatingBar3 = null;
    target.lyEvaluate = null;
    target.lyExpand = null;
    target.tvRefuse = null;
    target.lyRefuse = null;

    // Each listener captured target, so removing it ends that view's reference to the activity.
    // Each View field is cleared only after its listener is detached, because the detach call
    // needs the field.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgStartKilometerView.setOnClickListener(null);
    imgStartKilometerView = null;
    imgEndKilometerView.setOnClickListener(null);
    imgEndKilometerView = null;
    imgEndTaskKilometerView.setOnClickListener(null);
    imgEndTaskKilometerView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
