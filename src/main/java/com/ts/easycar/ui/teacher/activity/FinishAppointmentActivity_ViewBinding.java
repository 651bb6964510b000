/*
 * Connects a FinishAppointmentActivity's view fields to the views inside a source view, and sends
 * clicks on the back button, picture, submit button and delete icon to the activity's
 * onViewClicked. The constructor looks up each view by id and casts it to the field's type. It
 * also keeps its own references to the four clickable views. unbind later clears the activity's
 * fields and detaches those four listeners; it can run only once, since a second call throws.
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

public class FinishAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private FinishAppointmentActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View viewBtnBack;

  private View viewImgPic;

  private View viewBtnSubmit;

  private View viewImgDel;

  /**
   * Must run on the UI thread. A missing id stops binding with an error that quotes the string
   * argument, such as "field 'compatToolbar'".
   */
  @UiThread
  public FinishAppointmentActivity_ViewBinding(final FinishAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops a click that arrives before the previous click's posted
    // re-enable has run, so clicks delivered together call onViewClicked once.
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
    FinishAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call.
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.edStartKilometer = null;
    target.imgPic = null;
    target.btnSubmit = null;
    target.lyContent = null;
    target.imgDel = null;

    // Removing the listener drops the reference to the activity that the anonymous class captured
    // through target.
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
