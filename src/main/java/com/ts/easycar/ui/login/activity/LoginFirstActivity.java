/*
 * Registers a new user. The department is picked on BranchActivity, which is started with request
 * code 1001, and its reply fills departmentId and the department label. Submit checks the five
 * inputs, shows a progress dialog and calls LoginViewModel.register, with the subscription tied to
 * the page's disposables. A 200 reply stores the token and the user, opens the main screen for the
 * user's identity and closes this page. Any other code shows the server's message and keeps the
 * form.
 */
package com.ts.easycar.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.ui.login.viewmodel.LoginViewModel;
import com.ts.easycar.ui.person.activity.MainActivity;
import com.ts.easycar.ui.teacher.activity.MainActivityTeacher;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;

/**
 * 描述：首次登录（注册）
 */
public class LoginFirstActivity extends BaseActivity {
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
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ly_department)
    RelativeLayout lyDepartment;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set in initData; the submit branch uses it, so it must exist before any click is handled.
     */
    private LoginViewModel viewModel;
    /**
     * Set from BranchActivity's result; stays null until a department is chosen.
     */
    private String departmentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_first;
    }

    @Override
    protected void initView() {
        tvTitle.setText("首次登录");
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(LoginViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BranchActivity answers with result code 1000 and the chosen department in the extras.
        if (requestCode == 1001 && resultCode == 1000) {
            // Both extras come from the same reply, so the stored id and the shown name always
            // belong to one choice.
            departmentId = data.getStringExtra("departmentId");
            tvDepartment.setText(data.getStringExtra("department"));
        }
    }

    @OnClick({R.id.btn_back, R.id.ly_department, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ly_department:
                // The request code 1001 is what onActivityResult matches before it accepts the
                // reply.
                startActivityForResult(new Intent(getContext(), BranchActivity.class), 1001);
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
                String phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                String password = edPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入密码");
                    return;
                }
                // Checked last and not read from a view: it stays null until a reply with result
                // code 1000 arrives, and any other reply leaves it unchanged.
                if (TextUtils.isEmpty(departmentId)) {
                    ToastUtil.showToast("请选择部门");
                    return;
                }
                // Both onNext and onError dismiss this dialog, so a reply or a failure always
                // closes it.
                dialogShow();
                // The arguments go in the order name, password, phone, jobNo, departmentId, which
                // is not the order of the form fields. The observer adds its subscription to
                // getDisposableList(), so the request is cancelled along with the page.
                viewModel.register(name, password, phone, jobNo, departmentId, new HttpObserver<BaseModel<LoginModel>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<LoginModel> response) {
                        dialogDismiss();
                        // On success the new user is signed in exactly as after LoginActivity's login.
                        if (response.getCode() == 200) {
                            // TextUtils.isEmpty also catches null, so a missing or empty token is
                            // not written and any token already stored stays in place.
                            if (!TextUtils.isEmpty(response.getData().getToken())) {
                                UserManager.putString("token", response.getData().getToken());
                            }
                            UserManager.saveUser(response.getData());
                            // Identity 1 opens MainActivity and 2 opens MainActivityTeacher. Any
                            // other value opens nothing, yet the page still finishes below.
                            if (response.getData().getIdentity() == 1) {
                                startActivity(new Intent(getContext(), MainActivity.class));
                            } else if (response.getData().getIdentity() == 2) {
                                startActivity(new Intent(getContext(), MainActivityTeacher.class));
                            }
                            finish();
                        } else {
                            // For a non-200 code the entries stay as typed, so the user can
                            // correct them and submit again.
                            ToastUtil.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        // The dialog is closed first, and then the parent prints the error and
                        // shows the generic failure toast.
                        super.onError(e);
                    }
                });
                break;
        }
    }
}
