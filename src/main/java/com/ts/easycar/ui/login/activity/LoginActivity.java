/*
 * Collects an employee number and password, logs in through LoginViewModel and opens the home
 * screen matching the returned identity. initView loads the header image with Glide and, once its
 * size is known, moves the login form to overlap it. initData only obtains the view model, which
 * the login button needs. On a 200 reply the token and user are stored through UserManager, the
 * same values SplashActivity later checks to skip this screen. Other buttons open the first-login
 * and password-recovery screens and the agreement pages.
 */
package com.ts.easycar.ui.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.http.HttpObserver;
import com.ts.easycar.model.BaseModel;
import com.ts.easycar.model.LoginModel;
import com.ts.easycar.ui.login.viewmodel.LoginViewModel;
import com.ts.easycar.ui.person.activity.MainActivity;
import com.ts.easycar.ui.teacher.activity.MainActivityTeacher;
import com.ts.easycar.ui.webview.UniversalWebViewActivity;
import com.ts.easycar.util.DensityUtils;
import com.ts.easycar.util.ToastUtil;
import com.ts.easycar.util.UserManager;

/**
 * 描述：登录
 */
public class LoginActivity extends BaseActivity {
  @BindView(R.id.img_top)
  ImageView imgTop;
  @BindView(R.id.tvName)
  EditText tvName;
  @BindView(R.id.view_divider1)
  View viewDivider1;
  @BindView(R.id.tvPwd)
  EditText tvPwd;
  @BindView(R.id.tv_btn_pwd)
  TextView tvBtnPwd;
  @BindView(R.id.fl_pwd)
  FrameLayout flPwd;
  @BindView(R.id.view_divider2)
  View viewDivider2;
  @BindView(R.id.btn_login)
  Button btnLogin;
  @BindView(R.id.btn_login_first)
  Button btnLoginFirst;
  @BindView(R.id.tvHint1)
  TextView tvHint1;
  @BindView(R.id.tvHint2)
  TextView tvHint2;
  @BindView(R.id.rlContent)
  RelativeLayout rlContent;
  /**
   * These hold the last submitted credentials and are re-read from the fields on each login tap.
   */
  private String account;
  private String password;
  private LoginViewModel viewModel;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initView() {
    // Caching with every disk strategy lets later launches decode the image from cache.
    RequestBuilder<Drawable> glide = Glide.with(getContext()).load(R.mipmap.ic_bg_login).diskCacheStrategy(DiskCacheStrategy.ALL);
    glide.listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure itself; the form keeps the margin set in
        // the layout.
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        int imageHeight = resource.getIntrinsicHeight();
        // Let the login form overlap the lower third of the header image
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
        // The top margin is two thirds of the image's intrinsic height in pixels, using integer
        // division: a 1000 px image gives 1000 / 3 = 333, times 2 = 666. Side margins are 20 dp
        // converted to pixels.
        layoutParams.setMargins(DensityUtils.dp2px(getContext(), 20), imageHeight / 3 * 2, DensityUtils.dp2px(getContext(), 20), 0);
        rlContent.setLayoutParams(layoutParams);
        // Returning false still lets Glide set the drawable into imgTop.
        return false;
      }
    });
    glide.into(imgTop);
  }

  @Override
  protected void initData() {
    // The view model exists only after this runs, so the login branch of onViewClicked depends on
    // it.
    viewModel =  getViewModel(LoginViewModel.class);
  }

  @OnClick({R.id.btn_login, R.id.btn_login_first, R.id.tvHint2,R.id.privacy_link, R.id.tv_btn_pwd})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        account = tvName.getText().toString();
        // The account is checked before the password, so only the first empty field is reported;
        // whitespace is not trimmed.
        if (TextUtils.isEmpty(account)) {
          ToastUtil.showToast("请输入职工工号");
          return;
        }
        password = tvPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
          ToastUtil.showToast("请输入密码");
          return;
        }
        dialogShow();
        viewModel.login(account, password, new HttpObserver<BaseModel<LoginModel>>(getDisposableList()) {
          @Override
          public void onNext(BaseModel<LoginModel> response) {
            dialogDismiss();
            // Only code 200 counts as success; any other code shows the server message and the
            // screen stays open.
            if (response.getCode() == 200) {
              // An empty token leaves any previously stored token in place, while the user data is
              // still saved.
              if (!TextUtils.isEmpty(response.getData().getToken())) {
                UserManager.putString("token", response.getData().getToken());
              }
              UserManager.saveUser(response.getData());
              // Identity values other than 1 and 2 open no screen, but the login activity still
              // finishes.
              if (response.getData().getIdentity() == 1) {
                startActivity(new Intent(getContext(), MainActivity.class));
              } else if (response.getData().getIdentity() == 2) {
                startActivity(new Intent(getContext(), MainActivityTeacher.class));
              }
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
      case R.id.btn_login_first:
        startActivity(new Intent(getContext(), LoginFirstActivity.class));
        break;
      case R.id.tvHint2:
        UniversalWebViewActivity.go("用户协议", RetrofitClient.BASE_URL + "/xieyi", getContext());
        break;
      case R.id.privacy_link:
        UniversalWebViewActivity.go("隐私政策", RetrofitClient.BASE_URL + "/yinsi", getContext());
        break;
      case R.id.tv_btn_pwd:
        startActivity(new Intent(getContext(), RetrievePwdActivity.class));
        break;
    }
  }
}
