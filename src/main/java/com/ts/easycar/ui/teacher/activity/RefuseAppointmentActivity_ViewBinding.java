/*
 * Connects a RefuseAppointmentActivity instance to its layout. Each view is looked up in the
 * source by id, cast to its field type and stored in the activity's field. The back, submit and
 * phone views get a debouncing click listener that forwards to target.onViewClicked, and those
 * three views are also kept here so unbind can detach their listeners. unbind clears the target
 * first, so a second call throws instead of running again.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class RefuseAppointmentActivity_ViewBinding implements Unbinder {
  private RefuseAppointmentActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the other two view
   * fields.
   */
  private View viewBtnBack;

  private View viewBtnSubmit;

  private View viewTvPhone;

  @UiThread
  public RefuseAppointmentActivity_ViewBinding(final RefuseAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    // A missing view makes this lookup fail, and the quoted text names the field and method in the
    // error. The view is cast in a separate step because it is needed both as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseAppointmentActivity target = this.target;
    // Reading target into a local and clearing the field up front makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.lyContent = null;
    target.tvPhone = null;
    target.edReason = null;
    target.tvName = null;

    // Listeners are removed so these views no longer hold a path back to the activity through the
    // anonymous listeners.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
  }
}
