/*
 * Binds OrderDetailPersonActivity's annotated view fields to views in a source view tree and wires
 * four click handlers. The constructor looks up each id with Butterknife's required-view helpers,
 * which throw if a view is missing or has the wrong type, and assigns the result to the matching
 * activity field. For the back button and the three mileage photos it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Those four views are kept in fields so
 * unbind can detach their listeners after it has nulled every bound field and the target. A second
 * unbind call throws IllegalStateException because the target is already null.
 */
package com.ts.easycar.ui.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ts.easycar.R;
import com.ts.easycar.widget.CompatToolbar;

public class OrderDetailPersonActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields this binding fills; unbind sets it to null and uses it to detect a
	 * repeated call.
	 */
	private OrderDetailPersonActivity target;

	/**
	 * Kept only so unbind can remove the click listener installed on this view; the same holds for
	 * the three view fields below.
	 */
	private View btnBackView;

	private View imgStartKilometerView;

	private View imgEndKilometerViewView;

	private View imgEndTaskKilometerViewView;

	/**
	 * Must run on the UI thread, with source as the root that holds every id listed below. A
	 * missing required view stops construction with an exception naming the field from the quoted
	 * description.
	 */
	@UiThread
	public OrderDetailPersonActivity_ViewBinding(final OrderDetailPersonActivity target, View source) {
		this.target = target;

		// Reused for each clickable view, since each needs the raw View both for the cast and for
		// installing the listener.
		View view;
		target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
		// The description names both the field and the method because this view feeds both; it
		// appears only in the error message when the view is missing.
		view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
		// castView checks that the view is an ImageView and throws, naming the field, if it is
		// not.
		target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
		btnBackView = view;
		// The debouncing listener drops clicks that arrive before the main thread has run the
		// re-enable it posts after a handled click, so a rapid double tap reaches onViewClicked
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
		target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", RelativeLayout.class);
		target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
		// Looked up without a cast because the field's type is plain View.
		target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
		target.lyInfoTop = Utils.findRequiredViewAsType(source, R.id.ly_info_top, "field 'lyInfoTop'", RelativeLayout.class);
		target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
		target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
		target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
		target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
		target.lyPersonInfo = Utils.findRequiredViewAsType(source, R.id.ly_person_info, "field 'lyPersonInfo'", RelativeLayout.class);
		target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
		target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
		target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
		target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
		target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
		target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
		target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
		target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
		target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
		target.lySelectInfo = Utils.findRequiredViewAsType(source, R.id.ly_select_info, "field 'lySelectInfo'", RelativeLayout.class);
		target.tvStartKilometer = Utils.findRequiredViewAsType(source, R.id.tv_start_kilometer, "field 'tvStartKilometer'", TextView.class);
		target.tvStartKilometerView = Utils.findRequiredViewAsType(source, R.id.tv_start_kilometer_view, "field 'tvStartKilometerView'", TextView.class);
		target.tvEndKilometer = Utils.findRequiredViewAsType(source, R.id.tv_end_kilometer, "field 'tvEndKilometer'", TextView.class);
		target.tvEndKilometerView = Utils.findRequiredViewAsType(source, R.id.tv_end_kilometer_view, "field 'tvEndKilometerView'", TextView.class);
		target.tvEndTaskKilometer = Utils.findRequiredViewAsType(source, R.id.tv_end_task_kilometer, "field 'tvEndTaskKilometer'", TextView.class);
		target.tvEndTaskKilometerView = Utils.findRequiredViewAsType(source, R.id.tv_end_task_kilometer_view, "field 'tvEndTaskKilometerView'", TextView.class);
		target.tvFujiafeiHint = Utils.findRequiredViewAsType(source, R.id.tv_fujiafei_hint, "field 'tvFujiafeiHint'", TextView.class);
		target.tvFujiafei = Utils.findRequiredViewAsType(source, R.id.tv_fujiafei, "field 'tvFujiafei'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tvFujiafeiRemark = Utils.findRequiredViewAsType(source, R.id.tv_fujiafei_remark, "field 'tvFujiafeiRemark'", TextView.class);
		// Same pattern as the back button (required lookup, ImageView cast, stored view,
		// forwarding debounced listener), repeated for the end and stop photos below.
		view = Utils.findRequiredView(source, R.id.img_start_kilometer, "field 'imgStartKilometer' and method 'onViewClicked'");
		target.imgStartKilometer = Utils.castView(view, R.id.img_start_kilometer, "field 'imgStartKilometer'", ImageView.class);
		imgStartKilometerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_end_kilometer_view, "field 'imgEndKilometerView' and method 'onViewClicked'");
		target.imgEndKilometerView = Utils.castView(view, R.id.img_end_kilometer_view, "field 'imgEndKilometerView'", ImageView.class);
		imgEndKilometerViewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_end_task_kilometer_view, "field 'imgEndTaskKilometerView' and method 'onViewClicked'");
		target.imgEndTaskKilometerView = Utils.castView(view, R.id.img_end_task_kilometer_view, "field 'imgEndTaskKilometerView'", ImageView.class);
		imgEndTaskKilometerViewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The remaining fields are plain lookups with a type check and no listener.
		target.lyAllKilometer = Utils.findRequiredViewAsType(source, R.id.ly_all_kilometer, "field 'lyAllKilometer'", RelativeLayout.class);
		target.tvAllKilometer = Utils.findRequiredViewAsType(source, R.id.tv_all_kilometer, "field 'tvAllKilometer'", TextView.class);
		target.lyKilometer = Utils.findRequiredViewAsType(source, R.id.ly_kilometer, "field 'lyKilometer'", LinearLayout.class);
		target.lyFujiafei = Utils.findRequiredViewAsType(source, R.id.ly_fujiafei, "field 'lyFujiafei'", RelativeLayout.class);
		target.simpleRatingBar1 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar_1, "field 'simpleRatingBar1'", SimpleRatingBar.class);
		target.simpleRatingBar2 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar_2, "field 'simpleRatingBar2'", SimpleRatingBar.class);
		target.simpleRatingBar3 = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar_3, "field 'simpleRatingBar3'", SimpleRatingBar.class);
		target.lyEvaluate = Utils.findRequiredViewAsType(source, R.id.ly_evaluate, "field 'lyEvaluate'", LinearLayout.class);
		target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
		target.lyRefuse = Utils.findRequiredViewAsType(source, R.id.ly_refuse, "field 'lyRefuse'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OrderDetailPersonActivity target = this.target;
		// target doubles as the bound flag, so a second unbind fails here before touching
		// anything.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding itself stops referring to the activity.
		this.target = null;

		// Nulling every bound field drops the activity's references to the views.
		target.compatToolbar = null;
		target.btnBack = null;
		target.tvTitle = null;
		target.imgMenu = null;
		target.lyTop = null;
		target.tvOrder = null;
		target.viewDivider = null;
		target.lyInfoTop = null;
		target.tvStart = null;
		target.tvEnd = null;
		target.tvStartTime = null;
		target.tvEndTime = null;
		target.lyPersonInfo = null;
		target.tvPersonNum = null;
		target.tvPerson = null;
		target.tvPhone = null;
		target.imgPic = null;
		target.imgAvatar = null;
		target.tvCar = null;
		target.tvCarNum = null;
		target.tvCarName = null;
		target.tvScore = null;
		target.tvOrderNum = null;
		target.lySelectInfo = null;
		target.tvStartKilometer = null;
		target.tvStartKilometerView = null;
		target.tvEndKilometer = null;
		target.tvEndKilometerView = null;
		target.tvEndTaskKilometer = null;
		target.tvEndTaskKilometerView = null;
		target.tvFujiafeiHint = null;
		target.tvFujiafei = null;
		target.recyclerView = null;
		target.tvFujiafeiRemark = null;
		target.imgStartKilometer = null;
		target.imgEndKilometerView = null;
		target.imgEndTaskKilometerView = null;
		target.lyAllKilometer = null;
		target.tvAllKilometer = null;
		target.lyKilometer = null;
		target.lyFujiafei = null;
		target.simpleRatingBar1 = null;
		target.simpleRatingBar2 = null;
		target.simpleRatingBar3 = null;
		target.lyEvaluate = null;
		target.tvRefuse = null;
		target.lyRefuse = null;

		// Removing the listeners detaches the anonymous listeners, which hold the target activity,
		// from the views; each stored view field is then nulled.
		btnBackView.setOnClickListener(null);
		btnBackView = null;
		imgStartKilometerView.setOnClickListener(null);
		imgStartKilometerView = null;
		imgEndKilometerViewView.setOnClickListener(null);
		imgEndKilometerViewView = null;
		imgEndTaskKilometerViewView.setOnClickListener(null);
		imgEndTaskKilometerViewView = null;
	}
}
