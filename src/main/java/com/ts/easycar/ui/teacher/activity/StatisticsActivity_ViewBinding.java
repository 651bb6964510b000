/*
 * Connects a StatisticsActivity to its layout. It looks up nineteen views by id in the source,
 * casts each one and stores it in the matching activity field, which initData later fills with
 * figures. Only the back button is clickable, and its debouncing listener calls the no-argument
 * onViewClicked. unbind clears target first so a second call throws, then nulls every field and
 * detaches the single listener.
 */
package com.ts.easycar.ui.teacher.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  /**
   * The only view kept here, since it is the only one carrying a listener that unbind must remove.
   */
  private View viewBtnBack;

  @UiThread
  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    // Looked up and then cast in two steps because the view serves both as the field and as the
    // click source. A missing id makes the lookup fail with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener ignores further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The sixteen text views form four groups of hint, month, year and total, for mileage, orders,
    // rejects and timeouts. Each lookup fails if the layout lacks the id.
    target.tvKilometerHint = Utils.findRequiredViewAsType(source, R.id.tv_kilometer_hint, "field 'tvKilometerHint'", TextView.class);
    target.tvMonthKilometer = Utils.findRequiredViewAsType(source, R.id.tv_month_kilometer, "field 'tvMonthKilometer'", TextView.class);
    target.tvYearKilometer = Utils.findRequiredViewAsType(source, R.id.tv_year_kilometer, "field 'tvYearKilometer'", TextView.class);
    target.tvAllKilometer = Utils.findRequiredViewAsType(source, R.id.tv_all_kilometer, "field 'tvAllKilometer'", TextView.class);
    target.tvOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_order_hint, "field 'tvOrderHint'", TextView.class);
    target.tvMonthOrder = Utils.findRequiredViewAsType(source, R.id.tv_month_order, "field 'tvMonthOrder'", TextView.class);
    target.tvYearOrder = Utils.findRequiredViewAsType(source, R.id.tv_year_order, "field 'tvYearOrder'", TextView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    target.tvOrderRefuseHint = Utils.findRequiredViewAsType(source, R.id.tv_order_refuse_hint, "field 'tvOrderRefuseHint'", TextView.class);
    target.tvMonthOrderRefuse = Utils.findRequiredViewAsType(source, R.id.tv_month_order_refuse, "field 'tvMonthOrderRefuse'", TextView.class);
    target.tvYearOrderRefuse = Utils.findRequiredViewAsType(source, R.id.tv_year_order_refuse, "field 'tvYearOrderRefuse'", TextView.class);
    target.tvAllOrderRefuse = Utils.findRequiredViewAsType(source, R.id.tv_all_order_refuse, "field 'tvAllOrderRefuse'", TextView.class);
    target.tvOrderNoRHint = Utils.findRequiredViewAsType(source, R.id.tv_order_noR_hint, "field 'tvOrderNoRHint'", TextView.class);
    target.tvMonthOrderNoR = Utils.findRequiredViewAsType(source, R.id.tv_month_order_noR, "field 'tvMonthOrderNoR'", TextView.class);
    target.tvYearOrderNoR = Utils.findRequiredViewAsType(source, R.id.tv_year_order_noR, "field 'tvYearOrderNoR'", TextView.class);
    target.tvAllOrderNoR = Utils.findRequiredViewAsType(source, R.id.tv_all_order_noR, "field 'tvAllOrderNoR'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsActivity target = this.target;
    // Reading target into a local and clearing the field first makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvKilometerHint = null;
    target.tvMonthKilometer = null;
    target.tvYearKilometer = null;
    target.tvAllKilometer = null;
    target.tvOrderHint = null;
    target.tvMonthOrder = null;
    target.tvYearOrder = null;
    target.tvAllOrder = null;
    target.tvOrderRefuseHint = null;
    target.tvMonthOrderRefuse = null;
    target.tvYearOrderRefuse = null;
    target.tvAllOrderRefuse = null;
    target.tvOrderNoRHint = null;
    target.tvMonthOrderNoR = null;
    target.tvYearOrderNoR = null;
    target.tvAllOrderNoR = null;

    // Removing the listener breaks the path from the button back to the activity through the
    // anonymous listener.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
