/*
 * ButterKnife binding for the car popup. The constructor looks up the two tab layouts and the list
 * in the inflated view and assigns them to the popup's package-visible fields. It also routes
 * clicks on both tabs to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners and can run only once; a second call throws IllegalStateException.
 */
package com.ts.easycar.ui.person;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;

public class SelectCarPopWindow_ViewBinding implements Unbinder {
  private SelectCarPopWindow target;

  private View lyCar5View;

  private View lyCar7View;

  @UiThread
  public SelectCarPopWindow_ViewBinding(final SelectCarPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ly_car5, "field 'lyCar5' and method 'onViewClicked'");
    target.lyCar5 = Utils.castView(view, R.id.ly_car5, "field 'lyCar5'", LinearLayout.class);
    // The view is kept separately so unbind can detach its listener after the popup's field has
    // been set to null.
    lyCar5View = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so one quick
    // double tap does not rebuild the adapter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_car7, "field 'lyCar7' and method 'onViewClicked'");
    target.lyCar7 = Utils.castView(view, R.id.ly_car7, "field 'lyCar7'", LinearLayout.class);
    lyCar7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarPopWindow target = this.target;
    // Taking target into a local and nulling the field first makes a second unbind fail fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyCar5 = null;
    target.lyCar7 = null;
    target.recyclerView = null;

    // Listeners are removed through the stored views because the target's fields were just
    // cleared.
    lyCar5View.setOnClickListener(null);
    lyCar5View = null;
    lyCar7View.setOnClickListener(null);
    lyCar7View = null;
  }
}
