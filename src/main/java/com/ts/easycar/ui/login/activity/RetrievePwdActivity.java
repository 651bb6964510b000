/*
 * Resets a forgotten password in two steps that share the phone field. The code button sends an
 * SMS code of type "resetpwd" to the typed phone. Submit then checks name, job number, phone, code
 * and new password, and sends all five through LoginViewModel.resetPassword behind a progress
 * dialog. A 200 reply shows a success toast and closes the page, while any other code shows the
 * server's message. A failure closes the dialog before the generic error toast appears.
 */
package com.ts.easycar.ui.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.ui.login.viewmodel.LoginViewModel;
import com.ts.easycar.util.ToastUtil;

/**
 * 描述：找回密码
 */
public class RetrievePwdActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_job_no)
    EditText edJobNo;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set in initData; both request branches use it.
     */
    private LoginViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    protected void initView() {
        tvTitle.setText("找回密码");
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(LoginViewModel.class);
    }

    @OnClick({R.id.btn_back, R.id.btn_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_code:
                // Only the phone is checked here, so a code can be requested while the other
                // fields are still empty.
                String codePhone = edPhone.getText().toString();
                if (TextUtils.isEmpty(codePhone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                // The type names what the code is for: the reset-password request (/api/resetpwd).
                viewModel.sendVerifyCode(codePhone, "resetpwd", new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    // No progress dialog is shown for this request, so the inherited onError has
                    // nothing to dismiss and is left as it is.
                    @Override
                    public void onNext(BaseModel<Object> response) {
                        if (response.getCode() == 200) {
                            ToastUtil.showToast("验证码已发送");
                        } else {
                            ToastUtil.showMessage(response.getMsg());
                        }
                    }
                });
                break;
            case R.id.btn_submit:
                // Fields are checked in order, so only the first empty one is reported.
                String name = edName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }
                String jobNo = edJobNo.getText().toString();
                if (TextUtils.isEmpty(jobNo)) {
                    ToastUtil.showToast("请输入职工工号");
                    return;
                }
                // The phone is read again at submit time instead of being reused from the code
                // request, so the value sent is whatever the field holds now.
                String phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                String code = edCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                String password = edPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入新密码");
                    return;
                }
                // Both onNext and onError below dismiss this dialog, so it never outlives the
                // request.
                dialogShow();
                // Arguments go as name, jobNo, phone, code and password, the same order as the
                // checks above.
                viewModel.resetPassword(name, jobNo, phone, code, password, new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> response) {
                        dialogDismiss();
                        if (response.getCode() == 200) {
                            ToastUtil.showToast("密码重置成功");
                            // No result code is set, so the screen that opened this one only sees
                            // the page close.
                            finish();
                        } else {
                            ToastUtil.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        // Dismissing first means the generic failure toast does not appear over a
                        // spinning dialog.
                        super.onError(e);
                    }
                });
                break;
        }
    }
}
