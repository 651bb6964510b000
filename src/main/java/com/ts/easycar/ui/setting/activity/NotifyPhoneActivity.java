/*
 * The code button asks NotifyInfoViewModel for an SMS code of type "updatePhone". Submit sends the
 * phone, the code and the stored user's uid to verifyCode behind a progress dialog. Both buttons
 * read the phone once at the top of the click handler, and the success path writes that same value
 * into the stored user. Non-200 replies show the server's message and leave the page open, while
 * failures close the dialog and fall back to the generic error toast.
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
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.ui.setting.viewmodel.NotifyInfoViewModel;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;

/**
 * Changes the signed-in user's phone with an SMS code. On success the stored user gets the new
 * phone and the screen returns result code 1000, which NotifyInfoActivity reads.
 */
public class NotifyPhoneActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Created in initView, unlike the login screens, so it already exists when the first click
     * arrives.
     */
    private NotifyInfoViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_phone;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改手机号");
        viewModel = getViewModel(NotifyInfoViewModel.class);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.btn_back, R.id.btn_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Read before the switch, so it is read even for the back button. As a local that is never
        // reassigned, the observer below can capture it, and it is the value saved on success.
        String phone = edPhone.getText().toString();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                // The type names what the code is for: the phone change (/api/setting/updatePhone).
                viewModel.sendVerifyCode(phone, "updatePhone", new HttpObserver<BaseModel<Object>>(getDisposableList()) {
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
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                String code = edCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                dialogShow();
                // The uid is read from the stored user at submit time, so a signed-in user must
                // already be saved through UserManager.
                viewModel.verifyCode(phone, code, UserManager.getUser().getUid(), new HttpObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> response) {
                        dialogDismiss();
                        if (response.getCode() == 200) {
                            // Reloads the stored user, changes only the phone and saves it back,
                            // so all other stored fields stay as they were.
                            LoginModel user = UserManager.getUser();
                            user.setPhone(phone);
                            UserManager.saveUser(user);
                            ToastUtil.showToast("手机号修改成功");
                            // Result code 1000 tells the caller the phone changed; leaving through
                            // the back button sets no result, so the caller gets RESULT_CANCELED.
                            setResult(1000);
                            finish();
                        } else {
                            ToastUtil.showMessage(response.getMsg());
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
