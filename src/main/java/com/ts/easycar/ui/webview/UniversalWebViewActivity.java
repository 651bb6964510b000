/*
 * Shows the page at a URL under a given title. go() packs the title and URL into intent extras.
 * The base activity's setup hooks then read them back, setting the title in initView() and loading
 * the page in initData(). The back button only finishes the activity, so pressing it never steps
 * back through pages visited inside the WebView.
 */
package com.ts.easycar.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ts.easycar.R;
import com.ts.easycar.aac.BaseActivity;

/**
 * Shows a web page (the user agreement, the privacy policy) under the given title.
 */
public class UniversalWebViewActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    public static void go(String title, String url, Context context) {
        Intent intent = new Intent(context, UniversalWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_universal_web_view;
    }

    @Override
    protected void initView() {
        // If the activity was started without go(), the extra is null and the title shows empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Links open inside this view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
