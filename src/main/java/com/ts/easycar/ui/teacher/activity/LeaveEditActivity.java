/*
 * Lets the user change the start and end of an existing leave and submit the change. initData
 * reads the leave id and its two times, given in seconds, from the intent and shows them. A tap on
 * either time field opens a wheel picker, and the submit tap sends both times through
 * LeaveViewModel.updateLeave. Picking a new start clears the end, so a new end must be chosen
 * before submit passes its checks. A successful update sets result code 1000 and closes the
 * screen.
 */
package com.ts.easycar.ui.teacher.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.ui.teacher.viewmodel.LeaveViewModel;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeaveEditActivity extends BaseActivity {
    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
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
     * startDate and endDate hold the values that submit sends. They start from the intent and are
     * replaced by picker choices.
     */
    private Date startDate;//开始时间
    /**
     * startTimeText and endTimeText are what the fields show. They also act as the "chosen" flags
     * checked before the end picker opens and before submit; an empty endTimeText blocks submit.
     */
    private String startTimeText;//开始时间
    private Date endDate;//结束时间
    private String endTimeText;//结束时间
    /**
     * Id of the leave being edited, from the "lid" extra; it is 0 when the extra is absent.
     */
    private int leaveId;
    /**
     * startTime and endTime are the raw times from the intent, in seconds. They are only used in
     * initData to fill the fields and dates.
     */
    private long startTime;//开始时间
    private long endTime;//结束时间

    @Override
    protected int getLayoutId() {
        return 2131427369;
    }

    @Override
    protected void initData() {
        // Extras are read with defaults of 0, so a missing time still formats to a non-empty text
        // and passes the submit checks.
        leaveId = getIntent().getIntExtra("lid", 0);
        startTime = getIntent().getLongExtra("start_time", 0L);
        endTime = getIntent().getLongExtra("end_time", 0L);

        // Seconds are multiplied by 1000 because SimpleDateFormat and Date work in milliseconds:
        // 1,700,000,000 s becomes 1,700,000,000,000 ms. The text uses the device's default time
        // zone.
        startTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime * 1000);
        edStartTime.setText(startTimeText);
        startDate= new Date(startTime * 1000);

        endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTime * 1000);
        edEndTime.setText(endTimeText);
        endDate = new Date(endTime * 1000);
    }

    @Override
    protected void initView() {
        viewModel = getViewModel(LeaveViewModel.class);
    }

    @OnClick({R.id.btnBack, R.id.ed_start_time, R.id.ed_end_time, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.ed_start_time:
                // Builds the start picker's lower bound by feeding the current year, month, day
                // and hour into Date's deprecated setters. The minutes keep the value now already
                // had. The values read back from now go into startCalendar.
                Date now = new Date();
                now.setYear(Calendar.getInstance().get(Calendar.YEAR));
                now.setMonth(Calendar.getInstance().get(Calendar.MONTH));
                now.setDate(Calendar.getInstance().get(Calendar.DATE));
                now.setHours(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                now.setMinutes(now.getMinutes());
                Calendar startCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                startCalendar.set(now.getYear(), now.getMonth(), now.getDate(), now.getHours(), now.getMinutes());
                // The upper bound is one month after now. Calendar is lenient by default, so in
                // December month 11 + 1 = 12 rolls over to January of the next year.
                endCalendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                // Picking a start stores the date and clears the end text, because the end
                // picker's range depends on the start.
                com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), (date, v) -> {
                    startTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date.getTime());
                    edStartTime.setText(startTimeText);
                    this.startDate = date;
                    endTimeText = "";
                    edEndTime.setText(endTimeText);
                });
                pvTime.setSubmitText("完成");
                pvTime.setCancelText("取消");
                pvTime.setBgColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_light_grey));
                pvTime.setSubmitColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_blue));
                pvTime.setSubCalSize(16);
                //时间范围
                pvTime.setRangDate(startCalendar, endCalendar);
                //分类单位
                pvTime.setLabel("年", "月", "日", "时", "分", "秒");
                //可分别设置显示的时间单位 true显示 false不显示
                pvTime.setType(new boolean[]{true, true, true, true, true, false});
                // Both pickers are attached to the activity's content view.
                pvTime.setDecorView(getContext().getWindow().getDecorView().findViewById(android.R.id.content));
                pvTime.build().show();
                break;
            case R.id.ed_end_time:
                // The end picker needs a start to build its range. Without start text it only
                // shows a toast.
                if (TextUtils.isEmpty(startTimeText)) {
                    ToastUtil.showToast("请选择请假开始时间");
                    return;
                }
                // Copies the chosen start's fields into pickedStart, as the start case does, so
                // the end range runs from the start to one month later. For example, a start on
                // the 10th at 09:30 allows ends up to the 10th of the next month at 09:30.
                Calendar startTimeCal = Calendar.getInstance();
                startTimeCal.setTime(this.startDate);
                Date pickedStart = new Date();
                pickedStart.setYear(startTimeCal.get(Calendar.YEAR));
                pickedStart.setMonth(startTimeCal.get(Calendar.MONTH));
                pickedStart.setDate(startTimeCal.get(Calendar.DATE));
                pickedStart.setHours(startTimeCal.get(Calendar.HOUR_OF_DAY));
                pickedStart.setMinutes(startTimeCal.get(Calendar.MINUTE));
                Calendar startCalendar2 = Calendar.getInstance();
                Calendar endCalendar2 = Calendar.getInstance();
                startCalendar2.set(pickedStart.getYear(), pickedStart.getMonth(), pickedStart.getDate(), pickedStart.getHours(), pickedStart.getMinutes());
                endCalendar2.set(pickedStart.getYear(), pickedStart.getMonth() + 1, pickedStart.getDate(), pickedStart.getHours(), pickedStart.getMinutes());
                com.bigkoo.pickerview.builder.TimePickerBuilder pvTime2 = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), (date, v) -> {
                    // Only an end later than the start is accepted. Any other end is rejected and
                    // leaves the previous end text and date untouched.
                    if (((date.getTime() - this.startDate.getTime()) > 0)) {
                        endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date.getTime());
                        edEndTime.setText(endTimeText);
                        this.endDate = date;
                    } else {
                        ToastUtil.showToast("请假结束时间必须大于请假开始时间");
                    }
                });
                pvTime2.setSubmitText("完成");
                pvTime2.setCancelText("取消");
                pvTime2.setBgColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_light_grey));
                pvTime2.setSubmitColor(getContext().getColor(com.luck.picture.lib.R.color.picture_color_blue));
                pvTime2.setSubCalSize(16);
                //时间范围
                pvTime2.setRangDate(startCalendar2, endCalendar2);
                pvTime2.setLabel("年", "月", "日", "时", "分", "秒");
                pvTime2.setType(new boolean[]{true, true, true, true, true, false});
                pvTime2.setDecorView(getContext().getWindow().getDecorView().findViewById(android.R.id.content));
                pvTime2.build().show();
                break;
            case R.id.btnSubmit:
                // The start check comes first, so with neither time chosen only the start message
                // shows.
                if (TextUtils.isEmpty(startTimeText)) {
                    ToastUtil.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTimeText)) {
                    ToastUtil.showToast("请选择结束时间");
                    return;
                }
                // dialogShow is paired with dialogDismiss in both onNext and onError, so the
                // progress dialog closes on either outcome.
                dialogShow();
                // Times go back in seconds: milliseconds are divided by 1000 and the remainder is
                // dropped, matching the unit the intent delivered.
                viewModel.updateLeave(UserManager.getUser().getUid(), leaveId, this.startDate.getTime() / 1000, endDate.getTime() / 1000, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> objectBaseModel) {
                        dialogDismiss();
                        // Only code 200 counts as success. Result code 1000 makes
                        // LeaveRecordActivity reload from page 1. Any other code shows the server
                        // message and leaves the screen open for another try.
                        if (objectBaseModel.getCode()==200){
                            ToastUtil.showToast("请假修改成功");
                            setResult(1000);
                            finish();
                        }else {
                            ToastUtil.showError(objectBaseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        // The dialog is dismissed first, then the error still goes on to
                        // HttpObserver's onError.
                        super.onError(e);
                    }
                });
                break;
        }
    }
}
