/*
 * Connects a StartAppointmentActivity to its layout by looking up each view by id in the source,
 * casting it and storing it in the activity's field. This includes the mileage field that initData
 * later filters. The back, image, submit and delete views get a debouncing listener forwarding to
 * target.onViewClicked, which switches on the view id. Those four views are kept here so unbind
 * can detach them; unbind clears target first, so a second call throws.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class StartAppointmentActivity_ViewBinding implements Unbinder {
  private StartAppointmentActivity target;

  private View viewBtnBack;

  /**
   * Kept so unbind can remove this view's listener; the same holds for the other three view
   * fields.
   */
  private View viewImgPic;

  private View viewBtnSubmit;

  private View viewImgDel;

  @UiThread
  public StartAppointmentActivity_ViewBinding(final StartAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // If the layout lacks this id the lookup fails, and the quoted text names the field in the
    // error.
    target.edStartKilometer = Utils.findRequiredViewAsType(source, R.id.ed_start_kilometer, "field 'edStartKilometer'", EditText.class);
    // The image view is looked up and cast in two steps because it serves both as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    viewImgDel = view;
    // Taps on the delete view reach the same onViewClicked, where its id clears the chosen
    // voucher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAppointmentActivity target = this.target;
    // Reading target into a local and clearing the field first makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.edStartKilometer = null;
    target.imgPic = null;
    target.btnSubmit = null;
    target.lyContent = null;
    target.imgDel = null;

    // Each listener is removed so the views stop referring back to the activity through the
    // anonymous listeners.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImgDel.setOnClickListener(null);
    viewImgDel = null;
  }
}
