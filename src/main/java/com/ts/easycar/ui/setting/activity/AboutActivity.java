/*
 * Shows a fixed title and the app's version name. getLayoutId picks the layout, initView sets the
 * title, initData fills in the version line from AppUtil.getVersionName, and the back button
 * closes the screen.
 */
package com.ts.easycar.ui.setting.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;
import com.ts.easycar.util.AppUtil;
import com.ts.easycar.widget.CompatToolbar;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.compat_toolbar)
    CompatToolbar compatToolbar;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tvTitle.setText("关于我们");
    }

    @Override
    protected void initData() {
        // The version name AppUtil reports for this context goes after a fixed label and a space.
        tvVersion.setText("当前版本 " + AppUtil.getVersionName(getContext()));
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
