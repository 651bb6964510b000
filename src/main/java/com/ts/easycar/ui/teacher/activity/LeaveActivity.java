/*
 * Takes a leave start and end time from wheel pickers and submits them. The start picker covers
 * the current moment through one month ahead. Picking a start stores its Date and clears the end
 * text, so the end must be picked again. The end picker spans from the chosen start to one month
 * after it and keeps only ends later than the start. Submit requires both texts and sends the two
 * times as epoch seconds through the view model; the menu item opens the leave record screen.
 */
package com.ts.easycar.ui.teacher.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.ui.teacher.viewmodel.LeaveViewModel;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.widget.CompatToolbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 教练请假的界面
 */
public class LeaveActivity extends BaseActivity {

    @BindView(R.id.compatToolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.ed_start_time)
    TextView edStartTime;
    @BindView(R.id.ed_end_time)
    TextView edEndTime;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    private LeaveViewModel viewModel;
    /**
     * The chosen start as "yyyy-MM-dd HH:mm" text. It must be set before an end can be picked or
     * the form submitted.
     */
    private String startTimeText;
    /**
     * Emptied whenever a new start is picked. Submit checks this text, not endDate.
     */
    private String endTimeText;
    /**
     * The Date from the start picker, read by the end picker's range and comparison and sent on
     * submit.
     */
    private Date startDate;
    /**
     * May still hold an earlier pick after a new start clears endTimeText. Submit cannot proceed
     * until a fresh end is chosen, and that pick overwrites it.
     */
    private Date endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        viewModel = getViewModel(LeaveViewModel.class);
    }

    @OnClick({R.id.btnBack, R.id.tvMenu, R.id.ed_start_time, R.id.ed_end_time, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.tvMenu:
                startActivity(new Intent(getContext(), LeaveRecordActivity.class));
                break;
            case R.id.ed_start_time: {
                // now only carries the current fields into startCalendar. Date.setYear and getYear
                // apply the same 1900 offset, so the Calendar year passes through unchanged: 2024
                // in, 2024 out.
                Date now = new Date();
                now.setYear(Calendar.getInstance().get(Calendar.YEAR));
                now.setMonth(Calendar.getInstance().get(Calendar.MONTH));
                now.setDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                now.setHours(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                now.setMinutes(now.getMinutes());

                // startCalendar is the current moment and endCalendar the same moment one month
                // later. Calendar.set rolls month overflow into the year, so December plus one
                // gives January of the next year.
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                startCalendar.set(now.getYear(), now.getMonth(), now.getDate(), now.getHours(), now.getMinutes());
                endCalendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                //时间选择器
                TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
                    //选中事件回调
                    startTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date.getTime());
                    edStartTime.setText(startTimeText);
                    this.startDate = date;
                    //重置结束时间
                    endTimeText = "";
                    edEndTime.setText("");
                });
                pvTime.setSubmitText("完成");
                pvTime.setCancelText("取消");
                pvTime.setBgColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_light_grey));
                pvTime.setSubmitColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_blue));
                pvTime.setSubCalSize(16);
                // Limits the wheels to the window computed above.
                pvTime.setRangDate(startCalendar, endCalendar);
                pvTime.setLabel("年", "月", "日", "时", "分", "秒");
                // The flags show the year, month, day, hour and minute columns and hide seconds,
                // matching the labels set above.
                pvTime.setType(new boolean[]{true, true, true, true, true, false});
                // The picker is shown inside the window's content view.
                pvTime.setDecorView(getContext().getWindow().getDecorView().findViewById(android.R.id.content));
                pvTime.build().show();

                break;
            }
            case R.id.ed_end_time: {
                // With no start there is no startDate to compare against, so the end picker is not
                // opened.
                if (TextUtils.isEmpty(startTimeText)) {
                    ToastUtil.show("请选择请假开始时间");
                    return;
                }
                // pickedStart copies the chosen start's fields through the same 1900-offset round
                // trip as in the start branch.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                Date pickedStart = new Date();
                pickedStart.setYear(calendar.get(Calendar.YEAR));
                pickedStart.setMonth(calendar.get(Calendar.MONTH));
                pickedStart.setDate(calendar.get(Calendar.DAY_OF_MONTH));
                pickedStart.setHours(calendar.get(Calendar.HOUR_OF_DAY));
                pickedStart.setMinutes(calendar.get(Calendar.MINUTE));


                Calendar selectStartDate = Calendar.getInstance();
                Calendar selectEndDate = Calendar.getInstance();
                selectStartDate.set(pickedStart.getYear(), pickedStart.getMonth(), pickedStart.getDate(), pickedStart.getHours(), pickedStart.getMinutes());
                // Sets the upper bound one month after the start. The lenient Calendar rolls an
                // impossible day forward, so day 31 of a 28-day February becomes day 3 of March.
                selectEndDate.set(pickedStart.getYear(), pickedStart.getMonth() + 1, pickedStart.getDate(), pickedStart.getHours(), pickedStart.getMinutes());
                //时间选择器
                TimePickerBuilder pvTime2 = new TimePickerBuilder(getContext(), (date, v) -> {
                    //选中事件回调
                    if (date.getTime() - startDate.getTime() > 0) {
                        // An end at or before the start is rejected, and a rejected pick leaves
                        // the previous end text as it was.
                        endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date.getTime());
                        edEndTime.setText(endTimeText);
                        this.endDate = date;
                    } else {
                        ToastUtil.show("请假结束时间必须大于请假开始时间");
                    }

                });
                pvTime2.setSubmitText("完成");
                pvTime2.setCancelText("取消");
                pvTime2.setBgColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_light_grey));
                pvTime2.setSubmitColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_blue));
                pvTime2.setSubCalSize(16);
                // The range begins at the start minute itself, which the callback then rejects.
                pvTime2.setRangDate(selectStartDate, selectEndDate);
                pvTime2.setLabel("年", "月", "日", "时", "分", "秒");
                pvTime2.setType(new boolean[]{true, true, true, true, true, false});
                pvTime2.setDecorView(getContext().getWindow().getDecorView().findViewById(android.R.id.content));
                pvTime2.build().show();

                break;
            }
            case R.id.btnSubmit:
                if (TextUtils.isEmpty(startTimeText)) {
                    ToastUtil.show("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTimeText)) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                dialogShow();
                // Epoch milliseconds are divided by 1000 and truncated, so 1700000000999 becomes
                // 1700000000 seconds.
                viewModel.addLeave(UserManager.getUser().getUid(), startDate.getTime() / 1000, endDate.getTime() / 1000, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> objectBaseModel) {
                        dialogDismiss();
                        // A 200 code closes the screen. Any other code keeps it open and shows the
                        // server's message.
                        if (objectBaseModel.getCode() == 200) {
                            ToastUtil.show("请假设置成功");
                            finish();
                        } else {
                            ToastUtil.showError(objectBaseModel.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        // Dismissing first keeps the dialog from staying up while the base
                        // observer reports the error.
                        super.onError(e);
                    }
                });
                break;
            default:
                break;
        }
    }
}
