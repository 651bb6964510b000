/*
 * Connects EvaluateActivity to its layout: the constructor looks up each view by id with a type
 * check, stores it in the activity's field, and attaches click handlers to the back and submit
 * buttons. unbind clears every bound field and both click listeners. A second unbind is rejected
 * with an exception, and each click is forwarded to the activity's onViewClicked.
 */
package com.ts.easycar.ui.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; its null value after unbind marks the binding as cleared.
     */
    private EvaluateActivity target;

    /**
     * viewBtnBack and viewBtnSubmit are kept only so unbind can detach their listeners.
     */
    private View viewBtnBack;

    private View viewBtnSubmit;

    /**
     * Must run on the UI thread; any missing or wrongly typed view throws here with a message
     * naming the field.
     */
    @UiThread
    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        View view;
        target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // The debouncing listener ignores clicks that come too soon after the previous one, so a
        // double tap does not submit the rating twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        // The three rating bars must be SimpleRatingBar instances in the layout, or the type check
        // fails.
        target.simpleRatingBar1 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar1, "field 'simpleRatingBar1'", SimpleRatingBar.class);
        target.simpleRatingBar2 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar2, "field 'simpleRatingBar2'", SimpleRatingBar.class);
        target.simpleRatingBar3 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar3, "field 'simpleRatingBar3'", SimpleRatingBar.class);
        target.edReason = Utils.findRequiredViewAsType(source, R.id.edReason, "field 'edReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        // Rejects a repeated unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.compatToolbar = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.tvMenu = null;
        target.rlTop = null;
        target.simpleRatingBar1 = null;
        target.simpleRatingBar2 = null;
        target.simpleRatingBar3 = null;
        target.edReason = null;
        target.btnSubmit = null;

        // Listeners are removed last, after all field references on the activity have been
        // dropped.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
