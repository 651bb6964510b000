/*
 * Assigns MessageActivity's seven annotated view fields from its layout and sends back-button
 * clicks to onViewClicked through a debouncing listener. On unbind it clears the fields and that
 * listener.
 */
package com.ts.easycar.ui.setting.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept apart from target.btnBack because unbind nulls target's fields first and still needs this
   * view to remove its listener.
   */
  private View btnBackView;

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup here is required: a missing id or a view of the wrong class throws
    // IllegalStateException that names the field.
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Taps that come before the main thread has handled the first one are dropped, so a burst of
    // taps runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // unbind works only once: target is nulled right after this check, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.tvMenu = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to target, whose fields were
    // cleared above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
