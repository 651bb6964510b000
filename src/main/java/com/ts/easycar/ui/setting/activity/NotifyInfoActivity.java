/*
 * Shows the signed-in user's profile: the phone number, an entry to change the password, a logout
 * button and, for identity 2, the avatar. Every value shown is read from UserManager.getUser() and
 * not stored in fields. Tapping the phone row opens NotifyPhoneActivity with request code 1000,
 * and onActivityResult reads the phone again when result code 1000 comes back. Logout first asks
 * for confirmation in a dialog.
 */
package com.ts.easycar.ui.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.api.RetrofitClient;
import com.ts.easycar.util.ScreenUtil;
import com.ts.easycar.util.UserManager;
import com.ts.easycar.widget.CompatToolbar;
import com.ts.easycar.widget.ConfirmDialog;

import java.util.Objects;

public class NotifyInfoActivity extends BaseActivity {


    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_avatar_more)
    ImageView imgAvatarMore;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ly_phone)
    RelativeLayout lyPhone;
    @BindView(R.id.tv_notify_pwd_hint)
    TextView tvNotifyPwdHint;
    @BindView(R.id.tv_notify_pwd)
    TextView tvNotifyPwd;
    @BindView(R.id.ly_notify_pwd)
    RelativeLayout lyNotifyPwd;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;

    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.view_divider)
    View viewDivider;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_info;
    }

    @Override
    protected void initView() {
        tvTitle.setText("信息修改");
    }

    @Override
    protected void initData() {
        // Identity 1 hides the avatar row and its divider, identity 2 loads the avatar and shows
        // both, and any other value leaves them as the layout sets them. For the avatar, the
        // default image is both placeholder and error image, CenterCrop then CircleCrop makes it
        // round, and DiskCacheStrategy.ALL caches both the source and the transformed image.
        if (UserManager.getUser().getIdentity() == 1) {
            lyAvatar.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        } else if (UserManager.getUser().getIdentity() == 2) {
            // The photo path from the user record is appended to the server base address.
            Glide.with(getContext()).load(RetrofitClient.BASE_URL + "/" + UserManager.getUser().getPhoto())
                    .error(R.mipmap.icon_default_avatar)
                    .placeholder(R.mipmap.icon_default_avatar)
                    .transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgAvatar);
            lyAvatar.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        }
        tvPhone.setText(UserManager.getUser().getPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh the shown phone number after it was changed
        if (requestCode == 1000 && resultCode == 1000) {
            // Both codes must be 1000. The number is read again from UserManager, not from data,
            // which may be null.
            tvPhone.setText(UserManager.getUser().getPhone());
        }
    }

    @OnClick({R.id.btn_back, R.id.ly_phone, R.id.ly_notify_pwd, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ly_phone:
                // Request code 1000 matches the check in onActivityResult.
                startActivityForResult(new Intent(getContext(), NotifyPhoneActivity.class), 1000);
                break;
            case R.id.ly_notify_pwd:
                // Started without asking for a result, so nothing here is refreshed after a
                // password change.
                startActivity(new Intent(getContext(), NotifyPwdActivity.class));
                break;
            case R.id.tv_btn_submit:
                // requireNonNull throws NullPointerException rather than building a dialog with a
                // null context.
                ConfirmDialog confirmDialog = new ConfirmDialog(Objects.requireNonNull(getContext()));
                confirmDialog.builder();
                confirmDialog.setMessage("确认退出登录？");
                // Only the positive button acts, by calling ScreenUtil.logout. The negative
                // button's lambda does nothing by itself.
                confirmDialog.setPositiveButton("确定", v -> {
                    ScreenUtil.logout();
                });
                confirmDialog.setNegativeButton("取消", v -> {
                });
                confirmDialog.show();
                break;
        }
    }
}
