/*
 * Lets a teacher refuse a passenger's order with a written reason. initView reads the passenger
 * name, phone number and order id from the starting intent, and initData then shows the name and
 * phone, so initView must run first. Submitting works only after the phone number has been tapped
 * and a reason entered. It then sends the rejection for the current user and, on a 200 code,
 * returns result 1000 and closes.
 */
package com.ts.easycar.ui.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.ui.teacher.viewmodel.TeacherHomeViewModel;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;

public class RefuseAppointmentActivity extends BaseActivity {

    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;

    private TeacherHomeViewModel viewModel;
    /**
     * Set when the phone number is tapped; opening the dialer is enough, and nothing confirms a
     * call was made. It is never reset, so one tap allows any number of submit attempts.
     */
    private boolean phoneCalled;
    private String passengerName;
    private String phone;
    private int orderId;
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_appointment;
    }

    @Override
    protected void initData() {
        // The label reads "Passenger: " followed by the name.
        tvName.setText("乘车人：" + passengerName);
        tvPhone.setText(phone);
    }

    @Override
    protected void initView() {
        passengerName = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        // A missing id extra yields 0, which is passed to rejectOrder unchanged.
        orderId = getIntent().getIntExtra("id", 0);

        viewModel = getViewModel(TeacherHomeViewModel.class);
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(phoneIntent);
    }

    @OnClick({R.id.btn_back, R.id.tv_phone, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_phone:
                phoneCalled = true;
                callPhone(phone);
                break;
            case R.id.btn_submit:
                if (!phoneCalled) {
                    ToastUtil.showToast("请先致电乘车联系人");
                    return;
                }
                reason = edReason.getText().toString();
                // isEmpty catches only an empty string, so a reason made only of spaces passes
                // this check.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请填写拒绝原因");
                    return;
                }
                dialogShow();
                viewModel.rejectOrder(UserManager.getUser().getUid(), orderId, reason, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> model) {
                        // The progress dialog is dismissed first on both the response path and the
                        // error path.
                        dialogDismiss();
                        if (model.getCode() == 200) {
                            ToastUtil.showToast("已拒绝");
                            // Result 1000 is the success signal a caller can check in
                            // onActivityResult.
                            setResult(1000);
                            finish();
                        } else {
                            // On a non-200 code the screen stays open with the entered reason, so
                            // the teacher can submit again.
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
