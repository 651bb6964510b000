/*
 * Runs the launch sequence: a one-time consent dialog, a permission request, then a one-second
 * delay before routing to login or a home screen. initView captures the FLAG extra, initData
 * decides whether the consent dialog is needed, and permission results come back through the
 * PermissionUtil callback methods. On success, a delayed NavigateRunnable picks the destination
 * from the stored token and the user's identity, then closes this screen. Declining consent, or
 * either button of the settings prompt, finishes the activity without navigating.
 */
package com.ts.easycar.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.ui.login.activity.LoginActivity;
import com.ts.easycar.ui.person.activity.MainActivity;
import com.ts.easycar.ui.teacher.activity.MainActivityTeacher;
import com.ts.easycar.ui.webview.UniversalWebViewActivity;
import com.ts.easycar.util.PermissionUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.ConfirmDialog;
import com.ts.easycar.widget.MessageDialog;

public class SplashActivity extends BaseActivity implements PermissionUtil.PermissionCallback {
  /**
   * FLAG extra of the launching intent, null when absent; it is passed unchanged to whichever home
   * screen is opened.
   */
  private String launchFlag;
  /**
   * The single permission requested; the same array is reused when a refusal triggers another
   * request.
   */
  private final String[] permissions = new String[]{Manifest.permission.INTERNET,};

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void initView() {
    launchFlag = getIntent().getStringExtra("FLAG");
  }

  @Override
  protected void initData() {
    // Consent is persisted in a private preferences file. On acceptance the key's value is set to
    // the key name itself, so the default empty string means the user has never agreed.
    SharedPreferences sharedPreferences = getSharedPreferences("KVSPUtilOneTime", MODE_PRIVATE);
    String agreement = sharedPreferences.getString("AlertDialogAgreement", "");
    // The agreement dialog is shown only until the user has accepted it once
    if ("AlertDialogAgreement".equals(agreement)) {
      PermissionUtil.requestPermissions(this, this, permissions);
    } else {
      MessageDialog messageDialog = new MessageDialog(getContext());
      messageDialog.builder();
      messageDialog.setTitle("服务协议和隐私政策");
      messageDialog.setMessage(Html.fromHtml("请你务必审慎阅读，充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供消息推送，内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更个人信息并管理你的授权。" +
              "你可以阅读<font color='blue'>《服务协议》</font>和<font color='blue'>《隐私政策》</font>了解详细信息。如你同意，请点击“同意”并开始接受我们的服务。"),
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Tapping the message text opens the privacy page served at BASE_URL plus
                  // /yinsi.
                  UniversalWebViewActivity.go("隐私政策和权限", RetrofitClient.BASE_URL + "/yinsi", getContext());
                }
              });
      messageDialog.setPositiveButton("同意", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Acceptance is saved before permissions are requested, so later launches skip the
          // dialog even if the permission is then refused; apply writes asynchronously without
          // blocking the click.
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putString("AlertDialogAgreement", "AlertDialogAgreement");
          editor.apply();
          PermissionUtil.requestPermissions(SplashActivity.this, SplashActivity.this, permissions);
        }
      });
      messageDialog.setNegativeButton("暂不使用", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Declining stores nothing, so the dialog appears again on the next launch.
          finish();
        }
      });
      messageDialog.show();
    }
  }

  @Override
  public void onRequestPermissionRefused(boolean autoOpen, String... permissions) {
    // When autoOpen is set, the user is offered this app's system details page; otherwise the same
    // permissions are simply requested again.
    if (autoOpen) {
      ConfirmDialog dialog = new ConfirmDialog(getContext());
      dialog.builder();
      dialog.setTitle("温馨提示");
      dialog.setMessage("请前往设置开启权限");
      dialog.setPositiveButton("立即前往", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent();
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          // A package URI carrying this app's package name points the settings screen at this app;
          // the splash finishes right after, so returning from settings does not come back to it.
          intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
          getContext().startActivity(intent);
          finish();
        }
      });
      dialog.setNegativeButton("取消", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
        }
      });
      dialog.show();
    } else {
      // this.permissions is needed because the varargs parameter of the same name shadows the
      // field.
      PermissionUtil.requestPermissions(this, this, this.permissions);
    }
  }

  @Override
  public void onRequestPermissionSuccess() {
    // A Handler built with no arguments binds to the current thread's looper, the main thread
    // here, so the runnable runs on the UI thread after 1000 ms.
    Handler handler = new Handler();
    handler.postDelayed(new NavigateRunnable(), 1000);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Forwards the system's result to PermissionUtil with this activity as the callback;
    // requestCode is not passed on.
    PermissionUtil.onRequestPermissionsResult(this, this, permissions, grantResults);
  }

  /**
   * Opens the home screen matching the logged-in user's identity, or the login screen.
   */
  private class NavigateRunnable implements Runnable {
    @Override
    public void run() {
      // Same login test as in MyReceiver: an empty token or no saved user routes to the login
      // screen.
      if (TextUtils.isEmpty(UserManager.getString("token", "")) || UserManager.getUser() == null) {
        startActivity(new Intent(getContext(), LoginActivity.class));
      } else {
        // Identity 1 opens MainActivity and 2 opens MainActivityTeacher; any other value starts
        // nothing, yet the splash still finishes below.
        if (UserManager.getUser().getIdentity() == 1) {
          Intent intent = new Intent(getContext(), MainActivity.class);
          intent.putExtra("FLAG", launchFlag);
          startActivity(intent);
        } else if (UserManager.getUser().getIdentity() == 2) {
          Intent intent = new Intent(getContext(), MainActivityTeacher.class);
          intent.putExtra("FLAG", launchFlag);
          startActivity(intent);
        }
      }
      // Finishing removes the splash from the back stack, so Back from the next screen does not
      // return here.
      finish();
    }
  }
}
