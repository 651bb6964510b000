/*
 * Collects a ride booking and submits it through CreateAppointmentViewModel: a departure and
 * destination from a place-input screen, a start and end time from two pickers, passenger name,
 * phone and count from text fields, and a car chosen from a pop-up list. Every click goes through
 * onViewClicked, whose branches share the instance fields as form state. The start picker sets
 * startTime and startDate and clears endTime. The end picker needs startDate, the car query needs
 * both times, and submit needs all of them plus a non-zero carId. Place names come back through
 * onActivityResult, keyed by request codes 1000 and 2000. Server replies are handled by code: 200
 * closes the screen with result 1000, 204 offers to choose a car again, and any other code shows
 * the server's message.
 */
package com.ts.easycar.ui.person.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.CarModel;
import com.ts.easycar.ui.person.SelectCarPopWindow;
import com.ts.easycar.ui.person.viewmodel.CreateAppointmentViewModel;
import com.ts.easycar.util.ScreenUtil;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * 预约约车页面
 */
public class CreateAppointmentActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_start_time_hint)
    TextView tvStartTimeHint;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time_hint)
    TextView tvEndTimeHint;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_num_hint)
    TextView tvNumHint;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ly_select)
    LinearLayout lySelect;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ed_start_space)
    TextView edStartSpace;
    @BindView(R.id.ed_end_space)
    TextView edEndSpace;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ly_select_info)
    RelativeLayout lySelectInfo;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;

    /**
     * Assigned in initData. Both network calls go through it, so it must be set before a click
     * reaches the car-query or submit branches.
     */
    private CreateAppointmentViewModel viewModel;

    /**
     * Holds the "yyyy-MM-dd HH:mm" text shown to the user. The guards test this string, not
     * startDate, so an empty or null value means no start time has been chosen.
     */
    private String startTime;//出发时间
    /**
     * Reset to "" whenever a new start time is accepted, so an end time must be picked again after
     * every change of start.
     */
    private String endTime;//结束时间
    /**
     * Set from the picker and sent as Unix seconds (getTime() / 1000). It is also the base for the
     * end picker's range and its 10-minute check.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Filled from the place-input result, then overwritten on submit with whatever text
     * edStartSpace shows.
     */
    private String startSpace;//出发地
    private String endSpace;//目的地
    private String passengerName;//乘车人
    private String phone;//联系人手机号
    /**
     * Kept as the raw entered text and passed on as a String, with no numeric parsing here.
     */
    private String passengerNum;//出行人数
    /**
     * Zero means no car is chosen, and submit refuses while it is 0. It is set from getId() of the
     * bean picked in the pop-up.
     */
    private int carId;//车和司机id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_create;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        viewModel = getViewModel(CreateAppointmentViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code tells which field launched InputSpaceActivity: 1000 is departure and
        // 2000 is destination. Result code 1000 means a place came back in the "location" extra.
        // Any other pair, such as a cancelled input, leaves both fields unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null) {
                startSpace = data.getStringExtra("location");
                edStartSpace.setText(startSpace);
            }
        } else if (requestCode == 2000 && resultCode == 1000) {
            if (data != null) {
                endSpace = data.getStringExtra("location");
                edEndSpace.setText(endSpace);
            }
        }
    }

    /**
     * The ids listed here must match the switch cases below. ly_select and ly_select_info share
     * one branch, so tapping the chosen-car summary reopens the car list.
     */
    @OnClick({R.id.btn_back, R.id.ed_start_space, R.id.ed_end_space, R.id.tv_start_time, R.id.tv_end_time, R.id.ly_select, R.id.ly_select_info, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.ed_start_space:
                // Request code 1000 pairs with the departure check in onActivityResult.
                startActivityForResult(new Intent(getContext(), InputSpaceActivity.class), 1000);
                break;
            case R.id.ed_end_space:
                startActivityForResult(new Intent(getContext(), InputSpaceActivity.class), 2000);
                break;

            case R.id.tv_start_time:
                // Hides the soft keyboard before the picker is attached over the content view.
                ScreenUtil.hideKeyboard(getContext());

                // Builds the earliest selectable start from the current date and hour, with the
                // current minute plus 30. Date's setters roll an overflowing minute into the next
                // hour, so 14:45 becomes 15:15.
                Date selectedDate1 = new Date();
                selectedDate1.setYear(Calendar.getInstance().get(Calendar.YEAR));
                selectedDate1.setMonth(Calendar.getInstance().get(Calendar.MONTH));
                selectedDate1.setDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                selectedDate1.setHours(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                selectedDate1.setMinutes(selectedDate1.getMinutes() + 30);

                // startDay is the picker's lower bound and endDay its upper bound. Adding 1 to
                // MONTH in Calendar.set puts the upper bound at the same day and time one month
                // later, and a lenient Calendar rolls month 12 into January of the next year.
                Calendar startDay = Calendar.getInstance();
                Calendar endDay = Calendar.getInstance();
                startDay.set(selectedDate1.getYear(), selectedDate1.getMonth(), selectedDate1.getDate(), selectedDate1.getHours(), selectedDate1.getMinutes());
                endDay.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE),
                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));

                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, v) -> {// 选中事件回调

                    // Accepts a start at least 1000*60*29 = 1,740,000 ms after now. For example,
                    // at 10:00:40, picking 10:30 leaves 29 min 20 s and is accepted, while picking
                    // 10:29 leaves 28 min 20 s and shows the toast.
                    if (date.getTime() - System.currentTimeMillis() >= 1000 * 60 * 29) {
                        // The formatted string drives both the display and the "start chosen"
                        // checks elsewhere.
                        startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date.getTime());
                        tvStartTime.setText(startTime);
                        startDate = date;
                        // Clearing endTime makes the car query and submit guards demand a fresh
                        // end time, since the old one may now fall before the new start.
                        endTime = "";
                        tvEndTime.setText(endTime);
                    } else {
                        ToastUtil.showShort("出发时间必须大于等于当前时间30分钟");
                    }
                })
                        .setSubmitText("完成")
                        .setCancelText("取消")
                        .setBgColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_light_grey))
                        .setSubmitColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_blue))
                        .setSubCalSize(16)
                        .setRangDate(startDay, endDay)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setDecorView(getContext().getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                pvTime.show();
                break;

            case R.id.tv_end_time:
                ScreenUtil.hideKeyboard(getContext());
                // Without a start, startDate would be null for calendar.setTime below, so the end
                // picker refuses to open.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showShort("请先选择出发时间");
                    return;
                }

                // Builds the end picker's range from startDate, from 10 minutes after the start up
                // to one month after that. For example, a start of 09:55 gives an earliest end of
                // 10:05.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                Date selectedDate = new Date();
                selectedDate.setYear(calendar.get(Calendar.YEAR));
                selectedDate.setMonth(calendar.get(Calendar.MONTH));
                selectedDate.setDate(calendar.get(Calendar.DAY_OF_MONTH));
                selectedDate.setHours(calendar.get(Calendar.HOUR_OF_DAY));
                selectedDate.setMinutes(calendar.get(Calendar.MINUTE) + 10);

                Calendar startDay2 = Calendar.getInstance();
                Calendar endDay2 = Calendar.getInstance();
                startDay2.set(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDate(), selectedDate.getHours(), selectedDate.getMinutes());
                endDay2.set(selectedDate.getYear(), selectedDate.getMonth() + 1, selectedDate.getDate(), selectedDate.getHours(), selectedDate.getMinutes());

                //结束时间选择器
                TimePickerView pvTime1 = new TimePickerBuilder(getContext(), (date, v) -> {// 选中事件回调

                    // 1000*60*9 = 540,000 ms. An end 9 minutes or more after startDate is
                    // accepted; an earlier one is rejected with the toast.
                    if (date.getTime() - startDate.getTime() >= 1000 * 60 * 9) {
                        endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date.getTime());
                        tvEndTime.setText(endTime);
                        endDate = date;
                    } else {
                        ToastUtil.showShort("结束时间必须大于等于出发时间10分钟");
                    }
                })
                        .setSubmitText("完成")
                        .setCancelText("取消")
                        .setBgColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_light_grey))
                        .setSubmitColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_blue))
                        .setSubCalSize(16)
                        .setRangDate(startDay2, endDay2)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setDecorView(getContext().getWindow().getDecorView().findViewById(android.R.id.content))
                        .build();
                pvTime1.show();
                break;

            case R.id.ly_select:
            case R.id.ly_select_info:
                // Both times are required because the query sends them as the availability window.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showShort("请先选择出发时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showShort("请先选择结束时间");
                    return;
                }

                // Shows the loading dialog; onNext and onError both dismiss it.
                dialogShow();

                // Sends the user's uid and the window in Unix seconds. For example, a startDate of
                // 1,700,000,000,000 ms is sent as 1,700,000,000.
                viewModel.queryAvailableCars(UserManager.getUser().getUid(), startDate.getTime() / 1000, endDate.getTime() / 1000, new HttpObserver<BaseModel<CarModel>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<CarModel> model) {
                        dialogDismiss();
                        if (model.getCode() == 200) {
                            // The pop-up receives the two lists from getType5 and getType7 and is
                            // anchored at the bottom of lyContent. The selection listener is
                            // attached after showing it.
                            SelectCarPopWindow carPopWindow = new SelectCarPopWindow(getContext(), model.getData().getType5(), model.getData().getType7());
                            carPopWindow.showAtBottom(lyContent);
                            carPopWindow.setCarSelectListener(new SelectCarPopWindow.CarSelectListener() {
                                @Override
                                public void onType5Selected(CarModel.Type5Bean carBean) {
                                    if (carBean != null) {
                                        // Swaps the empty "select" row for the chosen-car summary.
                                        // The summary stays clickable and reopens the list.
                                        lySelect.setVisibility(View.GONE);
                                        lySelectInfo.setVisibility(View.VISIBLE);
                                        // Image addresses are BASE_URL plus "/" plus the relative
                                        // path the server returns for the car photo and the driver
                                        // photo.
                                        Glide.with(getContext())
                                                .load(RetrofitClient.BASE_URL + "/" + carBean.getCar_photo())
                                                .transform(new CenterCrop())
                                                .into(imgPic);
                                        // 2131558436: default avatar image
                                        Glide.with(getContext())
                                                .load(RetrofitClient.BASE_URL + "/" + carBean.getPhoto())
                                                .transform(new CenterCrop(), new CircleCrop())
                                                .error(2131558436)
                                                .placeholder(2131558436)
                                                .into(imgAvatar);
                                        tvScore.setText(carBean.getStar());
                                        tvCar.setText(carBean.getCar_brand());
                                        // Appends the seat-count suffix to car_type, and below,
                                        // the order-count suffix to order_count.
                                        tvCarNum.setText(carBean.getCar_type() + "人座");
                                        tvCarName.setText(carBean.getName());
                                        tvOrderNum.setText(carBean.getOrder_count() + "单");
                                        // Recording the id is what lets submit pass its carId == 0
                                        // check.
                                        carId = carBean.getId();
                                    }
                                }

                                @Override
                                public void onType7Selected(CarModel.Type7Bean carBean) {
                                    // Same handling as onType5Selected, applied to an entry from
                                    // the other list.
                                    if (carBean != null) {
                                        lySelect.setVisibility(View.GONE);
                                        lySelectInfo.setVisibility(View.VISIBLE);
                                        Glide.with(getContext())
                                                .load(RetrofitClient.BASE_URL + "/" + carBean.getCar_photo())
                                                .transform(new CenterCrop())
                                                .into(imgPic);
                                        // 2131558436: default avatar image
                                        Glide.with(getContext())
                                                .load(RetrofitClient.BASE_URL + "/" + carBean.getPhoto())
                                                .transform(new CenterCrop(), new CircleCrop())
                                                .error(2131558436)
                                                .placeholder(2131558436)
                                                .into(imgAvatar);
                                        tvScore.setText(carBean.getStar());
                                        tvCar.setText(carBean.getCar_brand());
                                        tvCarNum.setText(carBean.getCar_type() + "人座");
                                        tvCarName.setText(carBean.getName());
                                        tvOrderNum.setText(carBean.getOrder_count() + "单");
                                        carId = carBean.getId();
                                    }
                                }
                            });
                        } else {
                            // For a non-200 code, the server's message is shown and no pop-up
                            // opens.
                            ToastUtil.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the loading dialog, then lets HttpObserver's own error
                        // handling run.
                        dialogDismiss();
                        super.onError(e);
                    }
                });

                break;
            case R.id.btn_submit:
                //校验参数
                startSpace = edStartSpace.getText().toString();
                if (TextUtils.isEmpty(startSpace)) {
                    ToastUtil.showShort("请输入出发地");
                    return;
                }
                endSpace = edEndSpace.getText().toString();
                if (TextUtils.isEmpty(endSpace)) {
                    ToastUtil.showShort("请输入目的地");
                    return;
                }

                // The checks run in screen order, so only the first missing item is reported per
                // tap.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showShort("请先选择出发时间");
                    return;
                }

                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showShort("请先选择结束时间");
                    return;
                }

                passengerName = tvName.getText().toString();
                if (TextUtils.isEmpty(passengerName)) {
                    ToastUtil.showShort("请输入乘车人");
                    return;
                }

                phone = tvPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort("请输入联系人手机号");
                    return;
                }

                passengerNum = tvNum.getText().toString();
                if (TextUtils.isEmpty(passengerNum)) {
                    ToastUtil.showShort("请输入出行人数");
                    return;
                }

                if (carId == 0) {
                    ToastUtil.showShort("请选择车辆和司机");
                    return;
                }
                // Passes the same seconds conversion as the car query, plus the places, contact
                // data, passenger count string and carId.
                dialogShow();
                viewModel.createAppointment(UserManager.getUser().getUid(), startDate.getTime() / 1000, endDate.getTime() / 1000, startSpace, endSpace, phone, passengerName, passengerNum, carId, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> model) {
                        dialogDismiss();

                        if (model.getCode() == 200) {
                            // Returns result code 1000 to the caller before closing.
                            setResult(1000);
                            finish();
                        } else if (model.getCode() == 204) {
                            //车辆和司机已约满
                            ConfirmDialog dialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                            // The dialog is built before its message and buttons are set on it.
                            dialog.builder();
                            dialog.setMessage("抱歉，预约时间段内车辆和司机已约满");
                            dialog.setPositiveButton("修改订单", v -> {
                                // performClick runs the same car-query branch with the current
                                // times, even when lySelect is hidden after an earlier choice.
                                lySelect.performClick();
                            });
                            // The handler is empty, so declining changes no form state and the
                            // entered data stays.
                            dialog.setNegativeButton("取消预约", v -> {

                            });
                            dialog.show();
                        } else {
                            // Any code other than 200 or 204 shows the server's message.
                            ToastUtil.showError(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        super.onError(e);
                    }
                });

                break;
        }
    }

}
