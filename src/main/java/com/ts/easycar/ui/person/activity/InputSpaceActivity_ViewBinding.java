/*
 * Connects InputSpaceActivity's annotated fields and click handler to the views of a given source
 * view. The constructor looks up each required view by id and casts it into the matching target
 * field. It also wires the back, menu and clear buttons to the single onViewClicked method, which
 * tells them apart by view id. unbind reverses all of this: it nulls the fields, detaches the
 * listeners, and may be called only once.
 */
package com.ts.easycar.ui.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InputSpaceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here is what marks the bindings as already cleared.
     */
    private InputSpaceActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View viewBtnBack;
    private View viewBtnMenu;
    private View viewBtnClear;

    @UiThread
    public InputSpaceActivity_ViewBinding(final InputSpaceActivity target, View source) {
        this.target = target;

        View view;
        target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
        // findRequiredView fails with this description when the id is absent from source, and
        // castView checks the found view's type before assignment.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // Each clickable view gets its own debouncing listener that drops rapid repeat clicks, and
        // every one forwards to target.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edSpace = Utils.findRequiredViewAsType(source, R.id.ed_space, "field 'edSpace'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onViewClicked'");
        target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", TextView.class);
        viewBtnMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", TextView.class);
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputSpaceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.compatToolbar = null;
        target.btnBack = null;
        target.edSpace = null;
        target.btnMenu = null;
        target.idFlowlayout = null;
        target.btnClear = null;
        target.recyclerView = null;

        // Clearing the listeners drops the anonymous listeners' references to the activity, which
        // would otherwise outlive unbind through these views.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnMenu.setOnClickListener(null);
        viewBtnMenu = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
    }
}
