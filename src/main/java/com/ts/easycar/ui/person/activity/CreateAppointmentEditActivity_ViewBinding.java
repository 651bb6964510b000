/*
 * Connects CreateAppointmentEditActivity to its inflated layout: the constructor finds each view
 * by id, checks its type, stores it in the activity's field, and attaches click handlers to the
 * back and submit buttons. unbind reverses this by clearing every field and detaching both click
 * listeners. Both button handlers forward to the activity's onViewClicked, which tells the buttons
 * apart by view id. A second call to unbind is rejected with an exception.
 */
package com.ts.easycar.ui.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class CreateAppointmentEditActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, and that null is how a repeated unbind is
     * detected.
     */
    private CreateAppointmentEditActivity target;

    /**
     * viewBtnBack and viewBtnSubmit keep the clickable views so unbind can remove their listeners
     * after the activity's own fields are cleared.
     */
    private View viewBtnBack;

    private View viewBtnSubmit;

    /**
     * Must run on the UI thread; source is the root view searched for every id.
     */
    @UiThread
    public CreateAppointmentEditActivity_ViewBinding(final CreateAppointmentEditActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has another type, so a layout change that drops one of these views breaks here
        // at bind time.
        target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compatToolbar, "field 'compatToolbar'", CompatToolbar.class);
        // The view is fetched untyped first so the same reference serves both the field cast and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // DebouncingOnClickListener drops a click that arrives too soon after the last handled
        // one, which keeps a quick double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.edStartSpace = Utils.findRequiredViewAsType(source, R.id.ed_start_space, "field 'edStartSpace'", TextView.class);
        target.edEndSpace = Utils.findRequiredViewAsType(source, R.id.ed_end_space, "field 'edEndSpace'", TextView.class);
        target.tvStartTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_start_time_hint, "field 'tvStartTimeHint'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_end_time_hint, "field 'tvEndTimeHint'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.tvNumHint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'tvNumHint'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.lySelectInfo = Utils.findRequiredViewAsType(source, R.id.lySelectInfo, "field 'lySelectInfo'", RelativeLayout.class);
        // The submit button is bound the same way as the back button and forwards to the same
        // onViewClicked method.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", LinearLayout.class);
        target.lyInfo = Utils.findRequiredViewAsType(source, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAppointmentEditActivity target = this.target;
        // Calling unbind twice throws because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a failure later in this method still leaves the binding
        // marked as cleared.
        this.target = null;

        target.compatToolbar = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.edStartSpace = null;
        target.edEndSpace = null;
        target.tvStartTimeHint = null;
        target.tvStartTime = null;
        target.tvEndTimeHint = null;
        target.tvEndTime = null;
        target.tvNameHint = null;
        target.tvName = null;
        target.tvPhoneHint = null;
        target.tvPhone = null;
        target.tvNumHint = null;
        target.tvNum = null;
        target.imgPic = null;
        target.imgAvatar = null;
        target.tvCar = null;
        target.tvCarNum = null;
        target.tvCarName = null;
        target.tvScore = null;
        target.tvOrderNum = null;
        target.lySelectInfo = null;
        target.btnSubmit = null;
        target.lyContent = null;
        target.lyInfo = null;

        // Removing the listeners drops the anonymous handlers, which hold the activity through the
        // captured target.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
