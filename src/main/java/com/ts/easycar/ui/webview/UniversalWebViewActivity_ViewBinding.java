/*
 * Connects UniversalWebViewActivity to its layout. Each @BindView field is filled from the source
 * view by id and checked type, and a click on the back button calls the activity's no-argument
 * onViewClicked(), which finishes it. unbind() clears the three fields and the back button's
 * listener. It throws if called a second time, because the first call nulls the target.
 */
package com.ts.easycar.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;

public class UniversalWebViewActivity_ViewBinding implements Unbinder {
  private UniversalWebViewActivity target;

  private View btnBackView;

  @UiThread
  public UniversalWebViewActivity_ViewBinding(final UniversalWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Binding fails here if the id is missing or the view found is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversalWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.webView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
