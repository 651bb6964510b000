/*
 * Sends one new password, together with the stored user's uid, through
 * NotifyInfoViewModel.resetPassword behind a progress dialog. There is no old-password, code or
 * confirmation field. A 200 reply shows a success toast and closes the page, and any other code
 * shows the server's message. A failure closes the dialog before the generic error toast appears.
 */
package com.ts.easycar.ui.setting.activity;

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
import com.ts.easycar.ui.setting.viewmodel.NotifyInfoViewModel;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;

/**
 * Changes the signed-in user's password.
 */
public class NotifyPwdActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private NotifyInfoViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_pwd;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改密码");
        // Created in initView, so it is ready before any click is handled.
        viewModel = getViewModel(NotifyInfoViewModel.class);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only emptiness is checked, so any non-empty text, even a single character, is
                // sent.
                String password = edPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入新密码");
                    return;
                }
                dialogShow();
                // This resetPassword takes only the password and the uid, unlike LoginViewModel's
                // five-argument one, and the uid is read from the stored user at submit time.
                viewModel.resetPassword(password, UserManager.getUser().getUid(), new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> response) {
                        dialogDismiss();
                        if (response.getCode() == 200) {
                            ToastUtil.showToast("密码修改成功");
                            // No result code is set, so a caller waiting for a result sees
                            // RESULT_CANCELED.
                            finish();
                        } else {
                            ToastUtil.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        // The dialog is already gone when the parent prints the error and shows
                        // the failure toast.
                        super.onError(e);
                    }
                });
                break;
        }
    }
}
