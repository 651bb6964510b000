/*
 * Wires FinishTaskAppointmentActivity's fields to the views in a source view, and forwards clicks
 * on back, picture, submit and delete to its onViewClicked. The constructor does every lookup
 * once, casting each view to the type its field declares. It also keeps the four clickable views
 * here. unbind nulls the activity's fields and removes the four listeners, and it throws if the
 * bindings were already cleared.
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

public class FinishTaskAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FinishTaskAppointmentActivity target;

  private View viewBtnBack;

  /**
   * A separate reference, so the listener can be removed after the activity's imgPic field is
   * nulled.
   */
  private View viewImgPic;

  private View viewBtnSubmit;

  private View viewImgDel;

  /**
   * UI thread only. A required id absent from the layout stops binding with an error that names
   * the field, taken from the string argument.
   */
  @UiThread
  public FinishTaskAppointmentActivity_ViewBinding(final FinishTaskAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edStartKilometer = Utils.findRequiredViewAsType(source, R.id.ed_start_kilometer, "field 'edStartKilometer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onViewClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    viewImgPic = view;
    // Debounced: a second click that comes before the first click's posted reset is ignored, so
    // those taps open the gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgDel, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.imgDel, "field 'imgDel'", ImageView.class);
    viewImgDel = view;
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
    FinishTaskAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind hits the guard above.
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.edStartKilometer = null;
    target.imgPic = null;
    target.btnSubmit = null;
    target.lyContent = null;
    target.imgDel = null;

    // Detaching the listener releases the reference to the activity that it captured.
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
